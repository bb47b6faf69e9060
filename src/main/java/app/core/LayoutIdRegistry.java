/*
 * Copies four R.layout ids into public static, non-final int fields at class initialization;
 * callers read them statically, and any code may reassign them.
 */
package app.core;

/**
 * Layout ids of the premium screens. Plain static ints set from R, like the other tables.
 */
public abstract class LayoutIdRegistry {
    public static int freeTrialAnimation = R.layout.free_trial_animation;
    public static int premiumCompactPrivilegeItem = R.layout.premium_compact_privilege_item;
    public static int premiumCompact = R.layout.dialog_compact_premium;
    public static int dialogReject = R.layout.dialog_reject;
}
