/*
 * Holds typed references to the reject-offer dialog's text and two buttons, for a layout without
 * expressions. The public constructor maps the views by id into an array, and the private one
 * stores them and tags the root. Afterwards a single dirty flag is set by invalidateAll, cleared
 * by executeBindings and read by hasPendingBindings.
 */
package app.ui.premium;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.IdRes;

/**
 * Binds the reject-offer dialog: the offer text, the trial button and the reject button.
 */
public class DialogRejectBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0 is the root, so these
     * ids take 1 to 3.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    public final AppCompatTextView descriptionText;

    public final AppCompatButton trialButton;

    public final AppCompatButton rejectButton;

    private final LinearLayout rootLayout;

    /**
     * Every bit is set, so the binding counts as pending until the constructor's invalidateAll
     * narrows the value to 1.
     */
    private long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(IdRes.descriptionText, 1);
        VIEWS_WITH_IDS.put(IdRes.trialButton, 2);
        VIEWS_WITH_IDS.put(IdRes.rejectButton, 3);
    }

    public DialogRejectBinding(DataBindingComponent component, View root) {
        // The 4 is the array length: the root plus three mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, VIEWS_WITH_IDS));
    }

    private DialogRejectBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.descriptionText = (AppCompatTextView) bindings[1];
        this.trialButton = (AppCompatButton) bindings[2];
        this.rejectButton = (AppCompatButton) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Only schedules executeBindings; hasPendingBindings stays true until that pass runs.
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
