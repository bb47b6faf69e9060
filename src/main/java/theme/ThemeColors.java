/*
 * One colour id, copied from core's R when the class initialises.
 */
package theme;

import core.R;

/**
 * Theme colour ids read by the paywall's package rows. Plain static ints set from R, like the
 * other tables.
 */
public abstract class ThemeColors {
    public static int selectedText = R.color.selected_text;
}
