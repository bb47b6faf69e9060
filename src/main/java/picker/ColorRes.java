/*
 * Keeps one colour id as a non-final static int copied from R.
 */
package picker;

import com.ixveto.app2024.android.R;

/**
 * Colours of the image picker dialog.
 */
public abstract class ColorRes {
    public static int dialogBackground = R.color.picker_dialog_background;
}
