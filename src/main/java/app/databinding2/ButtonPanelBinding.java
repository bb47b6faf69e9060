/*
 * Binds the button panel layout, which declares no variables or observables. The public
 * constructor maps the inflated tree into an array of nine slots, casts each slot into the base
 * class fields and then marks the binding dirty. executeBindings() only clears that mark, so
 * hasPendingBindings() is true after invalidateAll() and false again after the next rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public class ButtonPanelBinding extends ButtonPanelBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0, used for the
     * root, has no entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds 1 while a rebind is pending and 0 after executeBindings(), and is read and written
     * under the binding's own lock.
     */
    private long mDirtyFlags;

    private final FrameLayout mboundView0;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iconImage, 1);
        sViewsWithIds.put(ViewIds.footerText, 2);
        sViewsWithIds.put(ViewIds.titleText, 3);
        sViewsWithIds.put(ViewIds.secondIcon, 4);
        sViewsWithIds.put(ViewIds.subtitleText, 5);
        sViewsWithIds.put(ViewIds.contentLayout, 6);
        sViewsWithIds.put(ViewIds.cancelButton, 7);
        sViewsWithIds.put(ViewIds.confirmButton, 8);
    }

    public ButtonPanelBinding(DataBindingComponent bindingComponent, View root) {
        // The count 9 covers slots 0 to 8: the root plus the eight ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ButtonPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 7, the cancelButton id, becomes the first
        // view argument. A mismatch here would mis-cast or swap views.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[7], (ImageView) bindings[1], (AppCompatButton) bindings[8], (ImageView) bindings[4], (LinearLayout) bindings[6], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        // invalidateAll() at the end of the constructor replaces this with the single flag bit 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the view can be traced back to it.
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
        // No observables are registered, so no field change can affect this layout.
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
            // hasPendingBindings() reports pending work from here until executeBindings() clears the flag.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }
}
