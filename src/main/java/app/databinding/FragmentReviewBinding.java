package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.Layouts;

import com.ixveto.app2024.android.R;

public class FragmentReviewBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.imgIcon, 1);
        sViewIds.put(R.id.txtAppName, 2);
        sViewIds.put(R.id.txtOne, 3);
        sViewIds.put(R.id.imgStars, 4);
        sViewIds.put(R.id.txtRatings, 5);
        sViewIds.put(R.id.imgHeart1, 6);
        sViewIds.put(R.id.imgHeart2, 7);
        sViewIds.put(R.id.imgHeart3, 8);
        sViewIds.put(R.id.imgHeart4, 9);
    }
    // views
    private final LinearLayout rootLayout;

    public final ImageView imgIcon;

    public final AppCompatTextView txtAppName;

    public final AppCompatTextView txtOne;

    public final ImageView imgStars;

    public final AppCompatTextView txtRatings;

    public final ImageView imgHeart1;

    public final ImageView imgHeart2;

    public final ImageView imgHeart3;

    public final ImageView imgHeart4;

    /**
     * One bit a variable and 0x1 for a full rebind.
     */
    private long pendingFlags = -1L;
    public FragmentReviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewIds));
    }
    private FragmentReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imgIcon = (ImageView) bindings[1];
        this.txtAppName = (AppCompatTextView) bindings[2];
        this.txtOne = (AppCompatTextView) bindings[3];
        this.imgStars = (ImageView) bindings[4];
        this.txtRatings = (AppCompatTextView) bindings[5];
        this.imgHeart1 = (ImageView) bindings[6];
        this.imgHeart2 = (ImageView) bindings[7];
        this.imgHeart3 = (ImageView) bindings[8];
        this.imgHeart4 = (ImageView) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FragmentReviewBinding) ViewDataBinding.inflateInternal(inflater, Layouts.fragment_review, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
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
