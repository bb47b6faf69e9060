/*
 * Abstract binding for a discovery list item with one count text view and two bound variables: a
 * Discovery and a Boolean selected flag. A subclass implements the setters, which store the value
 * in the protected fields and schedule a rebind. The static inflate methods build the binding from
 * Layouts.discoveryItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.Layouts;

import com.bridavio.db.model.Discovery;

public abstract class DiscoveryItemBinding extends ViewDataBinding {

    public final AppCompatTextView countText;

    /**
     * Stays null until setDiscovery is called; subclasses read it when they bind, not when it is
     * set.
     */
    protected Discovery discovery;

    /**
     * Boxed, so it can be null before the first setSelected. DiscoveryToggleBinding unboxes it
     * with safeUnbox, which turns null into false.
     */
    protected Boolean selected;

    protected DiscoveryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
    }

    public abstract void setDiscovery(Discovery discovery);

    public abstract void setSelected(Boolean selected);

    /**
     * Delegates with a null binding component.
     */
    public static DiscoveryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * This assumes Layouts.discoveryItem is bound by a DiscoveryItemBinding subclass.
     */
    public static DiscoveryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, Layouts.discoveryItem, root, attachToRoot, bindingComponent);
    }

}
