/*
 * A data binding for the keyboard dialog that has no variables: it maps the root and the action
 * button, and running its bindings only clears a pending flag. invalidateAll sets the flag and
 * asks for a rebind, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixveto.app2024.android.R;

/** The keyboard's dialog (dialog_keyboard): its action button. */
public class DialogKeyboardBinding extends ViewDataBinding {

    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // The action button gets slot 1 and the root takes slot 0, which is why mapBindings is
        // sized for 2.
        sViewIds.put(R.id.actionButton, 1);
    }

    public final AppCompatButton actionButton;

    /**
     * Holds -1 only until the constructor's invalidateAll sets it to 1.
     */
    private long pendingFlags = -1L;

    public DialogKeyboardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewIds));
    }

    private DialogKeyboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, hence 0 local field ids.
        super(bindingComponent, root, 0);
        this.actionButton = (AppCompatButton) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }
}
