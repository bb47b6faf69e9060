/*
 * Abstract holder for the item detail layout's views: a badge icon, a label, a container frame, a
 * guideline, eight icons, two LottieAnimationView animations and six text views.
 * ExtendedDetailBinding finds them by id and passes them to the protected constructor, which
 * stores each one in a public final field. No binding logic runs here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ItemDetailBinding extends ViewDataBinding {

    /**
     * labelText is a plain TextView, while the six text fields are AppCompatTextView;
     * ExtendedDetailBinding casts each slot to the matching type.
     */
    public final ImageView badgeIcon;
 
    public final TextView labelText;
 
    public final FrameLayout containerFrame;
 
    public final Guideline guideline;
 
    public final ImageView iconOne;
 
    public final ImageView iconTwo;
 
    public final ImageView iconThree;
 
    public final ImageView iconFour;
 
    public final ImageView iconFive;
 
    public final ImageView iconSix;
 
    public final ImageView iconSeven;
 
    public final ImageView iconEight;
 
    /**
     * ExtendedDetailBinding fills this from the view with id detailAnimationOne, slot 19, and
     * fills animationTwo from slot 18.
     */
    public final LottieAnimationView animationOne;
 
    public final LottieAnimationView animationTwo;
 
    public final AppCompatTextView textOne;
 
    public final AppCompatTextView textTwo;
 
    public final AppCompatTextView textThree;
 
    public final AppCompatTextView textFour;
 
    public final AppCompatTextView textFive;
 
    public final AppCompatTextView textSix;

    /**
     * The parameters are taken in field order and stored unchecked. The subclass must pass the
     * views in exactly this order, because several share the same type and a swap would not be
     * caught.
     */
    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView badgeIcon, TextView labelText, FrameLayout containerFrame
        , Guideline guideline, ImageView iconOne, ImageView iconTwo
        , ImageView iconThree, ImageView iconFour, ImageView iconFive
        , ImageView iconSix, ImageView iconSeven, ImageView iconEight
        , LottieAnimationView animationOne, LottieAnimationView animationTwo, AppCompatTextView textOne
        , AppCompatTextView textTwo, AppCompatTextView textThree, AppCompatTextView textFour
        , AppCompatTextView textFive, AppCompatTextView textSix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeIcon = badgeIcon;
        this.labelText = labelText;
        this.containerFrame = containerFrame;
        this.guideline = guideline;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        this.animationOne = animationOne;
        this.animationTwo = animationTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
    }

}
