/*
 * Connects the item_feature layout to code. The constructor asks mapBindings for a two-slot array:
 * slot 0 is the root LinearLayout and slot 1 is the view with id icon. It stores both, then calls
 * invalidateAll to schedule a first pass. setItem or setVariable stores a FeatureOption, sets bit
 * 0x1 in pendingFlags and requests a rebind. executeBindings later takes and clears those flags
 * under the same lock that the setters, invalidateAll and hasPendingBindings use.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.BindingIds;
import app.res.Layouts;

import app.feature.FeatureOption;
import com.ixveto.app2024.android.R;

public class ItemFeatureBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        // The icon view goes in slot 1 because slot 0 is always the root, which is why mapBindings
        // is called with a count of 2.
        sViewIds.put(R.id.icon, 1);
    }
    // views
    private final LinearLayout container;

    public final ImageView icon;

    private FeatureOption item;

    /**
     * One bit a variable (0x1 item) and 0x2 for a full rebind.
     */
    private long pendingFlags = -1L;
    /**
     * mapBindings walks the view tree under root and fills the array that the private constructor
     * unpacks by index.
     */
    public ItemFeatureBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewIds));
    }
    private ItemFeatureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields; none are registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        this.icon = (ImageView) bindings[1];
        this.container = (LinearLayout) bindings[0];
        // mapBindings has already read the container's tag, so the tag is cleared here; setRootTag
        // then links root to this binding.
        this.container.setTag(null);
        setRootTag(root);
        // This overwrites the initial -1L with only the full-rebind bit 0x2, so the first
        // executeBindings treats every input as changed.
        invalidateAll();
    }

    public static ItemFeatureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, Layouts.item_feature, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setItem(FeatureOption item) {
        // The field is written outside the lock and only the dirty bit is guarded; calling twice
        // before a pass just ORs in 0x1 again and leaves the latest item.
        this.item = item;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    public FeatureOption getItem() {
        return item;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.item == variableId) {
            // Only BindingIds.item is accepted and returns true. A value that is not a
            // FeatureOption throws ClassCastException here, while null passes the cast.
            setItem((FeatureOption) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setter that runs during the pass sets
            // its bit for the next pass, and the change is not lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is a plain assignment, not an OR, because bit 0x2 already covers the item bit.
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1L before the constructor
            // replaces it.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
