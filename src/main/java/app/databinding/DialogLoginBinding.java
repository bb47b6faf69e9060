/*
 * Binds a LinearLayout root holding an AppCompatEditText, an AppCompatTextView and an
 * AppCompatButton, exposed as phoneInput, loginError and btnLogin. The one-argument inflate
 * creates the view from Layouts.dialog_login with no parent. The constructors map the root and
 * children into a four-slot array, cast them into fields, then tag the root and request a rebind.
 * With no variables, executeBindings only resets pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.Layouts;

import com.ixveto.app2024.android.R;

public class DialogLoginBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        // Indices 1 to 3 must match the casts in the private constructor; index 0 is the root.
        sViewIds.put(R.id.phoneInput, 1);
        sViewIds.put(R.id.loginError, 2);
        sViewIds.put(R.id.btnLogin, 3);
    }
    // views
    private final LinearLayout rootLayout;

    public final AppCompatEditText phoneInput;

    public final AppCompatTextView loginError;

    public final AppCompatButton btnLogin;

    /**
     * All bits are set at creation, so hasPendingBindings is true until executeBindings has run
     * once.
     */
    private long pendingFlags = -1L;
    public DialogLoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewIds));
    }
    private DialogLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.phoneInput = (AppCompatEditText) bindings[1];
        this.loginError = (AppCompatTextView) bindings[2];
        this.btnLogin = (AppCompatButton) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Passing a null parent and false returns the view unattached and without LayoutParams
     * generated from a parent; the caller must add getRoot() to its own container or dialog.
     */
    public static DialogLoginBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, Layouts.dialog_login, null, false, DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
