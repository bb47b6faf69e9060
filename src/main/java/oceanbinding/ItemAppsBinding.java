/*
 * Binds a layout whose only mapped view is its FrameLayout root and that has no variables or
 * expressions. Its bookkeeping is therefore one dirty flag: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package oceanbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the apps row layout, which has no bound views.
 */
public class ItemAppsBinding extends ViewDataBinding {

    private final FrameLayout rootLayout;

    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    public ItemAppsBinding(DataBindingComponent component, View root) {
        // Asks mapBindings for one slot, and index 0 holds the root.
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null));
    }

    private ItemAppsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Passes 0 observed fields, which is why onFieldChange has nothing to react to.
        super(component, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's own tag and then tags the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The flag is only touched under the instance lock. requestRebind schedules the later
        // executeBindings pass that clears it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions, so a pass only clears the flag.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
