/*
 * Holds public, final references to every widget of the free-trial premium layout, including a
 * nested binding for an included animation layout and a plain preview image. A subclass resolves
 * them once and passes them through the protected constructor in a fixed order. No variables or
 * setters are declared, so the type offers view access only.
 */
package app.ui.premium;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Callers type against this abstract class, while the subclass supplies how bindings are tracked
 * and executed.
 */
public abstract class PremiumFreeTrialBindingBase extends ViewDataBinding {

    public final CardView cardView;

    public final AppCompatTextView titleText;

    public final SwitchCompat toggleSwitch;

    public final ConstraintLayout rootLayout;

    /**
     * A nested binding of the included animation layout rather than a view; the subclass marks it
     * as contained, so its rebind requests and lifecycle owner follow this binding.
     */
    public final FreeTrialAnimationBinding includedBinding;

    public final AppCompatImageView iconImage;

    public final LinearLayout firstRow;

    public final FrameLayout frameContainer;

    public final LinearLayout secondRow;

    public final RecyclerView listView;

    /**
     * A plain ImageView; the Lottie variant of this layout fills the same slot with an animation
     * view instead.
     */
    public final ImageView previewImage;

    public final AppCompatTextView priceText;

    public final AppCompatTextView originalPriceText;

    public final AppCompatTextView discountText;

    public final AppCompatTextView durationText;

    public final AppCompatTextView featureOneText;

    public final AppCompatTextView featureTwoText;

    public final AppCompatTextView featureThreeText;

    public final AppCompatTextView featureFourText;

    public final AppCompatTextView featureFiveText;

    public final AppCompatTextView footerText;

    public final AppCompatTextView actionText;

    public final AppCompatTextView noteText;

    public final AppCompatTextView legalText;

    /**
     * Arguments must come in exactly this order; most share the type AppCompatTextView, so a
     * swapped argument still compiles but points a field at the wrong view.
     */
    protected PremiumFreeTrialBindingBase(
            Object component,
            View root,
            int projectionCount,
            CardView cardView,
            AppCompatTextView titleText,
            SwitchCompat toggleSwitch,
            ConstraintLayout rootLayout,
            FreeTrialAnimationBinding includedBinding,
            AppCompatImageView iconImage,
            LinearLayout firstRow,
            FrameLayout frameContainer,
            LinearLayout secondRow,
            RecyclerView listView,
            ImageView previewImage,
            AppCompatTextView priceText,
            AppCompatTextView originalPriceText,
            AppCompatTextView discountText,
            AppCompatTextView durationText,
            AppCompatTextView featureOneText,
            AppCompatTextView featureTwoText,
            AppCompatTextView featureThreeText,
            AppCompatTextView featureFourText,
            AppCompatTextView featureFiveText,
            AppCompatTextView footerText,
            AppCompatTextView actionText,
            AppCompatTextView noteText,
            AppCompatTextView legalText
    ) {
        // The superclass must be initialised first; the count tells ViewDataBinding how many
        // observed local fields to track, 1 in the subclass shown.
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
        this.firstRow = firstRow;
        this.frameContainer = frameContainer;
        this.secondRow = secondRow;
        this.listView = listView;
        this.previewImage = previewImage;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.durationText = durationText;
        this.featureOneText = featureOneText;
        this.featureTwoText = featureTwoText;
        this.featureThreeText = featureThreeText;
        this.featureFourText = featureFourText;
        this.featureFiveText = featureFiveText;
        this.footerText = footerText;
        this.actionText = actionText;
        this.noteText = noteText;
        this.legalText = legalText;
    }
}
