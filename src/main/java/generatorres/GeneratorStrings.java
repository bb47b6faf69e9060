/*
 * Holds the notification title and text and the download start and error messages as string ids,
 * in non-final static fields.
 */
package generatorres;

import com.ixveto.app2024.android.R;

/**
 * Strings of the photo-to-video push service.
 */
public abstract class GeneratorStrings {
    public static int notificationTitle = R.string.video_notification_title;
    public static int notificationText = R.string.video_notification_text;
    public static int downloadStartedMessage = R.string.download_started_message;
    public static int downloadErrorMessage = R.string.download_error_message;
}
