/*
 * A ViewDataBinding for the integration page that exposes its subscribe button and rate text as
 * public fields. The fields are filled once in the constructor from the slots mapBindings returns.
 * There are no variables or observed fields, so a bind pass only clears the dirty flag.
 */
package waibinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixveto.app2024.android.R;

/**
 * Binds the WhatsApp flow's integration page: its subscribe button and rate prompt.
 */
public class IntegrateFragmentBinding extends ViewDataBinding {

    /**
     * This maps a view id to its slot in the bindings array: btnSubscribe goes to 1 and txtRate to
     * 2, and slot 0 is kept for the root.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    public final AppCompatButton btnSubscribe;

    public final AppCompatTextView txtRate;

    private final LinearLayout rootLayout;

    /**
     * Starts as -1, with all bits dirty, until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.btnSubscribe, 1);
        VIEWS_WITH_IDS.put(R.id.txtRate, 2);
    }

    public IntegrateFragmentBinding(DataBindingComponent component, View root) {
        // Three slots are asked for, the root plus the two ids above. A slot whose id is absent
        // from the inflated layout stays null, and so does its field.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, VIEWS_WITH_IDS));
    }

    private IntegrateFragmentBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.btnSubscribe = (AppCompatButton) bindings[1];
        this.txtRate = (AppCompatTextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The mapper's layout tag is cleared, and setRootTag then stores this binding on the root
        // for later lookups.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind schedules a pass; hasPendingBindings stays true until executeBindings
        // resets the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions, so a pass only clears the flag.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
