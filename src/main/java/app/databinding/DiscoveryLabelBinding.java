/*
 * Shared base for bindings that show a label and a value in two AppCompatTextViews for one
 * Discovery.DiscoveryType. Subclasses implement setDiscovery to store the type.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.bridavio.db.model.Discovery;

/**
 * Base for a discovery type's label and value.
 */
public abstract class DiscoveryLabelBinding extends ViewDataBinding {

    public final AppCompatTextView labelText;

    public final AppCompatTextView valueText;

    /**
     * Set by setDiscovery in subclasses, and null until that is called.
     */
    protected Discovery.DiscoveryType discovery;

    /**
     * _localFieldCount is passed to ViewDataBinding unchanged, and the two text views arrive from
     * the subclass already resolved.
     */
    protected DiscoveryLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView labelText, AppCompatTextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.valueText = valueText;
    }

    public abstract void setDiscovery(Discovery.DiscoveryType discovery);

}
