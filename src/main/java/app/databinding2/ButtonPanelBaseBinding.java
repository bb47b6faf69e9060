/*
 * Holds typed references to the widgets of a panel layout, so callers reach them without lookups.
 * The widgets are title, subtitle and footer texts, two icons, a content row, and cancel and
 * confirm buttons. The concrete subclass locates the views and hands them to the constructor, and
 * this class only stores them.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPanelBaseBinding extends ViewDataBinding {

    public final AppCompatButton cancelButton;

    public final AppCompatButton confirmButton;

    public final AppCompatTextView footerText;

    public final ImageView iconFirst;

    public final ImageView iconSecond;

    public final LinearLayout contentLayout;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    /**
     * Arguments are stored as given, though in a different order from the parameter list.
     * localFieldCount tells the base binding how many observable slots the layout uses.
     */
    protected ButtonPanelBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton cancelButton, ImageView iconFirst, AppCompatButton confirmButton, ImageView iconSecond, LinearLayout contentLayout, AppCompatTextView subtitleText, AppCompatTextView titleText, AppCompatTextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.iconFirst = iconFirst;
        this.confirmButton = confirmButton;
        this.iconSecond = iconSecond;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.footerText = footerText;
    }
}
