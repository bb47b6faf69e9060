/*
 * Keeps three button view ids as non-final static ints copied from R.
 */
package picker;

import com.ixveto.app2024.android.R;

/**
 * The image picker's buttons: cancel, the camera icon and the gallery button.
 */
public abstract class ViewIds {
    public static int cancel = R.id.cancelButton;
    public static int camera = R.id.iconImage;
    public static int gallery = R.id.confirmButton;
}
