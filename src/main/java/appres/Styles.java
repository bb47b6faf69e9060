/*
 * Stored as a non-final static int, read from R.style when the class loads.
 */
package appres;

import com.ixveto.app2024.android.R;

/** Resource ids the chat screens read, plain static ints set from R like the other tables. */
public abstract class Styles {
    public static int popupAnimation = R.style.PopupAnimation;
}
