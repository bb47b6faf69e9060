/*
 * Binds one package row of the compact paywall, a layout without variables or expressions. inflate
 * goes through inflateInternal with the default data-binding component, which calls the public
 * constructor. mapBindings fills a five-slot array with the root and four views, and the private
 * constructor casts each to its type; cardBestOffer is a text view here, unlike in the classic
 * row.
 */
package app.ui.premium;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.core.IdRes;
import res.LayoutIds;

/**
 * Binds one package row of the compact paywall: a check mark, the title, the price and the
 * best-offer badge.
 */
public class ItemCompactPremiumPackageBinding extends ViewDataBinding {

    /**
     * Slots 1 to 4 follow the order the constructor reads them: the image, the title, the price,
     * then cardBestOffer.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    public final AppCompatImageView cbItem;

    public final AppCompatTextView txtTitle;

    public final AppCompatTextView txtPrice;

    public final AppCompatTextView cardBestOffer;

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(IdRes.cbItem, 1);
        VIEWS_WITH_IDS.put(IdRes.txtTitle, 2);
        VIEWS_WITH_IDS.put(IdRes.txtPrice, 3);
        VIEWS_WITH_IDS.put(IdRes.cardBestOffer, 4);
    }

    public static ItemCompactPremiumPackageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates the compact row layout; with attachToRoot false the caller must add the
        // returned root itself.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_compact_premium_package, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public ItemCompactPremiumPackageBinding(DataBindingComponent component, View root) {
        // Array length 5 covers the root at slot 0 and the four mapped ids.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, VIEWS_WITH_IDS));
    }

    private ItemCompactPremiumPackageBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.cbItem = (AppCompatImageView) bindings[1];
        this.txtTitle = (AppCompatTextView) bindings[2];
        this.txtPrice = (AppCompatTextView) bindings[3];
        this.cardBestOffer = (AppCompatTextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty so that a first pass is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings zeroes the flag; invalidateAll makes it
            // true again.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions, so a pass only clears the flag.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
