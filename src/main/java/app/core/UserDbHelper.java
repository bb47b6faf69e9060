/*
 * Exposes one R.color id as a public static, reassignable int.
 */
package app.core;

/**
 * Colours of the crop dialog.
 */
public abstract class UserDbHelper {
    public static int colorUnselected = R.color.crop_unselected_text;
}
