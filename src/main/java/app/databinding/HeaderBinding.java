package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.Ids;

/**
 * The main screen's top bar: home, discovery and history tabs, each an icon and a label.
 */
public final class HeaderBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout clRoot;

    public final ImageView ivHome;

    public final AppCompatTextView tvHome;

    public final ImageView ivDiscovery;

    public final AppCompatTextView tvDiscovery;

    public final ImageView ivHistory;

    public final AppCompatTextView tvHistory;

    private HeaderBinding(ConstraintLayout rootView, ConstraintLayout clRoot, ImageView ivHome, AppCompatTextView tvHome, ImageView ivDiscovery, AppCompatTextView tvDiscovery, ImageView ivHistory, AppCompatTextView tvHistory) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivHome = ivHome;
        this.tvHome = tvHome;
        this.ivDiscovery = ivDiscovery;
        this.tvDiscovery = tvDiscovery;
        this.ivHistory = ivHistory;
        this.tvHistory = tvHistory;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static HeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.ivHome;
            ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
            if (ivHome == null) {
                break missingId;
            }
            id = Ids.tvHome;
            AppCompatTextView tvHome = ViewBindings.findChildViewById(rootView, id);
            if (tvHome == null) {
                break missingId;
            }
            id = Ids.ivDiscovery;
            ImageView ivDiscovery = ViewBindings.findChildViewById(rootView, id);
            if (ivDiscovery == null) {
                break missingId;
            }
            id = Ids.tvDiscovery;
            AppCompatTextView tvDiscovery = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscovery == null) {
                break missingId;
            }
            id = Ids.ivHistory;
            ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivHistory == null) {
                break missingId;
            }
            id = Ids.tvHistory;
            AppCompatTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }
            return new HeaderBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, ivHome, tvHome, ivDiscovery, tvDiscovery, ivHistory, tvHistory);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
