/*
 * Binds the dialog_other_language layout, whose root view is itself the RadioGroup exposed as
 * languageList. The layout has no variables, so the binding only tracks whether its first, empty
 * binding pass is still pending. Creation goes through inflate or the public constructor, which
 * maps the view tree, stores the root and schedules that first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.Layouts;

public class DialogOtherLanguageBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        sViewIds = null;
    }
    // views
    public final RadioGroup languageList;

    /**
     * All bits are set until invalidateAll replaces the value with 0x1, so hasPendingBindings
     * reports true from construction until executeBindings resets it to 0.
     */
    private long pendingFlags = -1L;
    public DialogOtherLanguageBinding(DataBindingComponent bindingComponent, View root) {
        // A size of 1 with null sViewIds gives a one-slot array that holds only the root view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewIds));
    }
    private DialogOtherLanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.languageList = (RadioGroup) bindings[0];
        this.languageList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static DialogOtherLanguageBinding inflate(LayoutInflater inflater) {
        // Passing no parent and attachToRoot false leaves the inflated tree unattached, for the
        // caller to place it, for example as a dialog's content.
        return ViewDataBinding.inflateInternal(inflater, Layouts.dialog_other_language, null, false, DataBindingUtil.getDefaultComponent());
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
