/*
 * Declares the two views of the free-trial overlay that callers use, the Lottie animation and the
 * savings text, which a subclass looks up and passes to this constructor to be kept as public
 * final fields.
 */
package app.ui.premium;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Typed references to the free-trial overlay: the animation the paywall waits on and the savings
 * line under it.
 */
public abstract class FreeTrialAnimationBinding extends ViewDataBinding {

    public final LottieAnimationView animationView;

    public final AppCompatTextView savingsText;

    protected FreeTrialAnimationBinding(
            Object component,
            View root,
            int projectionCount,
            LottieAnimationView animationView,
            AppCompatTextView savingsText
    ) {
        super(component, root, projectionCount);
        this.animationView = animationView;
        this.savingsText = savingsText;
    }
}
