package app.design;

import com.ixveto.app2024.android.R;

/**
 * Sizes of the crop dialog's ratio buttons.
 */
public abstract class Dims {
    public static int cornerRadius = R.dimen.crop_button_corner_radius;
    public static int width = R.dimen.crop_button_width;
    public static int height = R.dimen.crop_button_height;
}
