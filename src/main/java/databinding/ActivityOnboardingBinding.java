package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixveto.app2024.android.R;

import androidx.viewbinding.ViewBindings;

/** The onboarding screen (activity_onboarding): the page pager and the continue button. */
public final class ActivityOnboardingBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final ContentPager contentPager;
    public final AppCompatButton btnContinue;

    private ActivityOnboardingBinding(ConstraintLayout root, ViewPager2 pager, AppCompatButton btnContinue) {
        this.root = root;
        this.contentPager = new ContentPager(pager);
        this.btnContinue = btnContinue;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityOnboardingBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_onboarding, null, false);
        return new ActivityOnboardingBinding((ConstraintLayout) root,
                ViewBindings.findChildViewById(root, R.id.contentPager),
                ViewBindings.findChildViewById(root, R.id.btnContinue));
    }

    /** The pager the onboarding pages are shown in. */
    public static final class ContentPager {
        public final ViewPager2 pager;

        ContentPager(ViewPager2 pager) {
            this.pager = pager;
        }

        public void setPages(RecyclerView.Adapter<?> pages) {
            pager.setAdapter(pages);
        }
    }
}
