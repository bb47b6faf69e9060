/*
 * Connects the Lottie variant of the free-trial layout to its typed fields and keeps its nested
 * animation binding current. A static table maps view ids and the single include to slots of a
 * 25-entry array; mapBindings fills it and the private constructor casts each slot, with slot 4
 * cast to LottieAnimationView. No values of its own are bound, so executeBindings clears flags and
 * runs the nested binding. invalidateAll sets bit 0x2, and a whole-object change of the nested
 * binding sets bit 0x1.
 */
package app.ui.premium;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.res.BindingIds;
import app.core.IdRes;
import app.core.LayoutIdRegistry;

public class PremiumFreeTrialLottieBindingImpl extends PremiumFreeTrialLottieBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Outermost view, slot 0; held privately because no public field exposes it.
     */
    private final FrameLayout rootFrame;

    /**
     * Every bit starts set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts;
        SparseIntArray sparseIntArray;

        // 25 slots: 0 is the root frame, 1 the include parent, 2 the nested animation binding, 3
        // to 24 views found by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(25);
        includedLayouts.setIncludes(
                1,
                new String[]{"free_trial_animation"},
                new int[]{2},
                new int[]{LayoutIdRegistry.freeTrialAnimation}
        );

        sparseIntArray = new SparseIntArray();
        // Id slots begin at 3, after the include slots, so the two never overlap.
        sparseIntArray.put(IdRes.rootLayout, 3);
        sparseIntArray.put(IdRes.previewView, 4);
        sparseIntArray.put(IdRes.legalText, 5);
        sparseIntArray.put(IdRes.durationText, 6);
        sparseIntArray.put(IdRes.featureOneText, 7);
        sparseIntArray.put(IdRes.featureTwoText, 8);
        sparseIntArray.put(IdRes.featureThreeText, 9);
        sparseIntArray.put(IdRes.firstRow, 10);
        sparseIntArray.put(IdRes.featureFourText, 11);
        sparseIntArray.put(IdRes.toggleSwitch, 12);
        sparseIntArray.put(IdRes.listView, 13);
        sparseIntArray.put(IdRes.priceText, 14);
        sparseIntArray.put(IdRes.cardView, 15);
        sparseIntArray.put(IdRes.discountText, 16);
        sparseIntArray.put(IdRes.originalPriceText, 17);
        sparseIntArray.put(IdRes.actionText, 18);
        sparseIntArray.put(IdRes.bottomRow, 19);
        sparseIntArray.put(IdRes.noteText, 20);
        sparseIntArray.put(IdRes.featureFiveText, 21);
        sparseIntArray.put(IdRes.footerText, 22);
        sparseIntArray.put(IdRes.titleText, 23);
        sparseIntArray.put(IdRes.iconImage, 24);

        INCLUDES = includedLayouts;
        VIEWS_WITH_IDS = sparseIntArray;
    }

    public PremiumFreeTrialLottieBindingImpl(DataBindingComponent component, View root) {
        // Delegation lets the array from mapBindings be an argument before the superclass call.
        this(
                component,
                root,
                ViewDataBinding.mapBindings(
                        component,
                        root,
                        25,
                        INCLUDES,
                        VIEWS_WITH_IDS
                )
        );
    }

    private PremiumFreeTrialLottieBindingImpl(
            DataBindingComponent component,
            View root,
            Object[] bindings
    ) {
        // The local field count 1 matches the one case in onFieldChange. Each cast throws
        // ClassCastException if the layout puts another view type in that slot, for example
        // anything other than a LottieAnimationView in slot 4.
        super(
                component,
                root,
                1,
                (CardView) bindings[15],
                (AppCompatTextView) bindings[23],
                (SwitchCompat) bindings[12],
                (ConstraintLayout) bindings[3],
                (FreeTrialAnimationBinding) bindings[2],
                (AppCompatImageView) bindings[24],
                (LinearLayout) bindings[10],
                (FrameLayout) bindings[1],
                (LinearLayout) bindings[19],
                (RecyclerView) bindings[13],
                (LottieAnimationView) bindings[4],
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[17],
                (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[21],
                (AppCompatTextView) bindings[22],
                (AppCompatTextView) bindings[18],
                (AppCompatTextView) bindings[20],
                (AppCompatTextView) bindings[5]
        );

        // Marks the nested binding as owned by this one, so its rebind requests go through this
        // binding.
        setContainedBinding(includedBinding);

        // Clearing the tags removes the markers mapBindings used to find these views.
        this.frameContainer.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);

        setRootTag(root);
        // Leaves a full pass pending, so the nested binding is bound at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the non-zero value matters, since no bit is read later. Example: flags become
            // 2, hasPendingBindings returns true, and the next pass resets them to 0.
            dirtyFlags = 2L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Counts nested work as pending too, because every pass runs the nested binding.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the nested binding observes on the same lifecycle.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // Local field 0 is handled as the nested animation binding; any other id returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeObject0(
                        (FreeTrialAnimationBinding) object,
                        fieldId
                );
        }
        return false;
    }

    private boolean onChangeObject0(
            FreeTrialAnimationBinding binding,
            int fieldId
    ) {
        // Only the _all field id, a whole-object change, marks this binding dirty; single-property
        // changes return false.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared without being read, because no view here depends on them.
            dirtyFlags = 0L;
        }

        // Applies pending work inside the nested binding within this same pass.
        ViewDataBinding.executeBindingsOn(includedBinding);
    }
}
