/*
 * Declares the public view handles of the compact premium privileges layout so callers reach each
 * widget and nested binding directly. A concrete subclass resolves every reference once and passes
 * it through the protected constructor; the final fields never change after that. Besides plain
 * views it holds four nested bindings, one for an included animation layout and three for
 * privilege rows, plus a Fragment reference that subclasses store through setFragment.
 */
package app.ui.premium;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract so that how bindings are tracked and executed, including the fragment variable, lives
 * in a subclass, while this type fixes the fields callers depend on.
 */
public abstract class PremiumCompactPrivilegesBindingBase extends ViewDataBinding {

    public final CardView cardView;

    public final AppCompatTextView titleText;

    public final SwitchCompat toggleSwitch;

    public final ConstraintLayout rootLayout;

    /**
     * A binding of an included layout rather than a view; the subclass in this document marks it
     * as contained, so its rebind requests and lifecycle owner follow this binding.
     */
    public final FreeTrialAnimationBinding includedBinding;

    public final AppCompatImageView iconImage;

    public final FrameLayout frameContainer;

    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final LinearLayout thirdRow;

    /**
     * First of three separate bindings of the same row layout; each gets its own title, icon and
     * description from the subclass.
     */
    public final PremiumCompactPrivilegeItemBinding privilegeOne;

    public final PremiumCompactPrivilegeItemBinding privilegeTwo;

    public final PremiumCompactPrivilegeItemBinding privilegeThree;

    public final RecyclerView listView;

    public final AppCompatTextView headerText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView featureOneText;

    public final AppCompatTextView featureTwoText;

    public final AppCompatTextView featureThreeText;

    public final AppCompatTextView featureFourText;

    public final AppCompatTextView featureFiveText;

    public final AppCompatTextView footerText;

    public final AppCompatTextView actionText;

    public final AppCompatTextView legalText;

    /**
     * The paywall fragment that hosts this layout, handed in through setFragment.
     */
    protected Fragment fragment;

    /**
     * Takes the component, root view and count of observed local fields for ViewDataBinding, then
     * every widget in a fixed order. Many arguments share a type, so a swapped argument still
     * compiles but points a field at the wrong view.
     */
    protected PremiumCompactPrivilegesBindingBase(
            Object component,
            View root,
            int projectionCount,
            CardView cardView,
            AppCompatTextView titleText,
            SwitchCompat toggleSwitch,
            ConstraintLayout rootLayout,
            FreeTrialAnimationBinding includedBinding,
            AppCompatImageView iconImage,
            FrameLayout frameContainer,
            LinearLayout firstRow,
            LinearLayout secondRow,
            LinearLayout thirdRow,
            PremiumCompactPrivilegeItemBinding privilegeOne,
            PremiumCompactPrivilegeItemBinding privilegeTwo,
            PremiumCompactPrivilegeItemBinding privilegeThree,
            RecyclerView listView,
            AppCompatTextView headerText,
            AppCompatTextView subtitleText,
            AppCompatTextView featureOneText,
            AppCompatTextView featureTwoText,
            AppCompatTextView featureThreeText,
            AppCompatTextView featureFourText,
            AppCompatTextView featureFiveText,
            AppCompatTextView footerText,
            AppCompatTextView actionText,
            AppCompatTextView legalText
    ) {
        // Java requires the superclass to be initialised before the final fields are assigned; the
        // count sizes how many observed local fields ViewDataBinding tracks.
        super(
                component,
                root,
                projectionCount
        );
        this.cardView = cardView;
        this.titleText = titleText;
        this.toggleSwitch = toggleSwitch;
        this.rootLayout = rootLayout;
        this.includedBinding = includedBinding;
        this.iconImage = iconImage;
        this.frameContainer = frameContainer;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.privilegeOne = privilegeOne;
        this.privilegeTwo = privilegeTwo;
        this.privilegeThree = privilegeThree;
        this.listView = listView;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.featureOneText = featureOneText;
        this.featureTwoText = featureTwoText;
        this.featureThreeText = featureThreeText;
        this.featureFourText = featureFourText;
        this.featureFiveText = featureFiveText;
        this.footerText = footerText;
        this.actionText = actionText;
        this.legalText = legalText;
    }

    /**
     * The implementation in this document only stores the fragment in the protected field.
     */
    public abstract void setFragment(Fragment fragment);
}
