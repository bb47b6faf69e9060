/*
 * Label string ids of four share targets, copied from core's R when the class initialises; the
 * icons sit in ShareDrawables.
 */
package share;

import core.R;

/**
 * String ids of the share targets. Plain static ints set from R, like the other tables.
 */
public abstract class ShareStrings {
    public static int whatsapp = R.string.share_whatsapp;
    public static int messenger = R.string.share_messenger;
    public static int telegram = R.string.share_telegram;
    public static int sms = R.string.share_sms;
}
