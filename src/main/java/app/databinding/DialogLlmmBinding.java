/*
 * Wraps a LinearLayout root holding a RecyclerView in optionsList and an AppCompatButton in
 * closeButton. inflate builds the view from Layouts.dialog_llmm. The constructors map the root and
 * those two children into a three-slot array, cast them into fields, tag the root and request a
 * rebind. Nothing is bindable, so the rebind ends in executeBindings just clearing pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Layouts;

import com.ixveto.app2024.android.R;

public class DialogLlmmBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        // Slot 0 is the root, so these ids take 1 and 2 and mapBindings is called with 3.
        sViewIds.put(R.id.optionsList, 1);
        sViewIds.put(R.id.closeButton, 2);
    }
    // views
    private final LinearLayout rootLayout;

    public final RecyclerView optionsList;

    public final AppCompatButton closeButton;

    /**
     * One bit a variable and 0x1 for a full rebind.
     */
    private long pendingFlags = -1L;
    public DialogLlmmBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }
    private DialogLlmmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A missing id leaves the field null; a view of another class fails this cast.
        this.optionsList = (RecyclerView) bindings[1];
        this.closeButton = (AppCompatButton) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * attachToRoot decides whether the inflated view is added to root; root may be null when the
     * caller attaches the view later.
     */
    public static DialogLlmmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, Layouts.dialog_llmm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroes the flags under the lock; with no expressions, no view is updated.
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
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
