/*
 * A ViewDataBinding for the phone page that exposes six views as public fields, filled once in the
 * constructor from the slots mapBindings returns. The layout has no variables or observed fields.
 * Callers use the fields directly, and a bind pass only clears the dirty flag.
 */
package waibinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixveto.app2024.android.R;

/**
 * Binds the phone page of the WhatsApp flow: country picker, country code, number field, send
 * button, error line and report link.
 */
public class PhoneFragmentBinding extends ViewDataBinding {

    /**
     * This maps each view id to its slot in the bindings array, in field order from
     * btnCountryPicker at 1 to btnReportProblem at 6; slot 0 is kept for the root LinearLayout.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    public final AppCompatButton btnCountryPicker;

    public final AppCompatTextView tvCountryCode;

    public final AppCompatEditText edtPhone;

    public final AppCompatTextView txtException;

    public final AppCompatButton btnSend;

    public final AppCompatTextView btnReportProblem;

    private final LinearLayout rootLayout;

    /**
     * Starts as -1, with all bits dirty, until the constructor's invalidateAll narrows it to 1.
     */
    private long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.btnCountryPicker, 1);
        VIEWS_WITH_IDS.put(R.id.tvCountryCode, 2);
        VIEWS_WITH_IDS.put(R.id.edtPhone, 3);
        VIEWS_WITH_IDS.put(R.id.txtException, 4);
        VIEWS_WITH_IDS.put(R.id.btnSend, 5);
        VIEWS_WITH_IDS.put(R.id.btnReportProblem, 6);
    }

    public PhoneFragmentBinding(DataBindingComponent component, View root) {
        // Seven slots are asked for, the root plus six ids. A slot whose id is missing from the
        // inflated layout stays null, and so does the matching field.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, VIEWS_WITH_IDS));
    }

    private PhoneFragmentBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.btnCountryPicker = (AppCompatButton) bindings[1];
        this.tvCountryCode = (AppCompatTextView) bindings[2];
        this.edtPhone = (AppCompatEditText) bindings[3];
        this.txtException = (AppCompatTextView) bindings[4];
        this.btnSend = (AppCompatButton) bindings[5];
        this.btnReportProblem = (AppCompatTextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout tag the mapper matched on is cleared, and setRootTag then stores this binding
        // on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind schedules a pass; until executeBindings sets the flag to 0,
        // hasPendingBindings reports true.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This shares the lock with invalidateAll and executeBindings, so the flag is read
            // consistently across threads.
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
