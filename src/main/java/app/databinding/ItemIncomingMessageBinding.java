/*
 * Binds the item_incoming_message row. Seven child views found by id and the root LinearLayout
 * come from one mapBindings array, and the child views are exposed as public fields. The only
 * variable is a Message: setMessage or setVariable stores it, sets bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings snapshots and clears both bits under the lock.
 * If either bit is set, it recomputes whether txtSources is visible from the current message.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.BindingIds;
import app.res.Layouts;

import com.bridavio.db.model.Message;
import com.ixveto.app2024.android.R;

public class ItemIncomingMessageBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.txtMessage, 1);
        sViewIds.put(R.id.txtSources, 2);
        sViewIds.put(R.id.txtGeneratedBy, 3);
        sViewIds.put(R.id.btnCopy, 4);
        sViewIds.put(R.id.btnSpeak, 5);
        sViewIds.put(R.id.btnModel, 6);
        // The seven ids fill slots 1 through 7, and the root takes slot 0, so mapBindings is
        // called with a count of 8.
        sViewIds.put(R.id.btnMenu, 7);
    }
    // views
    private final LinearLayout rootLayout;

    public final AppCompatTextView txtMessage;

    public final AppCompatTextView txtSources;

    public final AppCompatTextView txtGeneratedBy;

    public final AppCompatButton btnCopy;

    public final AppCompatImageView btnSpeak;

    public final AppCompatImageView btnModel;

    public final AppCompatImageView btnMenu;

    private Message message;

    /**
     * One bit a variable (0x1 message) and 0x2 for a full rebind.
     */
    private long pendingFlags = -1L;
    public ItemIncomingMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewIds));
    }
    private ItemIncomingMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.txtMessage = (AppCompatTextView) bindings[1];
        this.txtSources = (AppCompatTextView) bindings[2];
        this.txtGeneratedBy = (AppCompatTextView) bindings[3];
        this.btnCopy = (AppCompatButton) bindings[4];
        this.btnSpeak = (AppCompatImageView) bindings[5];
        this.btnModel = (AppCompatImageView) bindings[6];
        this.btnMenu = (AppCompatImageView) bindings[7];
        // Each cast reads its own fixed slot, so the order of these assignments does not matter.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This replaces the initial -1L with 0x2, so the first pass runs the flag-guarded branch
        // even before any message is set.
        invalidateAll();
    }

    public static ItemIncomingMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, Layouts.item_incoming_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setMessage(Message message) {
        // The field is written before the lock is taken; the bit set under the lock is what makes
        // executeBindings read the field again.
        this.message = message;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.message);
        super.requestRebind();
    }

    public Message getMessage() {
        return message;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.message == variableId) {
            // A value that is not a Message throws ClassCastException. A null value is accepted
            // and hides txtSources on the next pass.
            setMessage((Message) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // The field is read once into a local, so both null checks below see the same message.
        Message message = this.message;
        // The sources line shows only for an answer that cites web sources.
        if ((dirtyFlags & 0x3L) != 0) {
            // The mask 0x3 combines the message bit 0x1 and the full bit 0x2. For example, after
            // setMessage the flags are 0x1, and 0x1 & 0x3 = 0x1, so this branch runs. Only a
            // non-null getWebSearchAnnotations matters, not its contents; a null message or null
            // annotations give GONE, which removes the view from the layout.
            this.txtSources.setVisibility(message != null && message.getWebSearchAnnotations() != null ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assignment drops any pending message bit because 0x2 already forces the branch.
            pendingFlags = 0x2L;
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
