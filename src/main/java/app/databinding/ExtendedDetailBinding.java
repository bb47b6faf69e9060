/*
 * Concrete binding for the extended item detail layout. Its ConstraintLayout root holds a badge, a
 * label, a frame, a guideline, eight icons, two LottieAnimationView animations and six text views.
 * The static table maps each view id to a slot, mapBindings collects the views into a 21-slot
 * array, and the constructor hands each slot to the matching ItemDetailBinding field. The layout
 * has no bound variables, so the rebind cycle only sets and clears pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.Ids;

import com.airbnb.lottie.LottieAnimationView;

public class ExtendedDetailBinding extends ItemDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the array mapBindings returns; slot 0 is the root. The
        // slot order differs from the superclass parameter order, so the constructor picks each
        // view by index. For example, badgeIcon is slot 2 and the guideline is slot 20.
        sViewIds = new SparseIntArray();
        sViewIds.put(Ids.detailLabel, 1);
        sViewIds.put(Ids.badgeIcon, 2);
        sViewIds.put(Ids.detailTextTwo, 3);
        sViewIds.put(Ids.detailTextOne, 4);
        sViewIds.put(Ids.detailTextThree, 5);
        sViewIds.put(Ids.detailTextFive, 6);
        sViewIds.put(Ids.detailIconOne, 7);
        sViewIds.put(Ids.detailIconTwo, 8);
        sViewIds.put(Ids.detailIconThree, 9);
        sViewIds.put(Ids.detailTextSix, 10);
        sViewIds.put(Ids.containerFrame, 11);
        sViewIds.put(Ids.detailTextFour, 12);
        sViewIds.put(Ids.detailIconFour, 13);
        sViewIds.put(Ids.detailIconFive, 14);
        sViewIds.put(Ids.detailIconSix, 15);
        sViewIds.put(Ids.detailIconSeven, 16);
        sViewIds.put(Ids.detailIconEight, 17);
        sViewIds.put(Ids.detailAnimationTwo, 18);
        sViewIds.put(Ids.detailAnimationOne, 19);
        sViewIds.put(Ids.detailGuideline, 20);
    }
    // views
    private final ConstraintLayout rootLayout;

    private long pendingFlags = -1L;
    public ExtendedDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 21 slots: the root plus the 20 ids in sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewIds));
    }
    private ExtendedDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows ItemDetailBinding's parameters, not the slot numbers. For
        // example, animationOne takes slot 19, the view with id detailAnimationOne, and textOne
        // takes slot 4, detailTextOne.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (FrameLayout) bindings[11]
            , (Guideline) bindings[20]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[13]
            , (ImageView) bindings[14]
            , (ImageView) bindings[15]
            , (ImageView) bindings[16]
            , (ImageView) bindings[17]
            , (LottieAnimationView) bindings[19]
            , (LottieAnimationView) bindings[18]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[10]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; the views found by id need no tag cleanup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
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
