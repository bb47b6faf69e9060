/*
 * Keeps the check mark drawable id as the selected mark, in a non-final static field.
 */
package coreres;

import com.ixveto.app2024.android.R;

/** Resource ids the chat screens read, plain static ints set from R like the other tables. */
public abstract class CoreDrawables {
    public static int selectedMark = R.drawable.check_mark;
}
