/*
 * Keeps a tutorial page's title, subtitle and image view ids as non-final static ints copied from
 * R.
 */
package onboarding;

import com.ixveto.app2024.android.R;

/** Views of a WhatsApp tutorial page that the pager moves at their own rates. */
public abstract class PageIds {
    public static int titleText = R.id.pageTitle;
    public static int subtitleText = R.id.pageSubtitle;
    public static int imageContainer = R.id.pageImage;
}
