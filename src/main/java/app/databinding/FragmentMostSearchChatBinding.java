/*
 * Binds a chat screen's views (back and premium controls, a message list, and a bottom input row
 * with a send button) to typed fields. It can be created through inflate, which inflates the
 * layout via inflateInternal, or through the public constructor, which runs mapBindings over an
 * existing root. The layout has no variables or observed fields, so rebinding does nothing beyond
 * clearing pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Layouts;

import com.ixveto.app2024.android.R;

public class FragmentMostSearchChatBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // Slots 1–6 here must line up with the casts in the private constructor. A mismatch fails
        // with ClassCastException at construction.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.btnBack, 1);
        sViewIds.put(R.id.btnPremium, 2);
        sViewIds.put(R.id.rvChat, 3);
        sViewIds.put(R.id.bottomChat, 4);
        sViewIds.put(R.id.edtMsg, 5);
        sViewIds.put(R.id.btnSend, 6);
    }
    // views
    private final LinearLayout rootLayout;

    public final ImageView btnBack;

    public final CardView btnPremium;

    public final RecyclerView rvChat;

    public final LinearLayout bottomChat;

    public final AppCompatEditText edtMsg;

    public final AppCompatImageView btnSend;

    /**
     * One bit a variable and 0x1 for a full rebind.
     */
    private long pendingFlags = -1L;
    public FragmentMostSearchChatBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the root slot plus six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewIds));
    }
    private FragmentMostSearchChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.btnBack = (ImageView) bindings[1];
        this.btnPremium = (CardView) bindings[2];
        this.rvChat = (RecyclerView) bindings[3];
        this.bottomChat = (LinearLayout) bindings[4];
        this.edtMsg = (AppCompatEditText) bindings[5];
        this.btnSend = (AppCompatImageView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the tag mapBindings consulted on the root.
        this.rootLayout.setTag(null);
        // Makes the binding retrievable later from the root view.
        setRootTag(root);
        // The initial invalidateAll puts 0x1 in pendingFlags and schedules the first pass.
        invalidateAll();
    }

    public static FragmentMostSearchChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout id passed here must be the one whose views match sViewIds, or the casts in
        // the constructor fail.
        return ViewDataBinding.inflateInternal(inflater, Layouts.fragment_most_search_chat, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because the layout declares no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear share one lock, so no flag set concurrently is dropped
        // between them.
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full-rebind flag; it is the only bit this class sets.
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
