/*
 * Binds a layout with a button and a label that declares no variables. The constructor maps three
 * slots, casts slots 1 and 2 into the base fields and marks the binding dirty. Since there is
 * nothing to bind, executeBindings() only resets the flag that hasPendingBindings() reads.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public class ButtonTextBinding extends ButtonTextBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 1 holds the view with the headerTitle id and is passed on as actionButton. Slot 2 is
     * the label.
     */
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView0;

    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.headerTitle, 1);
        sViewsWithIds.put(ViewIds.labelText, 2);
    }

    public ButtonTextBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root in slot 0 plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ButtonTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[1], (AppCompatTextView) bindings[2]);
        // invalidateAll() below replaces this, leaving only bit 1 set.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once it has been placed in the array.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observables registered, nothing apart from invalidateAll() marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }
}
