/*
 * Concrete binding for a row that shows a discovery type as a label and a value inside a
 * LinearLayout root. setDiscovery and invalidateAll set dirty bits in pendingFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock. If any bit is
 * set, it writes the type's label resource into labelText and lets Discovery.DiscoveryType.applyTo
 * fill valueText. setVariable routes the generic variable id to setDiscovery.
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

public class DiscoveryTextBinding extends DiscoveryLabelBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        // Both tables are null, so mapBindings fills the array only from views tagged in the
        // layout; none are found by id.
        sIncludes = null;
        sViewIds = null;
    }
    // views
    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 marks a new discovery and bit 0x2 a full rebind from invalidateAll(). The initial -1 sets every
     * bit until invalidateAll() overwrites it.
     */
    private long pendingFlags = -1L;
    public DiscoveryTextBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns three slots: slot 0 is the root LinearLayout, and slots 1 and 2 are
        // the two text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }
    private DiscoveryTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The tags were set in the layout only so that mapBindings could find these views; they
        // are cleared once the views are captured.
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        // Stores this binding on the root view, so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // Overwrites the initial -1 with 0x2 and schedules a pass. The views are filled on the
        // first executeBindings even if setDiscovery is never called.
        invalidateAll();
    }
    @Override
    public void setDiscovery(Discovery.DiscoveryType discovery) {
        this.discovery = discovery;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.discovery);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset in one locked step. A setter that runs during binding
        // then leaves a fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        int discoveryLabel = 0;
        // Read once into a local, so the label and the value are bound from the same object.
        Discovery.DiscoveryType discovery = this.discovery;

        // Mask 0x3 covers both bits, so either setDiscovery or invalidateAll() refreshes both views. Example:
        // right after construction pendingFlags is 0x2, 0x2 & 0x3 = 2, so the views are bound.
        if ((dirtyFlags & 0x3L) != 0) {
                discoveryLabel = discovery != null ? discovery.getLabelResId() : 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.labelText.setText(discoveryLabel);
            // applyTo receives discovery as it is, null included, together with the constant true.
            Discovery.DiscoveryType.applyTo(this.valueText, discovery, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BindingIds.discovery is accepted. Any other id returns false, so the caller knows
        // this layout has no such variable. A value of another type fails in the cast.
        if (BindingIds.discovery == variableId) {
            setDiscovery((Discovery.DiscoveryType) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 0x2L;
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
