/*
 * Concrete discovery-item binding whose count text shows a Discovery together with a selected
 * state. setDiscovery, setSelected and invalidateAll each set their own bit in pendingFlags and
 * request a rebind. executeBindings takes the bits under the lock and, if any is set, passes the
 * current discovery and the unboxed selected flag to Discovery.bindTo for countText. setVariable
 * maps the discovery and selected ids onto the two setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BindingIds;

import com.bridavio.db.model.Discovery;

public class DiscoveryToggleBinding extends DiscoveryItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        // No included layouts and no id table, so both slots come from tagged views in the layout.
        sIncludes = null;
        sViewIds = null;
    }
    // views
    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 marks a new discovery, 0x2 a new selected value, and 0x4 a full rebind from invalidateAll().
     */
    private long pendingFlags = -1L;
    public DiscoveryToggleBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root LinearLayout in slot 0 and countText in slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewIds));
    }
    private DiscoveryToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Both tags existed only for mapBindings and are cleared once the views are held.
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Sets pendingFlags to 0x4 and schedules a pass, so countText is bound once even before
        // any setter is called.
        invalidateAll();
    }

    @Override
    public void setDiscovery(Discovery discovery) {
        this.discovery = discovery;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.discovery);
        super.requestRebind();
    }

    @Override
    public void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized(this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are swapped out under the lock. Bits set by a setter during this pass survive for
        // the next one.
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        Discovery discovery = this.discovery;
        Boolean selected = this.selected;
        boolean isSelected = false;
        // Mask 0x7 covers all three bits, so any setter or invalidateAll() refreshes countText with both
        // current values.
        if ((dirtyFlags & 0x7L) != 0) {
                // safeUnbox maps null to false. For example, selected = null gives isSelected =
                // false, and Boolean.TRUE gives true.
                isSelected = ViewDataBinding.safeUnbox(selected) ? true : false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // bindTo receives discovery as stored, null included.
            Discovery.bindTo(this.countText, discovery, isSelected);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the two known ids, after calling the matching setter. A value of
        // the wrong type fails in the cast.
        if (BindingIds.discovery == variableId) {
            setDiscovery((Discovery) variable);
        } else if (BindingIds.selected == variableId) {
            setSelected((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // A full rebind sets only 0x4. This is enough because the mask 0x7 in executeBindings
        // treats every bit alike.
        synchronized(this) {
            pendingFlags = 0x4L;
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
