/*
 * Gathers four string ids in non-final static fields; three come from core.R, and sources_count
 * comes from the app's own R class.
 */
package common;

import core.R;

/**
 * String ids shared by several screens. Plain static ints set from R, like the other tables.
 */
public abstract class CommonStrings {
    public static int purchaseError = R.string.purchase_error;
    public static int sources_count = com.ixveto.app2024.android.R.string.sources_count;
    public static int licences = R.string.settings_licences;
    public static int auth = R.string.settings_auth;
}
