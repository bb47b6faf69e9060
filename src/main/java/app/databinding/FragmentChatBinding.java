/*
 * Binds the chat screen: eighteen child views under a LinearLayout root are resolved once into
 * public fields, and one Boolean variable, searchEnabled, drives the visibility of btnLLM.
 * setSearchEnabled or setVariable stores the value, marks bit 0x1 in pendingFlags and requests a
 * rebind. executeBindings later takes and clears the flags under the object lock, and it applies
 * the visibility when either the variable bit or the full-rebind bit 0x2 is set. The constructor
 * calls invalidateAll, so a first pass is requested with whatever value searchEnabled holds at
 * that time.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.BindingIds;
import app.res.Layouts;

import com.ixveto.app2024.android.R;

public class FragmentChatBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.btnBack, 1);
        sViewIds.put(R.id.btnLLM, 2);
        sViewIds.put(R.id.btnClear, 3);
        sViewIds.put(R.id.rvPortals, 4);
        sViewIds.put(R.id.rvPrompts, 5);
        sViewIds.put(R.id.rvChat, 6);
        sViewIds.put(R.id.addImageLay, 7);
        sViewIds.put(R.id.placeHolderGroup, 8);
        sViewIds.put(R.id.imageGroup, 9);
        sViewIds.put(R.id.rvImages, 10);
        sViewIds.put(R.id.btn_show_src, 11);
        sViewIds.put(R.id.btn_add_image, 12);
        sViewIds.put(R.id.btn_close_images, 13);
        sViewIds.put(R.id.bottomBar, 14);
        sViewIds.put(R.id.add_image, 15);
        // Some fields are named differently from their ids: slot 15, id add_image, becomes
        // btnImageToggle; slot 17, id voice_message, becomes btnMic; and slot 18, id btn_send,
        // becomes btnSend.
        sViewIds.put(R.id.edtMsg, 16);
        sViewIds.put(R.id.voice_message, 17);
        sViewIds.put(R.id.btn_send, 18);
    }
    // views
    private final LinearLayout rootLayout;

    public final ImageView btnBack;

    public final AppCompatTextView btnLLM;

    public final ImageView btnClear;

    public final RecyclerView rvPortals;

    public final RecyclerView rvPrompts;

    public final RecyclerView rvChat;

    public final LinearLayout addImageLay;

    public final LinearLayout placeHolderGroup;

    public final LinearLayout imageGroup;

    public final RecyclerView rvImages;

    public final AppCompatImageView btnShowSrc;

    public final AppCompatImageView btnAddImage;

    public final AppCompatImageView btnCloseImages;

    public final LinearLayout bottomBar;

    public final AppCompatImageView btnImageToggle;

    public final AppCompatEditText edtMsg;

    public final AppCompatImageView btnMic;

    public final AppCompatImageView btnSend;

    /**
     * Null until set, and executeBindings treats null as false.
     */
    private Boolean searchEnabled;

    /**
     * One bit a variable (0x1 searchEnabled) and 0x2 for a full rebind.
     */
    private long pendingFlags = -1L;
    public FragmentChatBinding(DataBindingComponent bindingComponent, View root) {
        // 19 slots: the root at 0 and the eighteen ids at 1 through 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewIds));
    }
    private FragmentChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnBack = (ImageView) bindings[1];
        this.btnLLM = (AppCompatTextView) bindings[2];
        this.btnClear = (ImageView) bindings[3];
        this.rvPortals = (RecyclerView) bindings[4];
        this.rvPrompts = (RecyclerView) bindings[5];
        this.rvChat = (RecyclerView) bindings[6];
        this.addImageLay = (LinearLayout) bindings[7];
        this.placeHolderGroup = (LinearLayout) bindings[8];
        this.imageGroup = (LinearLayout) bindings[9];
        this.rvImages = (RecyclerView) bindings[10];
        this.btnShowSrc = (AppCompatImageView) bindings[11];
        this.btnAddImage = (AppCompatImageView) bindings[12];
        this.btnCloseImages = (AppCompatImageView) bindings[13];
        this.bottomBar = (LinearLayout) bindings[14];
        this.btnImageToggle = (AppCompatImageView) bindings[15];
        this.edtMsg = (AppCompatEditText) bindings[16];
        this.btnMic = (AppCompatImageView) bindings[17];
        this.btnSend = (AppCompatImageView) bindings[18];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, Layouts.fragment_chat, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setSearchEnabled(Boolean searchEnabled) {
        // The field is written before the flag, so the pass requested below reads the new value.
        this.searchEnabled = searchEnabled;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        // Tells observers of this binding that searchEnabled changed, and then schedules a rebind.
        notifyPropertyChanged(BindingIds.searchEnabled);
        super.requestRebind();
    }

    public Boolean getSearchEnabled() {
        return searchEnabled;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.searchEnabled == variableId) {
            // A non-Boolean value throws ClassCastException here; null passes the cast and is
            // stored as null.
            setSearchEnabled((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass sets a fresh bit and gets its own later pass, instead of being lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // safeUnbox turns a null searchEnabled into false.
        boolean searchEnabled = ViewDataBinding.safeUnbox(this.searchEnabled);
        // The model button is hidden in web-search mode, where no model is chosen.
        if ((dirtyFlags & 0x3L) != 0) {
            // btnLLM is VISIBLE when searchEnabled is true and GONE otherwise. Example: right
            // after construction pendingFlags is 0x2 and searchEnabled is null, so 0x2 & 0x3 is
            // nonzero and btnLLM becomes GONE; after setSearchEnabled(true) the flags are 0x1, and
            // the next pass makes it VISIBLE.
            this.btnLLM.setVisibility(searchEnabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so it drops bit 0x1; that loses nothing, because the
            // 0x3 mask treats 0x2 alone as a full rebind.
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
