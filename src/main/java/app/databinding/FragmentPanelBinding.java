package app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixveto.app2024.android.R;

import androidx.viewbinding.ViewBindings;

/** The add menu of the assistant screens (fragment_panel): camera and gallery. */
public final class FragmentPanelBinding implements ViewBinding {
    private final LinearLayout root;
    public final AppCompatTextView btnCamera;
    public final AppCompatTextView btnGallery;

    private FragmentPanelBinding(LinearLayout root, AppCompatTextView btnCamera, AppCompatTextView btnGallery) {
        this.root = root;
        this.btnCamera = btnCamera;
        this.btnGallery = btnGallery;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentPanelBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_panel, null, false);
        return new FragmentPanelBinding(root, ViewBindings.findChildViewById(root, R.id.btnCamera),
                ViewBindings.findChildViewById(root, R.id.btnGallery));
    }
}
