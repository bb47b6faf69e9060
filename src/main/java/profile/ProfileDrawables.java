/*
 * Keeps one drawable id from core's R as a non-final static int.
 */
package profile;

import core.R;

/**
 * Drawable ids of the profile rows. Plain static ints set from R, like the other tables.
 */
public abstract class ProfileDrawables {
    public static int icWpProfile = R.drawable.ic_wp_profile;
}
