/*
 * Keeps one colour id in a non-final static field.
 */
package core;

/**
 * Colour ids read by the paywall's package rows. Plain static ints set from R, like the other
 * tables.
 */
public abstract class ColorIds {
    public static int unselectedTint = R.color.unselected_tint;
}
