/*
 * Exposes the views of a video result layout, together with a ResultViewModel that the concrete
 * binding reads when it rebinds. The views are a title, three frames, two guidelines, a video view
 * and a controls row. The subclass supplies the located views and implements setViewModel(). In
 * VideoBinding, that implementation marks the model bit dirty and requests a rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.result.ResultViewModel;

public abstract class VideoBaseBinding extends ViewDataBinding {

    public final FrameLayout centerFrame;
    public final LinearLayout controlsLayout;

    public final Guideline endGuideline;
    public final FrameLayout leftFrame;
    /**
     * May be null, in which case VideoBinding treats the task title as absent and disables the
     * side frames.
     */
    protected ResultViewModel viewModel;

    public final FrameLayout rightFrame;

    public final Guideline startGuideline;

    public final AppCompatTextView titleText;

    public final VideoView videoView;

    /**
     * Views are stored as given; the subclass's slot order decides which view each field holds.
     */
    protected VideoBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, FrameLayout leftFrame, FrameLayout centerFrame, FrameLayout rightFrame, Guideline startGuideline, Guideline endGuideline, VideoView videoView, LinearLayout controlsLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.leftFrame = leftFrame;
        this.centerFrame = centerFrame;
        this.rightFrame = rightFrame;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.videoView = videoView;
        this.controlsLayout = controlsLayout;
    }

    public abstract void setViewModel(ResultViewModel viewModel);
}
