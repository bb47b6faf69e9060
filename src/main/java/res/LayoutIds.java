/*
 * Exposes the premium screens' layout ids as static, non-final ints copied from R when the class
 * is first initialised. Callers read the id through this table rather than from R. Because the
 * fields are not final, an assignment to one changes the id that every later reader sees.
 */
package res;

/**
 * Layout ids of the premium screens that the com.bridavio data-binding mapper registers. Plain
 * static ints set from R, like the other tables.
 */
public abstract class LayoutIds {
    public static int dialog_classic_premium = R.layout.dialog_classic_premium;
    public static int dialog_classic_x_premium = R.layout.dialog_classic_x_premium;
    public static int dialog_compact_premium = R.layout.dialog_compact_premium;
    public static int dialog_language_picker = R.layout.dialog_language_picker;
    public static int dialog_reject = R.layout.dialog_reject;
    public static int dialog_subscription_management = R.layout.dialog_subscription_management;
    public static int free_trial_animation = R.layout.free_trial_animation;
    public static int item_classic_premium_package = R.layout.item_classic_premium_package;
    public static int item_compact_premium_package = R.layout.item_compact_premium_package;
    public static int item_country = R.layout.item_country;
    public static int premium_compact_privilege_item = R.layout.premium_compact_privilege_item;
}
