/*
 * Concrete icon-text row binding with a ConstraintLayout root. Three views are found by id through
 * sViewIds into a four-slot array, and the constructor hands them to IconTextBinding. The layout
 * binds no variables, so invalidateAll and executeBindings only raise and clear pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.Ids;

public class IconTextRowBinding extends IconTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // The ids map to slots 1 to 3 in the order start icon, end icon, title; slot 0 is left for
        // the root.
        sViewIds = new SparseIntArray();
        sViewIds.put(Ids.rowIconStart, 1);
        sViewIds.put(Ids.rowIconEnd, 2);
        sViewIds.put(Ids.rowTitle, 3);
    }
    // views
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings() stays true until executeBindings() first runs.
     */
    private long pendingFlags = -1L;
    public IconTextRowBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewIds));
    }
    private IconTextRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root carries a layout tag to clear; the children were found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets pendingFlags to 0x1 and schedules a pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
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
        synchronized(this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
