/*
 * Exposes public, final references to the widgets of the free-trial layout variant that shows a
 * Lottie animation, plus a nested binding for the included animation layout. A subclass resolves
 * them once and fixes them through the protected constructor. The type declares no variables, so
 * it gives view access only.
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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Callers type against this abstract class, while the subclass decides how bindings are tracked
 * and executed.
 */
public abstract class PremiumFreeTrialLottieBindingBase extends ViewDataBinding {

    public final CardView cardView;

    public final AppCompatTextView titleText;

    public final SwitchCompat toggleSwitch;

    public final ConstraintLayout rootLayout;

    /**
     * A nested binding of an included layout, not a view; the subclass marks it as contained, so
     * its rebind requests and lifecycle owner go through this binding.
     */
    public final FreeTrialAnimationBinding includedBinding;

    public final AppCompatImageView iconImage;

    public final LinearLayout firstRow;

    public final FrameLayout frameContainer;

    public final LinearLayout secondRow;

    public final RecyclerView listView;

    /**
     * A LottieAnimationView from the Lottie library, in the slot where the ImageView variant has
     * its plain preview image; code that drives the animation uses this field.
     */
    public final LottieAnimationView animationView;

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
     * swapped argument still compiles but binds a field to the wrong view.
     */
    protected PremiumFreeTrialLottieBindingBase(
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
            LottieAnimationView animationView,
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
        // The superclass must be initialised first; the count sets how many observed local fields
        // ViewDataBinding tracks, 1 in the subclass shown.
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
        this.animationView = animationView;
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
