/*
 * Keeps typed references to an icon and a title text view for a simple text-and-image layout, and
 * the subclass supplies both views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextImageBaseBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final AppCompatTextView titleText;

    /**
     * Stored as given, with titleText first in the parameter list.
     */
    protected TextImageBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
    }
}
