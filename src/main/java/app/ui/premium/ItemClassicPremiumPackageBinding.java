/*
 * Binds one package row of the classic paywall, a layout with no expressions to evaluate. The
 * static inflate builds the layout through inflateInternal with the default component, which ends
 * in the public constructor; that maps the root and four text views into an array, and the private
 * constructor exposes them. The root itself is public as cardBestOffer, and the binding cycle only
 * sets and clears dirtyFlags.
 */
package app.ui.premium;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.core.IdRes;
import res.LayoutIds;

/**
 * Binds one package row of the classic paywall. The root is the selectable card.
 */
public class ItemClassicPremiumPackageBinding extends ViewDataBinding {

    /**
     * The four text views take slots 1 to 4; the root is not listed because it goes in slot 0.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    public final AppCompatTextView tvPeriodTitle;

    public final AppCompatTextView tvPackagePeriod;

    public final AppCompatTextView tvPricePerWeek;

    public final AppCompatTextView tvBestOffer;

    public final LinearLayout cardBestOffer;

    private long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(IdRes.tvPeriodTitle, 1);
        VIEWS_WITH_IDS.put(IdRes.tvPackagePeriod, 2);
        VIEWS_WITH_IDS.put(IdRes.tvPricePerWeek, 3);
        VIEWS_WITH_IDS.put(IdRes.tvBestOffer, 4);
    }

    /**
     * attachToRoot follows LayoutInflater: when true the row is added to root at once, and when
     * false root only supplies layout parameters and the caller adds the row.
     */
    public static ItemClassicPremiumPackageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_classic_premium_package, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public ItemClassicPremiumPackageBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, VIEWS_WITH_IDS));
    }

    private ItemClassicPremiumPackageBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.tvPeriodTitle = (AppCompatTextView) bindings[1];
        this.tvPackagePeriod = (AppCompatTextView) bindings[2];
        this.tvPricePerWeek = (AppCompatTextView) bindings[3];
        this.tvBestOffer = (AppCompatTextView) bindings[4];
        this.cardBestOffer = (LinearLayout) bindings[0];
        // Drops the layout's binding tag from the card root, which setRootTag then points at this
        // binding.
        this.cardBestOffer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending; 1 is the only bit this layout uses.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
