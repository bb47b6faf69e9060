/*
 * Abstract data binding for the list screen. It holds a header ConstraintLayout, three icons, a
 * RecyclerView and a title text. RecyclerScreenImplBinding locates the views by id and passes them
 * to the protected constructor, which stores them in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the list screen. header is the view with id header, supplied by the subclass; it is
 * not the binding's root view.
 */
public abstract class RecyclerScreenBinding extends ViewDataBinding {

    public final ConstraintLayout header;
 
    public final ImageView firstIcon;
 
    public final ImageView secondIcon;
 
    public final ImageView thirdIcon;
 
    /**
     * The RecyclerView comes from the view with id Ids.list, slot 1 in RecyclerScreenImplBinding.
     */
    public final RecyclerView listView;
 
    public final AppCompatTextView titleText;

    /**
     * RecyclerScreenImplBinding fills firstIcon from listIconFirst, secondIcon from listIconSecond
     * and thirdIcon from listIconThird. The order of these parameters therefore decides which icon
     * is which.
     */
    protected RecyclerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout header, ImageView firstIcon, ImageView secondIcon
        , ImageView thirdIcon, RecyclerView listView, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.listView = listView;
        this.titleText = titleText;
    }

}
