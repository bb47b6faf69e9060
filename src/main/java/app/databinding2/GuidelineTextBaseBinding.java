/*
 * Holds typed references to a layout with a guideline, an icon and four text views (title,
 * subtitle, duration and status), so callers use them without lookups. The subclass passes in the
 * views it has located, and this class only keeps them.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineTextBaseBinding extends ViewDataBinding {
    public final Guideline guideline;
    public final ImageView iconView;
    public final AppCompatTextView durationText;

    public final AppCompatTextView statusText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    /**
     * Parameters are stored as given. Their order, not their names, decides which located view
     * each field receives.
     */
    protected GuidelineTextBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, ImageView iconView, AppCompatTextView subtitleText, Guideline guideline, AppCompatTextView durationText, AppCompatTextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.guideline = guideline;
        this.durationText = durationText;
        this.statusText = statusText;
    }
}
