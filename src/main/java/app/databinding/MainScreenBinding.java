package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.res.Ids;
import app.res.Layouts;
import androidx.viewbinding.ViewBindings;

/**
 * Plain view holder. bind looks each view up once and keeps no pending state.
 */
public final class MainScreenBinding {
    private final ConstraintLayout rootLayout;

    public final HeaderBinding header;
 
    public final BodyBinding body;
 
    public final FrameLayout frame;
 
    public final FragmentContainerView fragmentContainer;
 
    public final AppCompatTextView titleText;

    private MainScreenBinding(ConstraintLayout rootLayout, HeaderBinding header, BodyBinding body
        , FrameLayout frame, FragmentContainerView fragmentContainer
        , AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.header = header;
        this.body = body;
        this.frame = frame;
        this.fragmentContainer = fragmentContainer;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * With no parent the root is inflated detached, so no parent's layout parameters are applied
     * to it.
     */
    public static MainScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Always inflates unattached and adds the view by hand, so bind gets the same root either
        // way. Passing attachToRoot true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(Layouts.mainScreen, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are checked in the order header, body, frame, fragment container, title, and the first
     * missing one stops the lookup. The root must be a ConstraintLayout or the cast below fails.
     */
    public static MainScreenBinding bind(View root) {
        // id holds the view that was looked up last, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = Ids.header;
            HeaderBinding header;
            View _header = ViewBindings.findChildViewById(root, id);
            if (_header != null) {
                header = HeaderBinding.bind(_header);
                id = Ids.body;
                BodyBinding body;
                View _body = ViewBindings.findChildViewById(root, id);
                if (_body != null) {
                    body = BodyBinding.bind(_body);
                    id = Ids.frame;
                    FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(root, id);
                    if (frame != null) {
                        id = Ids.fragmentContainer;
                        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
                        if (fragmentContainer != null) {
                            id = Ids.mainTitle;
                            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                            if (titleText != null) {
                                return new MainScreenBinding((ConstraintLayout) root, header, body, frame
                                , fragmentContainer
                                , titleText
                                );
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Reached only when a lookup returned null, and id is then that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
