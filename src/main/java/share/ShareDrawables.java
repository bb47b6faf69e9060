/*
 * Icon drawable ids of four share targets, copied from core's R when the class initialises;
 * ShareStrings holds the matching labels.
 */
package share;

import core.R;

/**
 * Drawable ids of the share targets. Plain static ints set from R, like the other tables.
 */
public abstract class ShareDrawables {
    public static int icWhatsapp = R.drawable.ic_share_whatsapp;
    public static int icMessenger = R.drawable.ic_share_messenger;
    public static int icTelegram = R.drawable.ic_share_telegram;
    public static int icSms = R.drawable.ic_share_sms;
}
