package app.media;

import com.ixveto.app2024.android.R;

/** Strings the image result screen reads, plain static ints set from R like the other tables. */
public abstract class ResourceIdsGroupD {
    public static int leave_confirm_text = R.string.leave_confirm_text;
    public static int cancel_confirm_text = R.string.cancel_confirm_text;
}
