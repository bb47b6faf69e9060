/*
 * Connects the free-trial premium layout to its typed fields and keeps its one nested animation
 * binding in step. A static table maps view ids and the single include to slots of a 25-entry
 * array; mapBindings fills it and the private constructor casts each slot into a field. This
 * binding sets no values of its own, so executeBindings only clears its flags and runs the nested
 * binding. invalidateAll sets bit 0x2, and a whole-object change of the nested binding sets bit
 * 0x1.
 */
package app.ui.premium;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

import app.res.BindingIds;
import app.core.IdRes;
import app.core.LayoutIdRegistry;

public class PremiumFreeTrialBindingImpl extends PremiumFreeTrialBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Outermost view, slot 0; kept private because no public field exposes it.
     */
    private final FrameLayout rootFrame;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before any
     * pass.
     */
    private long dirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts;
        SparseIntArray sparseIntArray;

        // 25 slots: 0 is the root frame, 1 the include parent, 2 the included animation binding, 3
        // to 24 views found by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(25);
        includedLayouts.setIncludes(
                1,
                new String[]{"free_trial_animation"},
                new int[]{2},
                new int[]{LayoutIdRegistry.freeTrialAnimation}
        );

        sparseIntArray = new SparseIntArray();
        // Id slots start at 3 so they follow the include slots and never collide with them.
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

    public PremiumFreeTrialBindingImpl(DataBindingComponent component, View root) {
        // Delegates so the array from mapBindings can be passed as an argument before the
        // superclass call.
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

    private PremiumFreeTrialBindingImpl(
            DataBindingComponent component,
            View root,
            Object[] bindings
    ) {
        // The local field count 1 matches the single case in onFieldChange. Slots go in superclass
        // parameter order, and each cast throws ClassCastException if the layout holds another
        // view type there.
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
                (ImageView) bindings[4],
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

        // Clearing the tags removes the markers mapBindings used, leaving the tags free for other
        // use.
        this.frameContainer.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);

        setRootTag(root);
        // Leaves a full pass pending, so the nested binding gets its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value works here, because executeBindings reads no bit. Example: after
            // this call flags are 2, hasPendingBindings returns true, and one pass resets them to
            // 0.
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
        // The nested binding's pending work counts too, since every pass runs it.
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
        // Only local field 0 is known, and it is handled as the nested animation binding; other
        // ids return false.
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
        // Only a whole-object change, signalled by _all, marks this binding dirty; single-property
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
            // Clears the flags without reading them, because no view here depends on them.
            dirtyFlags = 0L;
        }

        // Applies any pending work inside the nested binding within this same pass.
        ViewDataBinding.executeBindingsOn(includedBinding);
    }
}
