/*
 * Binds the assistant portal layout: a LinearLayout root with a title, two RecyclerViews, a chat
 * button, a message field and a send button. It has no layout variables, so it only resolves these
 * six views once and tracks whether the first empty binding pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixveto.app2024.android.R;

public class FragmentAssistantPortalBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // Each view id gets a fixed slot, 1 through 6, in the array that mapBindings fills. The
        // constructor casts by these same slots, so the table and the casts must change together.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.tvTitle, 1);
        sViewIds.put(R.id.rvSubmenu, 2);
        sViewIds.put(R.id.rvSuggestions, 3);
        sViewIds.put(R.id.btnChat, 4);
        sViewIds.put(R.id.edtMsg, 5);
        sViewIds.put(R.id.btnSend, 6);
    }
    // views
    private final LinearLayout rootLayout;

    public final TextView tvTitle;

    public final RecyclerView rvSubmenu;

    public final RecyclerView rvSuggestions;

    public final AppCompatButton btnChat;

    public final AppCompatEditText edtMsg;

    public final AppCompatButton btnSend;

    private long pendingFlags = -1L;
    public FragmentAssistantPortalBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 plus the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewIds));
    }
    private FragmentAssistantPortalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTitle = (TextView) bindings[1];
        this.rvSubmenu = (RecyclerView) bindings[2];
        this.rvSuggestions = (RecyclerView) bindings[3];
        this.btnChat = (AppCompatButton) bindings[4];
        this.edtMsg = (AppCompatEditText) bindings[5];
        this.btnSend = (AppCompatButton) bindings[6];
        // The root is read from slot 0 after the children; the order of these assignments does not
        // matter, because each one reads its own slot.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues one rebind, so hasPendingBindings turns false only after executeBindings has run.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views; the pass only clears the flag.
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
