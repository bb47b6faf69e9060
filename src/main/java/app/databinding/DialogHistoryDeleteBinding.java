/*
 * Binds a ConstraintLayout root with a check box and four text views, but keeps those views in the
 * superclass CheckBoxItemBinding rather than in fields of its own. sViewIds gives each Ids entry a
 * slot, and mapBindings fills a six-slot array from the root. The private constructor hands the
 * cast slots to the superclass constructor, then tags the root and requests a rebind. No variables
 * exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.Ids;

public class DialogHistoryDeleteBinding extends CheckBoxItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 must line up with bindings[1] to bindings[5] in the super call, where slot
        // 1 is cast to AppCompatCheckBox and slots 2 to 5 to AppCompatTextView; slot 0 is the
        // root.
        sViewIds = new SparseIntArray();
        sViewIds.put(Ids.deleteCheckBox, 1);
        sViewIds.put(Ids.deleteTitle, 2);
        sViewIds.put(Ids.deleteMessage, 3);
        sViewIds.put(Ids.deleteCancel, 4);
        sViewIds.put(Ids.deleteConfirm, 5);
    }

    private long pendingFlags = -1L;
    public DialogHistoryDeleteBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewIds));
    }
    private DialogHistoryDeleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatCheckBox) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            );
        // rootLayout is not declared in this class, so this is the inherited field.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
