/*
 * Keeps typed references to an action button and a label text view for a layout binding, and the
 * subclass supplies both views already located in the inflated tree.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBaseBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;

    public final AppCompatTextView labelText;

    protected ButtonTextBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton actionButton, AppCompatTextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.labelText = labelText;
    }
}
