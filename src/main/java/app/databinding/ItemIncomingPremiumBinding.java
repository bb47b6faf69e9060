/*
 * Binds the item_incoming_premium row with two variables. A Message supplies the text for
 * txtMessage, and a Boolean named streaming decides whether btnUpgrade is visible. Each setter
 * sets its own bit, 0x1 or 0x2, and requests a rebind. invalidateAll sets 0x4, which both branches
 * of executeBindings accept. executeBindings snapshots and clears the flags under the lock, then
 * updates only the views whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.BindingIds;
import app.res.Layouts;

import com.bridavio.db.model.Message;
import com.ixveto.app2024.android.R;

public class ItemIncomingPremiumBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.txtMessage, 1);
        // The two ids fill slots 1 and 2, and the root is slot 0, giving the count of 3 passed to
        // mapBindings.
        sViewIds.put(R.id.btnUpgrade, 2);
    }
    // views
    private final LinearLayout rootLayout;

    public final AppCompatTextView txtMessage;

    public final AppCompatButton btnUpgrade;

    private Message message;

    /**
     * This is boxed and may be null; executeBindings unboxes it with safeUnbox, which turns null
     * into false.
     */
    private Boolean streaming;

    /**
     * One bit a variable (0x1 message, 0x2 streaming) and 0x4 for a full rebind.
     */
    private long pendingFlags = -1L;
    public ItemIncomingPremiumBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }
    private ItemIncomingPremiumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.txtMessage = (AppCompatTextView) bindings[1];
        this.btnUpgrade = (AppCompatButton) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This sets only 0x4, so both branches run on the first pass.
        invalidateAll();
    }

    public static ItemIncomingPremiumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, Layouts.item_incoming_premium, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setMessage(Message message) {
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

    public void setStreaming(Boolean streaming) {
        // Only the message bit or the streaming bit is set, so the next pass updates just the view
        // tied to that input.
        this.streaming = streaming;
        synchronized(this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.streaming);
        super.requestRebind();
    }

    public Boolean getStreaming() {
        return streaming;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.message == variableId) {
            setMessage((Message) variable);
        } else if (BindingIds.streaming == variableId) {
            // A value that is not a Boolean throws ClassCastException.
            setStreaming((Boolean) variable);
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
        Message message = this.message;
        // A null streaming becomes false here, so a row whose streaming value was never set shows
        // btnUpgrade.
        boolean streaming = ViewDataBinding.safeUnbox(this.streaming);
        // The mask 0x5 combines the message bit 0x1 and the full bit 0x4. A lone setStreaming
        // leaves the flags at 0x2, and 0x2 & 0x5 = 0, so the text is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null message sets null text, which leaves the TextView empty.
            this.txtMessage.setText(message != null ? message.getContent() : null);
        }
        // The upgrade offer shows only to a user without access.
        if ((dirtyFlags & 0x6L) != 0) {
            // The mask 0x6 combines the streaming bit 0x2 and the full bit 0x4, so a lone
            // setMessage skips this branch. For example, setStreaming(true) leaves the flags at
            // 0x2, and 0x2 & 0x6 = 0x2, so btnUpgrade becomes GONE. A false or null value makes it
            // VISIBLE.
            this.btnUpgrade.setVisibility(streaming ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 makes both masks match on the next pass.
            pendingFlags = 0x4L;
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
