/*
 * Builds an expandable row from two included layouts. A header binding sits directly in the root,
 * and a content binding sits inside the ExpandableLayout. This binding keeps both children in step
 * with itself: lifecycle owner changes, invalidation and rebind passes are all forwarded to header
 * and content. Pending work is reported when this binding or either child still has some.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.res.Layouts;
import app.views.ExpandableLayout;

public class ItemSubMenuDetailsBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // The question row is included in the root (slot 0) and lands in slot 1; the answer is
        // included in the expandable frame (slot 3) and lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"item_sub_menu_details_parent"}, new int[] {1},
            new int[] {Layouts.item_sub_menu_details_parent});
        sIncludes.setIncludes(3, new String[] {"item_sub_menu_details_second"}, new int[] {2},
            new int[] {Layouts.item_sub_menu_details_second});
    }
    // views
    private final LinearLayout rootLayout;

    public final ItemSubMenuDetailsParentBinding header;

    public final ItemSubMenuDetailsSecondBinding content;

    public final ExpandableLayout expandableLayout;

    private long pendingFlags = -1L;
    public ItemSubMenuDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // No id table is passed, so every slot comes from layout tags and the include table. That
        // is why the count is 4: the root, the two included bindings and the expandable frame.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null));
    }
    private ItemSubMenuDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.header = (ItemSubMenuDetailsParentBinding) bindings[1];
        // Makes this binding the container of the included header binding. Each included binding
        // is registered right after its cast.
        setContainedBinding(this.header);
        this.content = (ItemSubMenuDetailsSecondBinding) bindings[2];
        setContainedBinding(this.content);
        this.expandableLayout = (ExpandableLayout) bindings[3];
        // Clears the mapping tag on the expandable frame, as is done for the root below.
        this.expandableLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This call must stay after header and content are assigned, because this class's
        // invalidateAll calls into both children and would fail on a null field.
        invalidateAll();
    }

    public static ItemSubMenuDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates item_sub_menu_details through the library with the default component. The
        // include table then creates the header and content bindings during mapping.
        return ViewDataBinding.inflateInternal(inflater, Layouts.item_sub_menu_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so both included bindings share this binding's lifecycle
        // owner.
        header.setLifecycleOwner(lifecycleOwner);
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
        // Runs the header's pending bindings, then the content's, after clearing this binding's
        // own flags, so one pass on the parent settles the whole row.
        executeBindingsOn(header);
        executeBindingsOn(content);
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
        // Both children are marked dirty before requestRebind, so the scheduled pass reaches them
        // through executeBindingsOn.
        header.invalidateAll();
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // For example, after a pass this binding's flags are 0, but if only content was
        // invalidated since then, this still returns true through the second check.
        return header.hasPendingBindings() || content.hasPendingBindings();
    }

}
