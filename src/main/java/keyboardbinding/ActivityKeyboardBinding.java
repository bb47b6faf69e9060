/*
 * Wraps the inflated keyboard host layout and exposes its FrameLayout root. Instances come only
 * from inflate, because the constructor is private.
 */
package keyboardbinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.ixveto.app2024.android.R;

/** The keyboard screens' host (activity_keyboard): a nav host fills it. */
public final class ActivityKeyboardBinding implements ViewBinding {
    private final FrameLayout root;

    private ActivityKeyboardBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must set getRoot() as the
     * content view. The cast fails if the layout's root is not a FrameLayout.
     */
    public static ActivityKeyboardBinding inflate(LayoutInflater inflater) {
        return new ActivityKeyboardBinding((FrameLayout) inflater.inflate(R.layout.activity_keyboard, null, false));
    }
}
