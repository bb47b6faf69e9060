/*
 * Binds the book portal layout, a LinearLayout root with the edtBook text field and the btnSend
 * button, and exposes both to the screen code. There are no variables to bind, so the only state
 * is pendingFlags, which is set at construction and cleared by the first binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixveto.app2024.android.R;

public class FragmentBookPortalBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.edtBook, 1);
        // edtBook and btnSend take slots 1 and 2, and slot 0 is the root, which is why mapBindings
        // is asked for 3.
        sViewIds.put(R.id.btnSend, 2);
    }
    // views
    private final LinearLayout rootLayout;

    public final AppCompatEditText edtBook;

    public final AppCompatButton btnSend;

    private long pendingFlags = -1L;
    public FragmentBookPortalBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }
    private FragmentBookPortalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.edtBook = (AppCompatEditText) bindings[1];
        this.btnSend = (AppCompatButton) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the two children, found through the id table, are left
        // as they are.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Any nonzero value, including the initial -1, counts as pending.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
