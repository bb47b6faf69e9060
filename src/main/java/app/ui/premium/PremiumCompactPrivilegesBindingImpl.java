/*
 * Binds the compact premium privileges layout: a static table maps view ids and include tags to
 * slots of a 25-entry array, the constructor casts that array into typed fields, and dirty bits
 * decide what executeBindings refreshes. invalidateAll sets bit 0x10, which makes the next pass
 * load three titles, icons and descriptions from resources and push them into the three privilege
 * row bindings. Changes reported for local fields 0 to 3 set bits 0x1 to 0x8, and every pass ends
 * by running the nested bindings' own pending work. All reads and writes of dirtyFlags happen
 * under the instance lock, so bits set from another thread are not lost.
 */
package app.ui.premium;

import android.graphics.drawable.Drawable;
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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.res.BindingIds;
import app.core.DrawableRes;
import app.core.IdRes;
import app.core.LayoutIdRegistry;
import app.core.ResourceIds;
import androidx.appcompat.content.res.AppCompatResources;

public class PremiumCompactPrivilegesBindingImpl extends PremiumCompactPrivilegesBindingBase {

    /**
     * Records which views are include sites and which nested layouts they hold; only mapBindings
     * reads it.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps Android view ids to slots in the binding array, so mapBindings can place views that
     * have an id but no binding tag.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Outermost view, slot 0; kept private because no public field exposes it.
     */
    private final FrameLayout rootFrame;

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x10
     * before any pass runs.
     */
    private long dirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts;
        SparseIntArray sparseIntArray;

        // 25 slots: 0 is the root frame, 1 and 2 the include parents, 3 to 6 the included
        // bindings, 7 to 24 views found by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(25);
        String[] includeTags1 = {
                "premium_compact_privilege_item",
                "premium_compact_privilege_item",
                "premium_compact_privilege_item"
        };

        // Slots 3, 4 and 5 receive the three row bindings; the tags and layouts repeat, so only
        // the position tells the rows apart.
        int[] includeIds1 = {3, 4, 5};

        int[] includeLayouts1 = {
                LayoutIdRegistry.premiumCompactPrivilegeItem,
                LayoutIdRegistry.premiumCompactPrivilegeItem,
                LayoutIdRegistry.premiumCompactPrivilegeItem
        };

        // Slot 1 is the parent view whose children are these three includes.
        includedLayouts.setIncludes(
                1,
                includeTags1,
                includeIds1,
                includeLayouts1
        );

        // Slot 2 hosts the single animation include, whose binding lands in slot 6.
        includedLayouts.setIncludes(
                2,
                new String[]{"free_trial_animation"},
                new int[]{6},
                new int[]{LayoutIdRegistry.freeTrialAnimation}
        );

        sparseIntArray = new SparseIntArray();
        // Id slots start at 7 so they follow the include slots and never overwrite an include
        // entry.
        sparseIntArray.put(IdRes.rootLayout, 7);
        sparseIntArray.put(IdRes.compactActionText, 8);
        sparseIntArray.put(IdRes.compactLegalText, 9);
        sparseIntArray.put(IdRes.middleRow, 10);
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

