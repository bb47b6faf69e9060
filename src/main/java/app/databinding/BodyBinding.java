package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixveto.app2024.android.R;

import androidx.viewbinding.ViewBindings;

/** The main screen's splash (main_body): a Lottie animation over the screen. */
public final class BodyBinding implements ViewBinding {
    private final FrameLayout root;
    public final LottieAnimationView animationView;

    private BodyBinding(FrameLayout root, LottieAnimationView animationView) {
        this.root = root;
        this.animationView = animationView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static BodyBinding bind(View root) {
        return new BodyBinding((FrameLayout) root, ViewBindings.findChildViewById(root, R.id.animationView));
    }
}
