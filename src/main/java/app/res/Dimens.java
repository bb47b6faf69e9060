/*
 * Keeps integer identifiers in public static fields for other code to read. The numbered fields
 * are literals whose values rise with their suffix, and the named fields take their values from
 * R's color class when this class is initialized.
 */
package app.res;

public abstract class Dimens {
    /**
     * None of these fields is final, so they are not constant expressions and cannot be used as
     * switch labels, and any assignment is seen by every later reader.
     */
    public static int dimen001 = 2131099724;
    public static int dimen002 = 2131099730;
    public static int dimen003 = 2131099763;
    public static int dimen004 = 2131099774;
    public static int dimen005 = 2131099775;
    public static int dimen006 = 2131099858;
    public static int dimen007 = 2131099862;
    public static int dimen008 = 2131099871;
    public static int dimen009 = 2131099873;
    public static int dimen010 = 2131099884;
    public static int dimen011 = 2131099890;
    public static int dimen012 = 2131100563;
    public static int dimen013 = 2131100593;
    public static int dimen014 = 2131100600;
    public static int dimen015 = 2131100601;
    public static int dimen016 = 2131100602;
    public static int dimen017 = 2131100605;
    public static int dimen018 = 2131100613;
    public static int dimen019 = 2131100623;
    public static int dimen020 = 2131100628;
    public static int dimen021 = 2131100630;
    // start
    public static int gradientStart = R.color.gradientStart;
    public static int gradientEnd = R.color.gradientEnd;
    // creation
    public static int defaultMainColor = R.color.crop_main;
    public static int selectedTextColor = R.color.crop_selected_text;
    public static int buttonUnselectedBackground = R.color.crop_unselected_background;
    // settings
    public static int colorAuthLogIn = R.color.authLogIn;
    public static int colorAuth = R.color.auth;
}
