package app.views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The view-binding library's child lookup, under the name the bindings call. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
