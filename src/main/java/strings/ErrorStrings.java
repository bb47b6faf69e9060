/*
 * Two string ids, copied from R when the class initialises, for the upload's premium and
 * missing-input messages.
 */
package strings;

import com.ixveto.app2024.android.R;

/**
 * Error strings of the photo upload.
 */
public abstract class ErrorStrings {
    public static int notPremiumMessage = R.string.not_premium_message;
    public static int premiumMissingInputMessage = R.string.premium_missing_input_message;
}
