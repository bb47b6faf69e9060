package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixveto.app2024.android.R;

import androidx.viewbinding.ViewBindings;

/** The WhatsApp flow (activity_whatsapp): its pager and the close button. */
public final class ActivityWhatsappBinding implements ViewBinding {
    private final FrameLayout root;
    public final ViewPager2 pager;
    public final ImageView btnClose;

    private ActivityWhatsappBinding(FrameLayout root, ViewPager2 pager, ImageView btnClose) {
        this.root = root;
        this.pager = pager;
        this.btnClose = btnClose;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityWhatsappBinding inflate(LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_whatsapp, null, false);
        return new ActivityWhatsappBinding(root, ViewBindings.findChildViewById(root, R.id.pager),
                ViewBindings.findChildViewById(root, R.id.btnClose));
    }
}
