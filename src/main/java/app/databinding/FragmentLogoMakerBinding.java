/*
 * Binds a ConstraintLayout screen's views to typed fields. mapBindings walks the inflated tree
 * once and fills a twelve-slot array: slot 0 is the root, and slots 1–11 follow the ids registered
 * in sViewIds. Nine of those views are handed to the ButtonOverlayBinding constructor, and two
 * stay here as CardView fields. There are no layout variables or observables, so the rebind cycle
 * only sets and clears pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.Ids;

public class FragmentLogoMakerBinding extends ButtonOverlayBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Renumbering one here means changing the
        // matching cast in the private constructor, or a view lands in the wrong field or fails
        // its cast.
        sViewIds = new SparseIntArray();
        sViewIds.put(Ids.logoImage, 1);
        sViewIds.put(Ids.btnGenerate, 2);
        sViewIds.put(Ids.logoGuideline, 3);
        sViewIds.put(Ids.logoIconOne, 4);
        sViewIds.put(Ids.logoIconTwo, 5);
        sViewIds.put(Ids.logoTitle, 6);
        sViewIds.put(Ids.txtGraphic, 7);
        sViewIds.put(Ids.txtText, 8);
        sViewIds.put(Ids.logoHint, 9);
        sViewIds.put(Ids.imgGraphic, 10);
        sViewIds.put(Ids.imgText, 11);
    }
    // views
    private final ConstraintLayout rootLayout;

    public final CardView imgGraphic;

    public final CardView imgText;

    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until the
     * first executeBindings clears it.
     */
    private long pendingFlags = -1L;
    public FragmentLogoMakerBinding(DataBindingComponent bindingComponent, View root) {
        // The count 12 is the root slot plus the eleven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewIds));
    }
    private FragmentLogoMakerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 through 9 are passed in the order the ButtonOverlayBinding constructor takes its
        // view parameters. The 0 is the number of observed local fields, which agrees with
        // onFieldChange never handling any.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatButton) bindings[2]
            , (Guideline) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            );
        this.imgGraphic = (CardView) bindings[10];
        this.imgText = (CardView) bindings[11];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read from the root view.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // Sets the full-rebind flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only consumes the pending flags, and
            // hasPendingBindings turns false.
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
            // This is an assignment rather than an OR, and 0x1 is the only flag this class uses.
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: 0x1 after invalidateAll gives true, and 0 after executeBindings gives
            // false.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
