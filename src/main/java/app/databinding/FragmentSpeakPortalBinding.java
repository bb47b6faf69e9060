/*
 * Binds a speech screen's LinearLayout views to six fields and carries one variable: a
 * View.OnClickListener named fragment. Setting the variable through setFragment or setVariable
 * sets bit 0x1 in pendingFlags, notifies property listeners and schedules a rebind. invalidateAll
 * uses 0x2 instead. executeBindings takes a snapshot of the flags and clears them under the lock,
 * and getFragment returns whatever listener was last set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.BindingIds;
import app.res.Layouts;

import com.ixveto.app2024.android.R;

public class FragmentSpeakPortalBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        // The view registered under btnClose fills slot 1, which the constructor reads into the
        // btnBack field.
        sViewIds.put(R.id.btnClose, 1);
        sViewIds.put(R.id.laySpeakNow, 2);
        sViewIds.put(R.id.micIcon, 3);
        sViewIds.put(R.id.btnMic, 4);
        sViewIds.put(R.id.btnClear, 5);
        sViewIds.put(R.id.btnSend, 6);
    }
    // views
    private final LinearLayout rootLayout;

    public final ImageView btnBack;

    public final LinearLayout laySpeakNow;

    public final ImageView micIcon;

    public final AppCompatImageView btnMic;

    public final AppCompatImageView btnClear;

    public final AppCompatImageView btnSend;

    /**
     * May be null until setFragment is called, and getFragment returns it as stored.
     */
    private View.OnClickListener fragment;

    /**
     * One bit a variable (0x1 fragment) and 0x2 for a full rebind.
     */
    private long pendingFlags = -1L;
    public FragmentSpeakPortalBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the root plus six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewIds));
    }
    private FragmentSpeakPortalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields, so onFieldChange is never expected to handle one.
        super(bindingComponent, root, 0);
        this.btnBack = (ImageView) bindings[1];
        this.laySpeakNow = (LinearLayout) bindings[2];
        this.micIcon = (ImageView) bindings[3];
        this.btnMic = (AppCompatImageView) bindings[4];
        this.btnClear = (AppCompatImageView) bindings[5];
        this.btnSend = (AppCompatImageView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentSpeakPortalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, Layouts.fragment_speak_portal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setFragment(View.OnClickListener fragment) {
        // The value is stored before the flag is set, so a rebind already scheduled still sees the
        // new listener.
        this.fragment = fragment;
        synchronized(this) {
            // Example: after invalidateAll leaves 0x2, this makes 0x3.
            pendingFlags |= 0x1L;
        }
        // Fires property-change callbacks registered on this binding, with the fragment id.
        notifyPropertyChanged(BindingIds.fragment);
        super.requestRebind();
    }

    public View.OnClickListener getFragment() {
        return fragment;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BindingIds.fragment is accepted, and any other id returns false. A value that is
        // not a View.OnClickListener throws ClassCastException at the cast.
        if (BindingIds.fragment == variableId) {
            setFragment((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear share the lock, so a setFragment running concurrently
            // sets its bit either before or after, never in between.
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
            // This is an assignment, so any 0x1 already pending is replaced rather than kept.
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: 0x3 or 0x2 returns true, and only 0 after executeBindings returns false.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
