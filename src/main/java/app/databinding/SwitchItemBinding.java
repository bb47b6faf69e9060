/*
 * Abstract data binding for a row with a start icon, an end icon, a SwitchCompat toggle and a
 * title under a ConstraintLayout root. The static inflate methods build it from
 * Layouts.switchItem. The constructor stores the views that a subclass such as
 * SwitchItemImplBinding finds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.Layouts;

public abstract class SwitchItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
 
    public final ImageView iconStart;
 
    public final ImageView iconEnd;
 
    public final SwitchCompat toggleSwitch;
 
    public final AppCompatTextView titleText;

    /**
     * rootLayout is passed in as a field, so SwitchItemImplBinding keeps no separate private root
     * and clears the tag through this field.
     */
    protected SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, ImageView iconStart, ImageView iconEnd
        , SwitchCompat toggleSwitch, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
    }

    /**
     * Shortcut for callers without a binding component; it delegates to the overload below.
     */
    public static SwitchItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * This assumes Layouts.switchItem is bound by a SwitchItemBinding subclass. The
     * three-argument overload passes a null binding component.
     */
    public static SwitchItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, Layouts.switchItem, root, attachToRoot, bindingComponent);
    }

}
