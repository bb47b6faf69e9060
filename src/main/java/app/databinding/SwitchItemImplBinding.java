/*
 * Concrete switch-row binding. Four children are located by id into a five-slot array whose slot 0
 * is the root itself. The constructor passes them, root included, to SwitchItemBinding. There are
 * no bound variables, so invalidateAll and executeBindings only raise and clear pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.Ids;

public class SwitchItemImplBinding extends SwitchItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 go to the end icon, title, switch and start icon, in that order; the
        // constructor reads them by these numbers.
        sViewIds = new SparseIntArray();
        sViewIds.put(Ids.switchIconEnd, 1);
        sViewIds.put(Ids.switchTitle, 2);
        sViewIds.put(Ids.toggleSwitch, 3);
        sViewIds.put(Ids.switchIconStart, 4);
    }

    /**
     * Every bit is set at start, so hasPendingBindings() is true until executeBindings() first runs.
     */
    private long pendingFlags = -1L;
    public SwitchItemImplBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewIds));
    }
    private SwitchItemImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes the inherited rootLayout. The start icon is slot 4 and the end
        // icon slot 1.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (SwitchCompat) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        // The root's tag can only be cleared after super has stored it, so this uses the inherited
        // field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets pendingFlags to 0x1 and schedules the first pass.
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
