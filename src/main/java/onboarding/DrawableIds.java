/*
 * Keeps the first and third pages' background drawable ids as non-final static ints.
 */
package onboarding;

import com.ixveto.app2024.android.R;

/** Backgrounds of the WhatsApp pager's pages. */
public abstract class DrawableIds {
    public static int firstPage = R.drawable.wa_page_first;
    public static int thirdPage = R.drawable.wa_page_third;
}
