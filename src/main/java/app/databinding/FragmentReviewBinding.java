/*
 * Binds a review screen inside a ConstraintLayout: an icon, texts, a star image, a rating text,
 * four heart images and a review RecyclerView. mapBindings fills an eleven-slot array from
 * sViewIds, and the private constructor casts each slot into its field. No inflate method is
 * declared here, so instances come from the public constructor on an existing root. Without
 * variables or observables, rebinding only clears pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ixveto.app2024.android.R;

public class FragmentReviewBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // The ten ids take slots 1–10, and each must match the cast at the same index in the
        // private constructor.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.imgIcon, 1);
        sViewIds.put(R.id.txtOne, 2);
        sViewIds.put(R.id.txtAppName, 3);
        sViewIds.put(R.id.imgStars, 4);
        sViewIds.put(R.id.txtRatings, 5);
        sViewIds.put(R.id.imgHeart1, 6);
        sViewIds.put(R.id.imgHeart2, 7);
        sViewIds.put(R.id.imgHeart3, 8);
        sViewIds.put(R.id.imgHeart4, 9);
        sViewIds.put(R.id.reviewList, 10);
    }
    // views
    private final ConstraintLayout rootLayout;

    public final ImageView imgIcon;

    public final AppCompatTextView txtOne;

    public final AppCompatTextView txtAppName;

    public final ImageView imgStars;

    public final AppCompatTextView txtRatings;

    public final ImageView imgHeart1;

    public final ImageView imgHeart2;

    public final ImageView imgHeart3;

    public final ImageView imgHeart4;

    public final RecyclerView reviewList;

    /**
     * Starts at -1, so hasPendingBindings is true until the first executeBindings.
     */
    private long pendingFlags = -1L;
    public FragmentReviewBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the root plus ten ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewIds));
    }
    private FragmentReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields, which matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.imgIcon = (ImageView) bindings[1];
        this.txtOne = (AppCompatTextView) bindings[2];
        this.txtAppName = (AppCompatTextView) bindings[3];
        this.imgStars = (ImageView) bindings[4];
        this.txtRatings = (AppCompatTextView) bindings[5];
        this.imgHeart1 = (ImageView) bindings[6];
        this.imgHeart2 = (ImageView) bindings[7];
        this.imgHeart3 = (ImageView) bindings[8];
        this.imgHeart4 = (ImageView) bindings[9];
        this.reviewList = (RecyclerView) bindings[10];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the tag that mapBindings matched on the root.
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding look up this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because nothing is bound.
            pendingFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns the single full-rebind flag before scheduling.
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: 0x1 returns true, and 0 returns false.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
