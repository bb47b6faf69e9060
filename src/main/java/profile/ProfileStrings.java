/*
 * Keeps one string id from core's R as a non-final static int.
 */
package profile;

import core.R;

/**
 * String ids of the profile rows. Plain static ints set from R, like the other tables.
 */
public abstract class ProfileStrings {
    public static int wpProfile = R.string.settings_wp_profile;
}
