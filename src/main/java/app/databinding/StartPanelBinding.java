package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.Ids;

/**
 * The loading panel of the image result screen.
 */
public final class StartPanelBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatTextView loadingTitle;

    public final AppCompatTextView loadingDesc;

    public final VideoView backgroundSplashVideo;

    public final AppCompatImageView videoPlaceholder;

    public final AppCompatButton cancel;

    public final AppCompatButton cancel1;

    private StartPanelBinding(LinearLayout rootView, AppCompatTextView loadingTitle, AppCompatTextView loadingDesc, VideoView backgroundSplashVideo, AppCompatImageView videoPlaceholder, AppCompatButton cancel, AppCompatButton cancel1) {
        this.rootView = rootView;
        this.loadingTitle = loadingTitle;
        this.loadingDesc = loadingDesc;
        this.backgroundSplashVideo = backgroundSplashVideo;
        this.videoPlaceholder = videoPlaceholder;
        this.cancel = cancel;
        this.cancel1 = cancel1;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StartPanelBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.loadingTitle;
            AppCompatTextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
            if (loadingTitle == null) {
                break missingId;
            }
            id = Ids.loadingDesc;
            AppCompatTextView loadingDesc = ViewBindings.findChildViewById(rootView, id);
            if (loadingDesc == null) {
                break missingId;
            }
            id = Ids.backgroundSplashVideo;
            VideoView backgroundSplashVideo = ViewBindings.findChildViewById(rootView, id);
            if (backgroundSplashVideo == null) {
                break missingId;
            }
            id = Ids.videoPlaceholder;
            AppCompatImageView videoPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (videoPlaceholder == null) {
                break missingId;
            }
            id = Ids.cancel;
            AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            id = Ids.cancel1;
            AppCompatButton cancel1 = ViewBindings.findChildViewById(rootView, id);
            if (cancel1 == null) {
                break missingId;
            }
            return new StartPanelBinding((LinearLayout) rootView, loadingTitle, loadingDesc, backgroundSplashVideo, videoPlaceholder, cancel, cancel1);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
