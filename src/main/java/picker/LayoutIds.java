/*
 * Keeps the picker's layout id as a non-final static int.
 */
package picker;

import com.ixveto.app2024.android.R;

/**
 * Layouts of the image picker dialog.
 */
public abstract class LayoutIds {
    public static int imagePicker = R.layout.dialog_image_selector;
}
