/*
 * Base binding for the task item layout. It carries a CreationTask and offers static inflate
 * helpers that return the built layout typed as this class. Subclasses implement setViewModel() to
 * bind the task.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.CreationTask;
import app.res.LayoutIds;

public abstract class ItemBaseBinding extends ViewDataBinding {

    /**
     * Set by the subclass's setViewModel(). It is protected so it can be read when rebinding.
     */
    protected CreationTask viewModel;

    protected ItemBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static ItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null component on to the four-argument overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates LayoutIds.taskItem. That layout's binding must extend this class,
     * and component may be null.
     */
    public static ItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.taskItem, root, attachToRoot, component);
    }

    public abstract void setViewModel(CreationTask viewModel);
}
