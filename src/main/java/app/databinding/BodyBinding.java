package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.Ids;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The main screen's body: an animation over the content.
 */
public final class BodyBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LottieAnimationView animationView;

    private BodyBinding(FrameLayout rootView, LottieAnimationView animationView) {
        this.rootView = rootView;
        this.animationView = animationView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BodyBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            return new BodyBinding((FrameLayout) rootView, animationView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
