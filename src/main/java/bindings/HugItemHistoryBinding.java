/*
 * Keeps the data-binding contract for a layout whose only mapped view is its root FrameLayout. The
 * dirty flags run through the invalidate, pending and execute cycle, but executeBindings writes
 * nothing to views.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ItemBaseBinding;
import app.model.CreationTask;
import app.res.BindingIds;

/**
 * Binds the history row layout, which has no bound views. The task it shows is kept as its
 * variable.
 */
public class HugItemHistoryBinding extends ItemBaseBinding {

    private final FrameLayout rootLayout;

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to the one bit
     * used.
     */
    private long dirtyFlags = -1L;

    public HugItemHistoryBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null));
    }

    private HugItemHistoryBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // mapBindings with one slot returns the root as entry 0, and its tag is cleared once
        // mapped.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(CreationTask viewModel) {
        // Stored with no rebind request, since no view reads it.
        this.viewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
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
        // Any other id returns false, telling the caller the variable is not in this layout.
        if (BindingIds.viewModel == variableId) {
            setViewModel((CreationTask) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
