/*
 * Binds a LinearLayout root and eight child views found by id, exposing the children as public
 * fields for the screen's code to read and change directly. No layout variables exist, so the
 * binding cycle only touches a flag: the constructor marks it dirty through invalidateAll and
 * executeBindings resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixveto.app2024.android.R;

public class FragmentTranslationBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array mapBindings fills: tvTitle to 1 through tvResult
        // to 8, with slot 0 kept for the root.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.tvTitle, 1);
        sViewIds.put(R.id.spLanguage, 2);
        sViewIds.put(R.id.btnPhoto, 3);
        sViewIds.put(R.id.imgPhoto, 4);
        sViewIds.put(R.id.edtText, 5);
        sViewIds.put(R.id.btnTranslate, 6);
        sViewIds.put(R.id.tvError, 7);
        sViewIds.put(R.id.tvResult, 8);
    }
    // views
    private final LinearLayout rootLayout;

    public final TextView tvTitle;

    public final Spinner spLanguage;

    public final AppCompatButton btnPhoto;

    public final ImageView imgPhoto;

    public final AppCompatEditText edtText;

    public final AppCompatButton btnTranslate;

    public final TextView tvError;

    public final TextView tvResult;

    private long pendingFlags = -1L;
    public FragmentTranslationBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus the eight registered ids; this count and the sViewIds entries
        // have to grow together.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewIds));
    }
    private FragmentTranslationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the widget type in the layout, or ClassCastException is thrown here
        // during construction.
        this.tvTitle = (TextView) bindings[1];
        this.spLanguage = (Spinner) bindings[2];
        this.btnPhoto = (AppCompatButton) bindings[3];
        this.imgPhoto = (ImageView) bindings[4];
        this.edtText = (AppCompatEditText) bindings[5];
        this.btnTranslate = (AppCompatButton) bindings[6];
        this.tvError = (TextView) bindings[7];
        this.tvResult = (TextView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the children, so this only resets the flag.
            pendingFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables declared, every id is rejected and false is returned.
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
