/*
 * Concrete list-screen binding whose LinearLayout root holds a header, three icons, a RecyclerView
 * and a title. All six children are found by id into a seven-slot array, and the constructor
 * passes them to RecyclerScreenBinding by slot index. The layout binds no variables, so the rebind
 * cycle only sets and clears pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Ids;

public class RecyclerScreenImplBinding extends RecyclerScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        // Slot numbers are assigned here; the constructor must read each view from the slot given
        // to its id.
        sViewIds.put(Ids.list, 1);
        // The view with id Ids.header fills slot 2, and the constructor passes it on as
        // header.
        sViewIds.put(Ids.header, 2);
        sViewIds.put(Ids.listTitle, 3);
        sViewIds.put(Ids.listIconFirst, 4);
        // listIconThird takes slot 5 and listIconSecond slot 6, so the constructor reads
        // secondIcon from 6 and thirdIcon from 5.
        sViewIds.put(Ids.listIconThird, 5);
        sViewIds.put(Ids.listIconSecond, 6);
    }
    // views
    private final LinearLayout rootLayout;

    private long pendingFlags = -1L;
    public RecyclerScreenImplBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewIds));
    }
    private RecyclerScreenImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[1]
            , (AppCompatTextView) bindings[3]
            );
        // The actual root is a LinearLayout in slot 0, separate from the inherited header.
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's layout tag is cleared; the children were found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x1 and schedules the first pass.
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
