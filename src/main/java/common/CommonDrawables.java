/*
 * The id sits in a non-final static field and is read at access time.
 */
package common;

import com.ixveto.app2024.android.R;

/** Resource ids the chat screens read, plain static ints set from R like the other tables. */
public abstract class CommonDrawables {
    public static int bg_message = R.drawable.bg_message;
}
