package app.res;

/**
 * Colour ids read by the photo-to-video bindings. Plain static ints set from R, like the other
 * tables.
 */
public abstract class ColorRes {
    public static int textEnabled = R.color.textEnabled;
    public static int textDisabled = R.color.textDisabled;
}
