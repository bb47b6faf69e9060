/*
 * Gives typed access to the subscription management dialog's close icon, its date and duration
 * texts and three link texts, for a layout that binds no expressions. mapBindings collects the
 * root and seven views into one array, using the slots in VIEWS_WITH_IDS. The private constructor
 * casts each slot to its view type and then invalidates, and later passes only move dirtyFlags
 * between 1 and 0.
 */
package app.ui.premium;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.IdRes;

/**
 * Binds the subscription management dialog: activation and expiry dates, the plan length and
 * its links.
 */
public class DialogSubscriptionManagementBinding extends ViewDataBinding {

    /**
     * Slot numbers for mapBindings run from closeButton at 1 to privacyLink at 7, leaving 0 for
     * the root; each slot must match a cast in the private constructor.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    public final AppCompatImageView closeButton;

    public final AppCompatTextView activatedText;

    public final AppCompatTextView expiresText;

    public final AppCompatTextView durationText;

    public final AppCompatTextView manageLink;

    public final AppCompatTextView termsLink;

    public final AppCompatTextView privacyLink;

    private final LinearLayout rootLayout;

    /**
     * -1 marks the binding pending from creation; invalidateAll sets 1 and executeBindings sets 0,
     * so only zero means nothing is pending.
     */
    private long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(IdRes.closeButton, 1);
        VIEWS_WITH_IDS.put(IdRes.activatedText, 2);
        VIEWS_WITH_IDS.put(IdRes.expiresText, 3);
        VIEWS_WITH_IDS.put(IdRes.durationText, 4);
        VIEWS_WITH_IDS.put(IdRes.manageLink, 5);
        VIEWS_WITH_IDS.put(IdRes.termsLink, 6);
        VIEWS_WITH_IDS.put(IdRes.privacyLink, 7);
    }

    public DialogSubscriptionManagementBinding(DataBindingComponent component, View root) {
        // 8 is the array length: slot 0 for the root and slots 1 to 7 for the mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, VIEWS_WITH_IDS));
    }

    private DialogSubscriptionManagementBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.closeButton = (AppCompatImageView) bindings[1];
        this.activatedText = (AppCompatTextView) bindings[2];
        this.expiresText = (AppCompatTextView) bindings[3];
        this.durationText = (AppCompatTextView) bindings[4];
        this.manageLink = (AppCompatTextView) bindings[5];
        this.termsLink = (AppCompatTextView) bindings[6];
        this.privacyLink = (AppCompatTextView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the data-binding tag from the root layout once it has been mapped, after which
        // setRootTag attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the lock because hasPendingBindings and executeBindings read
        // and reset it under the same lock.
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
        // There are no expressions, so a pass only clears the flag.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
