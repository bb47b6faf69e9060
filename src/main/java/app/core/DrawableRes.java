/*
 * Holds drawable resource ids in public, non-final static ints, grouped by the screens named in
 * its comments; each starts as the matching R.drawable id.
 */
package app.core;

/**
 * Drawable ids read by the app's code. Plain static ints set from R, like the other tables.
 */
public abstract class DrawableRes {
    // premium bindings
    public static int privilegeOneIcon = R.drawable.privilege_one_icon;
    public static int privilegeTwoIcon = R.drawable.privilege_two_icon;
    public static int privilegeThreeIcon = R.drawable.privilege_three_icon;
    // start
    public static int primaryIcon = R.drawable.ic_notification;
    /**
     * Several fields share a drawable: ic_notification_large backs secondaryIcon and largeIcon,
     * and ic_notification backs primaryIcon, smallIcon and icNotification.
     */
    public static int secondaryIcon = R.drawable.ic_notification_large;
    // creation
    public static int largeIcon = R.drawable.ic_notification_large;
    public static int smallIcon = R.drawable.ic_notification;
    // settings
    public static int icShare = R.drawable.ic_share;
    public static int icNotification = R.drawable.ic_notification;
    public static int icSubscriptionManagement = R.drawable.ic_subscription_management;
    public static int icLicences = R.drawable.ic_licences;
    public static int icRate = R.drawable.ic_rate;
    public static int bgSettingsItem = R.drawable.bg_settings_item;
}
