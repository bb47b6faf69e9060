/*
 * Binds a FrameLayout root and one LinearLayout list container to fields. mapBindings fills a
 * two-slot array from the single id entry, and the constructor casts it. The class has no
 * variables or observables, so its rebind cycle only sets and clears pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixveto.app2024.android.R;

public class FragmentPotentialBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        // The list container is slot 1, and the root is always slot 0.
        sViewIds.put(R.id.potentialList, 1);
    }
    // views
    private final FrameLayout rootLayout;

    public final LinearLayout potentialList;

    /**
     * Every bit is set until executeBindings runs, so pending work is reported from construction.
     */
    private long pendingFlags = -1L;
    public FragmentPotentialBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the root plus the one id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewIds));
    }
    private FragmentPotentialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the root tag before reading slot 1 is harmless, because the array is already
        // filled.
        this.rootLayout.setTag(null);
        this.potentialList = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to evaluate, so only the flags are cleared.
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
            // True while any bit remains, for example 0x1 after invalidateAll.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
