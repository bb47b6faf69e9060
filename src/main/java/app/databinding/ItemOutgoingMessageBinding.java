/*
 * Shows one outgoing chat message and copies the message content into txtMessage. setMessage or
 * setVariable stores the Message, sets bit 0x1 and requests a rebind. executeBindings takes and
 * clears the flags under the lock and writes the text. The rvImages list and layContent container
 * are public fields, so the caller fills in attached images and layout. Views are looked up by
 * slot index, so the id table and the constructor's casts must agree.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.BindingIds;
import app.res.Layouts;

import com.bridavio.db.model.Message;
import com.ixveto.app2024.android.R;

public class ItemOutgoingMessageBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        // Slots 1 to 3 hold the image list, the content container and the text view. The root
        // takes slot 0, for 4 slots in all.
        sViewIds.put(R.id.rvImages, 1);
        sViewIds.put(R.id.layContent, 2);
        sViewIds.put(R.id.txtMessage, 3);
    }
    // views
    private final LinearLayout rootLayout;

    public final RecyclerView rvImages;

    public final LinearLayout layContent;

    public final AppCompatTextView txtMessage;

    private Message message;

    /**
     * One bit a variable (0x1 message) and 0x2 for a full rebind.
     */
    private long pendingFlags = -1L;
    public ItemOutgoingMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewIds));
    }
    private ItemOutgoingMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvImages = (RecyclerView) bindings[1];
        this.layContent = (LinearLayout) bindings[2];
        this.txtMessage = (AppCompatTextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemOutgoingMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, Layouts.item_outgoing_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setMessage(Message message) {
        // The field is written before the lock is taken. Only the flag update is guarded.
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
        // Only BindingIds.message is accepted, and any other id returns false without changing
        // state.
        if (BindingIds.message == variableId) {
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
        Message message = this.message;
        // Starts as null so that a null message gives null text below.
        String messageContent = null;
        // For example, after setMessage(m) the flags are 0x1 and 0x1 & 0x3 is nonzero, so
        // m.getContent() is read. With a null message the content stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                messageContent = message != null ? message.getContent() : null;
        }
        // Repeats the same mask test, so the text is written in exactly the passes where the
        // content was read.
        if ((dirtyFlags & 0x3L) != 0) {
            // Null content reaches setText unchanged, which leaves the text view empty.
            this.txtMessage.setText(messageContent);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // After this call only bit 0x2 is set, and that alone passes the 0x3 mask.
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
