/*
 * Keeps two layout ids as non-final static ints, read once from R when the class loads.
 */
package oceanres;

import com.ixveto.app2024.android.R;

/**
 * Layout ids that the com.valsaria data-binding mapper registers. Plain static ints set from R,
 * like the other tables.
 */
public abstract class PaywallLayoutIds {
    public static int o_dialog_paywall_loading = R.layout.o_dialog_paywall_loading;
    public static int o_item_apps = R.layout.o_item_apps;
}
