/*
 * Shows one outgoing picture with a delete button and loads the picture whenever its path changes.
 * setPath or setVariable stores the path, sets bit 0x1 and requests a rebind. executeBindings then
 * hands the path to Glide for the image view. The delete button is only exposed as a field, so the
 * caller attaches its click handling.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.BindingIds;
import app.res.Layouts;

import com.bumptech.glide.Glide;
import com.ixveto.app2024.android.R;

public class ItemOutgoingImageBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        // The image field is filled from R.id.outgoingImage in slot 1, and btnDelete from slot 2.
        // With the root that makes the 3 slots requested below.
        sViewIds.put(R.id.outgoingImage, 1);
        sViewIds.put(R.id.btnDelete, 2);
    }
    // views
    private final LinearLayout rootLayout;

    public final AppCompatImageView image;

    public final AppCompatImageView btnDelete;

    private String path;

    /**
     * One bit a variable (0x1 path) and 0x2 for a full rebind.
     */
    private long pendingFlags = -1L;
    public ItemOutgoingImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }
    private ItemOutgoingImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.image = (AppCompatImageView) bindings[1];
        this.btnDelete = (AppCompatImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemOutgoingImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, Layouts.item_outgoing_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Any string is accepted as it is. It is passed to Glide unchanged on the next pass, and a
     * null value only changes the stored field.
     */
    public void setPath(String path) {
        this.path = path;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.path);
        super.requestRebind();
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A non-String value for BindingIds.path fails the cast. Unknown ids return false.
        if (BindingIds.path == variableId) {
            setPath((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        String path = this.path;
        // The picture is loaded from its file path or address.
        if ((dirtyFlags & 0x3L) != 0 && path != null) {
            // Glide.with(view) ties the request to that view's lifecycle, and into() replaces any
            // earlier request on the same view.
            Glide.with(this.image).load(path).into(this.image);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with the full-rebind bit, so the next pass reloads the current
            // path even if it has not changed.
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
