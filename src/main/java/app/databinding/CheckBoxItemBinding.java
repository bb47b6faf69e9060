/*
 * Abstract data binding for a row with a checkbox and four text views under a ConstraintLayout
 * root. The static inflate methods create the row from Layouts.checkBoxItem and return whatever
 * binding the data-binding library builds for that layout. The constructor only stores the views
 * that subclass passes in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.Layouts;

public abstract class CheckBoxItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
 
    public final AppCompatCheckBox checkBox;
 
    public final AppCompatTextView textOne;
 
    public final AppCompatTextView textTwo;
 
    public final AppCompatTextView textThree;
 
    public final AppCompatTextView textFour;

    /**
     * rootLayout is kept as an ordinary field beside the other views, so callers reach the row's
     * container the same way they reach its children.
     */
    protected CheckBoxItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, AppCompatCheckBox checkBox, AppCompatTextView textOne
        , AppCompatTextView textTwo, AppCompatTextView textThree, AppCompatTextView textFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    /**
     * Shortcut for callers without a binding component; it hands null to the four-argument
     * overload.
     */
    public static CheckBoxItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * inflateInternal inflates Layouts.checkBoxItem with root as parent and returns the binding
     * made for it, cast to this type. attachToRoot decides whether the new view is added to root.
     */
    public static CheckBoxItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // This assumes Layouts.checkBoxItem is bound by a CheckBoxItemBinding subclass.
        return ViewDataBinding.inflateInternal(inflater, Layouts.checkBoxItem, root, attachToRoot, bindingComponent);
    }

}
