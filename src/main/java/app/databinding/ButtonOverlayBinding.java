/*
 * Abstract data-binding holder for an overlay layout with a background image, one action button, a
 * guideline, two icons and four text views. A concrete subclass finds these views and passes them
 * to the protected constructor. The constructor stores each view in a public final field, so
 * callers use the field and don't call findViewById.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonOverlayBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;
 
    public final AppCompatButton actionButton;
 
    public final Guideline guideline;
 
    public final ImageView iconOne;
 
    public final ImageView iconTwo;
 
    public final AppCompatTextView textOne;
 
    public final AppCompatTextView textTwo;
 
    public final AppCompatTextView textThree;
 
    public final AppCompatTextView textFour;

    /**
     * Each argument is stored as given, with no null check. A field therefore holds whatever view,
     * or null, the subclass found for it.
     */
    protected ButtonOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imageView, AppCompatButton actionButton, Guideline guideline
        , ImageView iconOne, ImageView iconTwo, AppCompatTextView textOne
        , AppCompatTextView textTwo, AppCompatTextView textThree, AppCompatTextView textFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.guideline = guideline;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

}