    public PremiumCompactPrivilegesBindingImpl(DataBindingComponent component, View root) {
        // mapBindings walks the inflated tree once and returns the filled array; delegating lets
        // that array be an argument before the superclass call.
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

    private PremiumCompactPrivilegesBindingImpl(
            DataBindingComponent component,
            View root,
            Object[] bindings
    ) {
        // Slots go to the superclass in its parameter order, not slot order. The local field count
        // 4 matches the four cases in onFieldChange, and each cast throws ClassCastException if
        // the layout puts another view type at that slot.
        super(
                component,
                root,
                4,
                (CardView) bindings[15],
                (AppCompatTextView) bindings[23],
                (SwitchCompat) bindings[12],
                (ConstraintLayout) bindings[7],
                (FreeTrialAnimationBinding) bindings[6],
                (AppCompatImageView) bindings[24],
                (FrameLayout) bindings[2],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[19],
                (PremiumCompactPrivilegeItemBinding) bindings[3],
                (PremiumCompactPrivilegeItemBinding) bindings[4],
                (PremiumCompactPrivilegeItemBinding) bindings[5],
                (RecyclerView) bindings[13],
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[17],
                (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[21],
                (AppCompatTextView) bindings[22],
                (AppCompatTextView) bindings[18],
                (AppCompatTextView) bindings[20],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[9]
        );

        // Marks the nested binding as owned by this one, so its rebind requests go through this
        // binding.
        setContainedBinding(includedBinding);

        // Clearing the tags removes the markers mapBindings used to find these views, leaving the
        // tags free for other use.
        this.frameContainer.setTag(null);
        this.firstRow.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);

        setContainedBinding(privilegeOne);
        setContainedBinding(privilegeTwo);
        setContainedBinding(privilegeThree);

        setRootTag(root);
        // Schedules a first full pass; without it the privilege rows would show none of their
        // resource text until something else changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any other pending bits, because a full pass
            // covers them; each nested binding is then invalidated too so it redoes all its work.
            dirtyFlags = 16L;
        }
        privilegeOne.invalidateAll();
        privilegeTwo.invalidateAll();
        privilegeThree.invalidateAll();
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is released before the nested bindings are asked, so they are never queried
        // while this binding holds its lock.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in any one nested binding counts, because executeBindings always runs them.
        if (privilegeOne.hasPendingBindings()) {
            return true;
        }
        if (privilegeTwo.hasPendingBindings()) {
            return true;
        }
        if (privilegeThree.hasPendingBindings()) {
            return true;
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each nested binding gets the same owner, so all of them observe on one lifecycle.
        privilegeOne.setLifecycleOwner(lifecycleOwner);
        privilegeTwo.setLifecycleOwner(lifecycleOwner);
        privilegeThree.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setFragment(Fragment fragment) {
        // Stores the reference only; it sets no dirty bit and requests no rebind, so nothing shown
        // changes from this call alone.
        this.fragment = fragment;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the fragment variable id; any other id is reported as unhandled. A
        // value of another type throws ClassCastException at the cast, while null is stored as is.
        if (BindingIds.fragment == variableId) {
            setFragment((Fragment) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // Each local field id sets one bit: 0 sets 0x1, 1 sets 0x2, 2 sets 0x4, 3 sets 0x8.
        // Unknown ids return false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeObject0(
                        (PremiumCompactPrivilegeItemBinding) object,
                        fieldId
                );

            case 1:
                return onChangeObject1(
                        (PremiumCompactPrivilegeItemBinding) object,
                        fieldId
                );

            case 2:
                return onChangeObject2(
                        (FreeTrialAnimationBinding) object,
                        fieldId
                );

            case 3:
                return onChangeObject3(
                        (PremiumCompactPrivilegeItemBinding) object,
                        fieldId
                );
        }
        return false;
    }

    private boolean onChangeObject2(
            FreeTrialAnimationBinding binding,
            int fieldId
    ) {
        // Only a whole-object change, signalled by the _all field id, sets a bit; a change of a
        // single property returns false and leaves the flags alone.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeObject0(
            PremiumCompactPrivilegeItemBinding binding,
            int fieldId
    ) {
        // Same rule as for local field 2, marking bit 0x1.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeObject1(
            PremiumCompactPrivilegeItemBinding binding,
            int fieldId
    ) {
        // Same rule, marking bit 0x2.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeObject3(
            PremiumCompactPrivilegeItemBinding binding,
            int fieldId
    ) {
        // Same rule, marking bit 0x8.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        String firstTitle;
        Drawable firstIcon;
        String firstDescription;
        String secondTitle;
        Drawable secondIcon;
        String secondDescription;
        String thirdTitle;
        Drawable thirdIcon;
        String thirdDescription;

        synchronized (this) {
            // Copying and clearing in one locked step means bits set during the pass stay for the
            // next pass instead of being wiped.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        // 0x10 is the flag set by invalidateAll: bind the static privilege texts and icons
        if ((flags & 0x10L) != 0L) {
            // Example: flags of 0x14 enter this block; flags of 0x4 alone, from a change at local
            // field 2, skip it and only run the nested passes below.
            firstTitle = getRoot().getResources().getString(ResourceIds.privilegeOneTitle);

            // AppCompatResources loads the drawable with AppCompat support, including vector
            // drawables on older platform versions.
            firstIcon = AppCompatResources.getDrawable(
                    getRoot().getContext(),
                    DrawableRes.privilegeOneIcon
            );

            firstDescription = getRoot().getResources().getString(ResourceIds.privilegeOneDescription);

            secondTitle = getRoot().getResources().getString(ResourceIds.privilegeTwoTitle);

            secondIcon = AppCompatResources.getDrawable(
                    getRoot().getContext(),
                    DrawableRes.privilegeTwoIcon
            );

            secondDescription = getRoot().getResources().getString(ResourceIds.privilegeTwoDescription);

            thirdTitle = getRoot().getResources().getString(ResourceIds.privilegeThreeTitle);

            thirdIcon = AppCompatResources.getDrawable(
                    getRoot().getContext(),
                    DrawableRes.privilegeThreeIcon
            );

            thirdDescription = getRoot().getResources().getString(ResourceIds.privilegeThreeDescription);

            // Setting variables on each row binding marks it dirty; the executeBindingsOn calls
            // below apply them within this same pass.
            privilegeOne.setTitle(firstTitle);
            privilegeOne.setIcon(firstIcon);
            privilegeOne.setDescription(firstDescription);

            privilegeTwo.setTitle(secondTitle);
            privilegeTwo.setIcon(secondIcon);
            privilegeTwo.setDescription(secondDescription);

            privilegeThree.setTitle(thirdTitle);
            privilegeThree.setIcon(thirdIcon);
            privilegeThree.setDescription(thirdDescription);
        }

        // Runs even when this binding's own bits were zero, so pending changes inside nested
        // bindings are still applied.
        ViewDataBinding.executeBindingsOn(privilegeOne);
        ViewDataBinding.executeBindingsOn(privilegeTwo);
        ViewDataBinding.executeBindingsOn(privilegeThree);
        ViewDataBinding.executeBindingsOn(includedBinding);
    }
}
