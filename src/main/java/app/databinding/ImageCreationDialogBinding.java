/*
 * Binds a dialog layout with a LinearLayout root and four child views registered by id, exposing
 * the text view and three buttons as public fields. No variables are declared, so rebinding only
 * clears pendingFlags: the constructor sets it through invalidateAll and executeBindings resets
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

/** The created image's dialog: its prompt and the copy, share and close buttons. */
public class ImageCreationDialogBinding extends ViewDataBinding {

    /**
     * Maps each id to its slot in the bindings array, 1 to 4, leaving slot 0 for the root.
     */
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.promptText, 1);
        sViewIds.put(R.id.copyButton, 2);
        sViewIds.put(R.id.saveButton, 3);
        sViewIds.put(R.id.closeButton, 4);
    }

    public final AppCompatTextView promptText;
    public final AppCompatButton copyButton;
    public final AppCompatButton saveButton;
    public final AppCompatButton closeButton;

    private long pendingFlags = -1L;

    public ImageCreationDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids; the null argument means no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    private ImageCreationDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.promptText = (AppCompatTextView) bindings[1];
        this.copyButton = (AppCompatButton) bindings[2];
        this.saveButton = (AppCompatButton) bindings[3];
        this.closeButton = (AppCompatButton) bindings[4];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings write under.
            return pendingFlags != 0;
        }
    }
}
