/*
 * Keeps the keyboard nav host's id and its three destinations' ids as non-final static ints,
 * copied from R when the class loads.
 */
package keyboard;

import com.ixveto.app2024.android.R;

/** Ids of the keyboard screens' graph and its host. */
public abstract class KeyboardIds {
    public static int navHostFragment = R.id.keyboardNavHost;
    public static int introFragment = R.id.keyboardIntroFragment;
    public static int homeFragment = R.id.keyboardHomeFragment;
    public static int customFragment = R.id.keyboardCustomFragment;
}
