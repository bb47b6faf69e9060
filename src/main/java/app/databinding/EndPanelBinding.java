/*
 * Wraps the result panel's view tree in plain view binding, with no data binding or rebinding.
 * bind looks up each required child of a LinearLayout root by id and either returns a binding
 * holding all ten views or throws. The lookups run in a fixed order inside a labeled block, and
 * the first one that comes back null exits the block, so the exception names the earliest missing
 * view. getRoot hands back the same root that was passed to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.Ids;

import com.ebr163.bifacialview.view.BifacialView;

/**
 * The result panel of the image result screen.
 */
public final class EndPanelBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatTextView topPanelTitle;

    public final AppCompatTextView resultTitle;

    public final AppCompatTextView resultDesc;

    public final BifacialView beforeAfterView;

    public final AppCompatButton btnExit;

    public final AppCompatButton savePhoto;

    public final AppCompatButton shareImage;

    public final AppCompatButton regenerateImage;

    public final AppCompatButton btnSubsc;

    public final AppCompatButton showPrompt;

    private EndPanelBinding(LinearLayout rootView, AppCompatTextView topPanelTitle, AppCompatTextView resultTitle, AppCompatTextView resultDesc, BifacialView beforeAfterView, AppCompatButton btnExit, AppCompatButton savePhoto, AppCompatButton shareImage, AppCompatButton regenerateImage, AppCompatButton btnSubsc, AppCompatButton showPrompt) {
        this.rootView = rootView;
        this.topPanelTitle = topPanelTitle;
        this.resultTitle = resultTitle;
        this.resultDesc = resultDesc;
        this.beforeAfterView = beforeAfterView;
        this.btnExit = btnExit;
        this.savePhoto = savePhoto;
        this.shareImage = shareImage;
        this.regenerateImage = regenerateImage;
        this.btnSubsc = btnSubsc;
        this.showPrompt = showPrompt;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be the LinearLayout itself, because it is cast at the end; a different root
     * type fails with ClassCastException, and only after every child was found.
     */
    public static EndPanelBinding bind(View rootView) {
        // Holds the id of the view being looked up, so after a break it still names the view that
        // was missing.
        int id;
        // Every null check leaves this block by break, which skips the return and reaches the
        // throw below.
        missingId: {
            id = Ids.topPanelTitle;
            // Returns null when no child of rootView has this id; a view that is found but is of
            // another class fails the assignment with ClassCastException.
            AppCompatTextView topPanelTitle = ViewBindings.findChildViewById(rootView, id);
            if (topPanelTitle == null) {
                break missingId;
            }
            id = Ids.resultTitle;
            AppCompatTextView resultTitle = ViewBindings.findChildViewById(rootView, id);
            if (resultTitle == null) {
                break missingId;
            }
            id = Ids.resultDesc;
            AppCompatTextView resultDesc = ViewBindings.findChildViewById(rootView, id);
            if (resultDesc == null) {
                break missingId;
            }
            id = Ids.beforeAfterView;
            BifacialView beforeAfterView = ViewBindings.findChildViewById(rootView, id);
            if (beforeAfterView == null) {
                break missingId;
            }
            id = Ids.btnExit;
            AppCompatButton btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }
            id = Ids.savePhoto;
            AppCompatButton savePhoto = ViewBindings.findChildViewById(rootView, id);
            if (savePhoto == null) {
                break missingId;
            }
            id = Ids.shareImage;
            AppCompatButton shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }
            id = Ids.regenerateImage;
            AppCompatButton regenerateImage = ViewBindings.findChildViewById(rootView, id);
            if (regenerateImage == null) {
                break missingId;
            }
            id = Ids.btnSubsc;
            AppCompatButton btnSubsc = ViewBindings.findChildViewById(rootView, id);
            if (btnSubsc == null) {
                break missingId;
            }
            id = Ids.showPrompt;
            AppCompatButton showPrompt = ViewBindings.findChildViewById(rootView, id);
            if (showPrompt == null) {
                break missingId;
            }
            // Reached only when all ten lookups succeeded.
            return new EndPanelBinding((LinearLayout) rootView, topPanelTitle, resultTitle, resultDesc, beforeAfterView, btnExit, savePhoto, shareImage, regenerateImage, btnSubsc, showPrompt);
        }
        // Example: if topPanelTitle through shareImage are found but regenerateImage is not, id
        // still holds Ids.regenerateImage and the message ends with that id's resource name;
        // getResourceName itself throws Resources.NotFoundException for an id with no resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
