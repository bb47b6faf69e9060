/*
 * Each setter stores its value, sets that value's dirty bit under the lock, notifies observers of
 * the property and schedules a rebind. executeBindings takes and clears the bits in one step, then
 * writes only the views whose own bit or the full-invalidation bit is set. setVariable routes the
 * generic variable ids to the same three setters.
 */
package app.ui.premium;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.core.IdRes;
import app.res.BindingIds;

/**
 * Binds a privilege row: the title, icon and description variables go to their views on the next
 * pass.
 */
public class PremiumCompactPrivilegeItemBindingImpl extends PremiumCompactPrivilegeItemBinding {

    private static final SparseIntArray VIEWS_WITH_IDS;

    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 marks the title, 0x2 the icon, 0x4 the description and 0x8 a full invalidation.
     */
    private long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Icon in slot 1, title 2, description 3, matching the order the constructor passes them
        // to the base class.
        VIEWS_WITH_IDS.put(IdRes.privilegeIcon, 1);
        VIEWS_WITH_IDS.put(IdRes.privilegeTitle, 2);
        VIEWS_WITH_IDS.put(IdRes.privilegeDescription, 3);
    }

    public PremiumCompactPrivilegeItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, VIEWS_WITH_IDS));
    }

    private PremiumCompactPrivilegeItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x8 rather than adding it; nothing is lost, because 0x8 alone
            // makes the next pass write all three views.
            dirtyFlags = 0x8L;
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
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            // OR keeps bits set by other setters since the last pass, so several changes before
            // one pass are all written by it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.title);
        requestRebind();
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.icon);
        requestRebind();
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.description);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.title == variableId) {
            // A value of another type throws ClassCastException at these casts.
            setTitle((String) variable);
        } else if (BindingIds.icon == variableId) {
            setIcon((Drawable) variable);
        } else if (BindingIds.description == variableId) {
            setDescription((String) variable);
        } else {
            // Unknown ids return false, telling the caller the variable is not in this layout.
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and zeroing under one lock means a setter that runs after this point sets
            // its bit for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Each mask is one view's own bit plus 0x8. For example, after a pass, setIcon alone
        // leaves flags at 0x2: 0x2 & 0x9 is 0, 0x2 & 0xA is 2 and 0x2 & 0xC is 0, so only the icon
        // is written.
        if ((flags & 0x9L) != 0L) {
            TextViewBindingAdapter.setText(titleText, title);
        }
        if ((flags & 0xAL) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(iconImage, icon);
        }
        if ((flags & 0xCL) != 0L) {
            TextViewBindingAdapter.setText(descriptionText, description);
        }
    }
}
