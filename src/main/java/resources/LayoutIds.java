/*
 * Exposes the photo-to-video screens' layout ids as static, non-final ints copied from R when the
 * class initialises. Any assignment to a field changes the id that later readers get.
 */
package resources;

/**
 * Layout ids of the photo-to-video screens that the com.rentavio data-binding mapper registers.
 * Plain static ints set from R, like the other tables.
 */
public abstract class LayoutIds {
    public static int dialog_image_selector = R.layout.dialog_image_selector;
    public static int hug_dialog_premium = R.layout.hug_dialog_premium;
    public static int hug_dialog_progress = R.layout.hug_dialog_progress;
    public static int hug_dialog_token = R.layout.hug_dialog_token;
    public static int hug_fragment_history = R.layout.hug_fragment_history;
    public static int hug_fragment_result = R.layout.hug_fragment_result;
    public static int hug_fragment_upload_photo = R.layout.hug_fragment_upload_photo;
    public static int hug_item_history = R.layout.hug_item_history;
}
