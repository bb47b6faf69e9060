package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixveto.app2024.android.R;

import androidx.viewbinding.ViewBindings;

/** The main screen's bottom bar (main_header): Home, History and Discovery, an icon and a label each. */
public final class HeaderBinding implements ViewBinding {
    public final ConstraintLayout clRoot;
    public final ImageView ivHome;
    public final AppCompatTextView tvHome;
    public final ImageView ivHistory;
    public final AppCompatTextView tvHistory;
    public final ImageView ivDiscovery;
    public final AppCompatTextView tvDiscovery;

    private HeaderBinding(ConstraintLayout clRoot, ImageView ivHome, AppCompatTextView tvHome, ImageView ivHistory,
            AppCompatTextView tvHistory, ImageView ivDiscovery, AppCompatTextView tvDiscovery) {
        this.clRoot = clRoot;
        this.ivHome = ivHome;
        this.tvHome = tvHome;
        this.ivHistory = ivHistory;
        this.tvHistory = tvHistory;
        this.ivDiscovery = ivDiscovery;
        this.tvDiscovery = tvDiscovery;
    }

    @Override
    public ConstraintLayout getRoot() {
        return clRoot;
    }

    public static HeaderBinding bind(View root) {
        return new HeaderBinding((ConstraintLayout) root,
                ViewBindings.findChildViewById(root, R.id.ivHome),
                ViewBindings.findChildViewById(root, R.id.tvHome),
                ViewBindings.findChildViewById(root, R.id.ivHistory),
                ViewBindings.findChildViewById(root, R.id.tvHistory),
                ViewBindings.findChildViewById(root, R.id.ivDiscovery),
                ViewBindings.findChildViewById(root, R.id.tvDiscovery));
    }
}
