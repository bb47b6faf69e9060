/*
 * Keeps the graph's resource id as a non-final static int copied from R.
 */
package keyboard;

import com.ixveto.app2024.android.R;

/** The keyboard screens' navigation graph. */
public abstract class NavGraphIds {
    public static int keyboardGraph = R.xml.nav_keyboard;
}
