/*
 * Binds an inflated view with a LinearLayout root holding a CropImageView, four AppCompatTextView
 * buttons, an AppCompatImageView, a cancel text and a CardView. sViewIds assigns each child id a
 * slot, and mapBindings fills a nine-slot array from the root. The private constructor casts each
 * slot into its public field before tagging the root and requesting a rebind. No variables or
 * observed fields exist, so executeBindings only resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.Layouts;

import com.canhub.cropper.CropImageView;
import com.ixveto.app2024.android.R;

public class DialogCropperBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices cast in the constructor; 0 is reserved for the
        // root, so the eight children take 1 to 8 and the array needs 9 entries.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.cropImageView, 1);
        sViewIds.put(R.id.btn11, 2);
        sViewIds.put(R.id.btn23, 3);
        sViewIds.put(R.id.btn32, 4);
        sViewIds.put(R.id.btnFree, 5);
        sViewIds.put(R.id.rotateBtn, 6);
        sViewIds.put(R.id.cancelBtn, 7);
        sViewIds.put(R.id.continueCard, 8);
    }
    // views
    private final LinearLayout rootLayout;

    public final CropImageView cropImageView;

    public final AppCompatTextView btn11;

    public final AppCompatTextView btn23;

    public final AppCompatTextView btn32;

    public final AppCompatTextView btnFree;

    public final AppCompatImageView rotateBtn;

    public final AppCompatTextView cancelBtn;

    public final CardView continueCard;

    /**
     * One bit a variable and 0x1 for a full rebind.
     */
    private long pendingFlags = -1L;
    public DialogCropperBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewIds));
    }
    private DialogCropperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A child id missing from the layout leaves its slot null, and a view of a different class
        // throws ClassCastException on its cast.
        this.cropImageView = (CropImageView) bindings[1];
        this.btn11 = (AppCompatTextView) bindings[2];
        this.btn23 = (AppCompatTextView) bindings[3];
        this.btn32 = (AppCompatTextView) bindings[4];
        this.btnFree = (AppCompatTextView) bindings[5];
        this.rotateBtn = (AppCompatImageView) bindings[6];
        this.cancelBtn = (AppCompatTextView) bindings[7];
        this.continueCard = (CardView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Inflates Layouts.dialog_cropper into root with the default binding component, attaching it
     * only when attachToRoot is true, and returns the resulting binding.
     */
    public static DialogCropperBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, Layouts.dialog_cropper, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and zeroes them under the lock; there are no expressions, so no view is
        // changed.
        long dirtyFlags = 0;
        synchronized(this) {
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
            pendingFlags = 0x1L;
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
