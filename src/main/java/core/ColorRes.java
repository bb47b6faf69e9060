/*
 * Keeps the accent colour id in a non-final static field.
 */
package core;

/**
 * Colour ids read by the compact paywall. Plain static ints set from R, like the other tables.
 */
public abstract class ColorRes {
    public static int accent = R.color.accent;
}
