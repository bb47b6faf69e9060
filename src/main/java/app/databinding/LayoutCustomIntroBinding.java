/*
 * Gives direct access to the intro screen's app name and developer text views, found once from a
 * three-slot mapping with a ConstraintLayout root. The constructor casts the slots, tags the root
 * and requests a first rebind. The flag word only tracks whether a rebind is pending, since no
 * variables are declared.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.Layouts;
import com.ixveto.app2024.android.R;

public class LayoutCustomIntroBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.appName, 1);
        // Slot 0 is the root, so appName takes 1 and txtDeveloped takes 2. The mapping count of 3
        // covers both.
        sViewIds.put(R.id.txtDeveloped, 2);
    }
    // views
    private final ConstraintLayout rootLayout;

    public final AppCompatTextView appName;

    public final AppCompatTextView txtDeveloped;

    private long pendingFlags = -1L;
    public LayoutCustomIntroBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }
    private LayoutCustomIntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.appName = (AppCompatTextView) bindings[1];
        // Both casts use the slot numbers registered in sViewIds.
        this.txtDeveloped = (AppCompatTextView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapping read. setRootTag then records this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1L with 0x1 and schedules a rebind.
        invalidateAll();
    }

    /**
     * Takes no parent, so the returned root is not attached anywhere, and the caller must add
     * binding.getRoot() to a container itself.
     */
    public static LayoutCustomIntroBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, Layouts.layout_custom_intro, null, false, DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags, so hasPendingBindings stays false until invalidateAll is called
            // again.
            pendingFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing can be bound to this layout, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no rebind is ever requested from here.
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
