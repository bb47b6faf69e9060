/*
 * Binds a LinearLayout screen with brand and prompt entry rows to fourteen typed view fields. The
 * static inflate method inflates the layout through ViewDataBinding.inflateInternal, which yields
 * this class. The public constructor then runs mapBindings to fill a fifteen-slot array, and the
 * private constructor casts each slot into its field. No variables or observables exist, so
 * invalidateAll, executeBindings and hasPendingBindings only move pendingFlags between 0x1 and 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Layouts;

import com.ixveto.app2024.android.R;

public class FragmentLogoPromptBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // Slot numbers 1–14 must match the indexes read in the private constructor. Slot 0 is
        // reserved for the root.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.txtBrand, 1);
        sViewIds.put(R.id.layBrand, 2);
        sViewIds.put(R.id.edtBrand, 3);
        sViewIds.put(R.id.imgShadowBrand, 4);
        sViewIds.put(R.id.btnBrandReset, 5);
        sViewIds.put(R.id.txtErrorBrand, 6);
        sViewIds.put(R.id.layPrompt, 7);
        sViewIds.put(R.id.edtPrompt, 8);
        sViewIds.put(R.id.imgShadowPrompt, 9);
        sViewIds.put(R.id.btnPromptReset, 10);
        sViewIds.put(R.id.btnPromptList, 11);
        sViewIds.put(R.id.txtErrorPrompt, 12);
        sViewIds.put(R.id.rvPrompts, 13);
        sViewIds.put(R.id.btnGenerate, 14);
    }
    // views
    private final LinearLayout rootLayout;

    public final AppCompatTextView txtBrand;

    public final LinearLayout layBrand;

    public final AppCompatEditText edtBrand;

    public final ImageView imgShadowBrand;

    public final AppCompatImageView btnBrandReset;

    public final AppCompatTextView txtErrorBrand;

    public final LinearLayout layPrompt;

    public final AppCompatEditText edtPrompt;

    public final ImageView imgShadowPrompt;

    public final AppCompatImageView btnPromptReset;

    public final AppCompatImageView btnPromptList;

    public final AppCompatTextView txtErrorPrompt;

    public final RecyclerView rvPrompts;

    public final AppCompatButton btnGenerate;

    /**
     * One bit a variable and 0x1 for a full rebind.
     */
    private long pendingFlags = -1L;
    public FragmentLogoPromptBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the root plus the fourteen ids. An id missing from the inflated tree leaves its
        // slot null, and casting null succeeds, so the field simply stays null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewIds));
    }
    private FragmentLogoPromptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observed local fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.txtBrand = (AppCompatTextView) bindings[1];
        this.layBrand = (LinearLayout) bindings[2];
        this.edtBrand = (AppCompatEditText) bindings[3];
        this.imgShadowBrand = (ImageView) bindings[4];
        this.btnBrandReset = (AppCompatImageView) bindings[5];
        this.txtErrorBrand = (AppCompatTextView) bindings[6];
        this.layPrompt = (LinearLayout) bindings[7];
        this.edtPrompt = (AppCompatEditText) bindings[8];
        this.imgShadowPrompt = (ImageView) bindings[9];
        this.btnPromptReset = (AppCompatImageView) bindings[10];
        this.btnPromptList = (AppCompatImageView) bindings[11];
        this.txtErrorPrompt = (AppCompatTextView) bindings[12];
        this.rvPrompts = (RecyclerView) bindings[13];
        this.btnGenerate = (AppCompatButton) bindings[14];
        // The root comes from slot 0. Each assignment reads a distinct slot, so their order does
        // not matter.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings read from the root.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Uses the default DataBindingComponent. attachToRoot follows LayoutInflater rules, so root
     * may be null when attachToRoot is false.
     */
    public static FragmentLogoPromptBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, Layouts.fragment_logo_prompt, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen under one lock, so a flag set from another thread lands
        // either before the snapshot or after the clear.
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
            pendingFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: right after construction pendingFlags is 0x1 and this returns true; after
            // executeBindings it is 0 and this returns false.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
