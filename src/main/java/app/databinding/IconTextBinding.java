/*
 * Abstract binding for a row with a start icon, an end icon and a title text. The static inflate
 * methods create it from Layouts.iconText. The constructor stores the views that a subclass such
 * as IconTextRowBinding finds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.Layouts;

public abstract class IconTextBinding extends ViewDataBinding {

    public final ImageView iconStart;
 
    public final ImageView iconEnd;
 
    public final AppCompatTextView titleText;

    /**
     * The three views are stored unchecked; IconTextRowBinding supplies them from its id-mapped
     * slots 1 to 3.
     */
    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconStart, ImageView iconEnd, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.titleText = titleText;
    }

    /**
     * Delegates to the four-argument overload with a null binding component.
     */
    public static IconTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * This assumes Layouts.iconText is bound by an IconTextBinding. Any other binding type
     * fails here with ClassCastException.
     */
    public static IconTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, Layouts.iconText, root, attachToRoot, bindingComponent);
    }

}
