/*
 * Binds the item_llm_home_spinner row. The root FrameLayout, a title text view and an imgPro image
 * view come from a three-slot mapBindings array, and the two child views are exposed as public
 * fields. No variables are declared. The constructor's invalidateAll sets bit 0x1 and requests a
 * rebind. executeBindings clears that bit under the lock without writing to any view, so
 * hasPendingBindings turns false after each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.Layouts;

import com.ixveto.app2024.android.R;

public class ItemLlmHomeSpinnerBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.title, 1);
        // title goes in slot 1 and imgPro in slot 2, behind the root at slot 0, giving a count of
        // 3.
        sViewIds.put(R.id.imgPro, 2);
    }
    // views
    private final FrameLayout rootLayout;

    public final AppCompatTextView title;

    public final AppCompatImageView imgPro;

    private long pendingFlags = -1L;
    public ItemLlmHomeSpinnerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }
    private ItemLlmHomeSpinnerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.title = (AppCompatTextView) bindings[1];
        this.imgPro = (AppCompatImageView) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's tag was already read by mapBindings and is cleared here; setRootTag then
        // binds this object to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This schedules the first pass and replaces the initial -1L with 0x1.
        invalidateAll();
    }

    public static ItemLlmHomeSpinnerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, Layouts.item_llm_home_spinner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no view to update and only resets the flags under the lock.
            pendingFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so any id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit this binding has.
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
