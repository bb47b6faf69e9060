/*
 * Binds a constraint layout with an icon, a guideline and four text views, and declares no
 * variables. The constructor maps seven slots and casts them into the base fields, so each field's
 * contents depend on the slot order in that call. executeBindings() has nothing to bind and only
 * clears the flag that invalidateAll() set, which is what hasPendingBindings() reports.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public class GuidelineTextBinding extends GuidelineTextBaseBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Six ids fill slots 1 to 6; slot 0, the root, has no entry.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iconImage, 1);
        sViewsWithIds.put(ViewIds.statusText, 2);
        sViewsWithIds.put(ViewIds.titleText, 3);
        sViewsWithIds.put(ViewIds.headlineText, 4);
        sViewsWithIds.put(ViewIds.detailText, 5);
        sViewsWithIds.put(ViewIds.startGuideline, 6);
    }

    public GuidelineTextBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GuidelineTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: slot 4, the headlineText id, becomes titleText, and slot 3, the titleText id,
        // becomes durationText.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[4], (ImageView) bindings[1], (AppCompatTextView) bindings[5], (Guideline) bindings[6], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        // invalidateAll() below replaces this, leaving only bit 1 set.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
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
        // Nothing is observed here, so no field change can mark the binding dirty.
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
