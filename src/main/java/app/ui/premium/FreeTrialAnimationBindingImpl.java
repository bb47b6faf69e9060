/*
 * Builds the free-trial overlay binding from an inflated root. mapBindings finds the animation and
 * savings views by id, and the private constructor passes them up to FreeTrialAnimationBinding,
 * then tags the root and schedules a pass. With no variables, setVariable returns false for every
 * id, and the dirty flag is only set and cleared.
 */
package app.ui.premium;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.core.IdRes;

/**
 * Binds the free-trial overlay. It has no expressions, so a pass only clears the dirty flag.
 */
public class FreeTrialAnimationBindingImpl extends FreeTrialAnimationBinding {

    /**
     * Puts the animation view in slot 1 and the savings text in slot 2; slot 0 is the root.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(IdRes.animationView, 1);
        VIEWS_WITH_IDS.put(IdRes.savingsText, 2);
    }

    public FreeTrialAnimationBindingImpl(DataBindingComponent component, View root) {
        // Three slots: the root and the two mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, VIEWS_WITH_IDS));
    }

    private FreeTrialAnimationBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The casts must match the slots above; a different view type at one of these ids throws
        // ClassCastException here.
        super(component, root, 0, (LottieAnimationView) bindings[1], (AppCompatTextView) bindings[2]);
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
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
