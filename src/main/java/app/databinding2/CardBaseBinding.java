/*
 * Exposes the views of a media card layout as public final fields, plus an UploadPhotoViewModel
 * that the concrete binding reads when it rebinds. The views include an avatar, a cover, action
 * icons, titled cards, a video view, a follow button and several text views. The subclass supplies
 * the located views through the constructor and implements setViewModel(). In CardBinding, that
 * implementation marks the model dirty and schedules a rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ui.upload.UploadPhotoViewModel;

public abstract class CardBaseBinding extends ViewDataBinding {

    public final ImageView avatarImage;
    public final ImageView badgeIcon;
    public final ImageView commentIcon;
    public final CardView countCard;
    public final AppCompatButton followUserButton;
    public final ImageView coverImage;
    public final Guideline guideline;
    public final CardView infoCard;
    public final FrameLayout leftFrame;
    public final ImageView likeIcon;
    /**
     * Set only through setViewModel(). It is protected so the subclass can read it during
     * executeBindings(). It may be null, in which case CardBinding falls back to a count of "0"
     * and a disabled follow button.
     */
    protected UploadPhotoViewModel viewModel;
    public final ImageView moreIcon;

    public final AppCompatTextView nameText;
    public final ImageView playIcon;
    public final FrameLayout rightFrame;

    public final ImageView shareIcon;

    public final CardView titleCard;

    public final LinearLayout headerBar;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView durationText;

    public final AppCompatTextView statusText;

    public final AppCompatTextView infoStatusText;

    public final AppCompatTextView titleText;

    public final VideoView videoView;

    /**
     * Twenty-three views arrive in the order the subclass lists them and are stored as given. None
     * is checked for null.
     */
    protected CardBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatarImage, FrameLayout leftFrame, FrameLayout rightFrame, AppCompatTextView nameText, AppCompatButton followUserButton, ImageView coverImage, CardView countCard, ImageView playIcon, ImageView shareIcon, Guideline guideline, ImageView likeIcon, ImageView commentIcon, ImageView moreIcon, CardView titleCard, CardView infoCard, VideoView videoView, LinearLayout headerBar, ImageView badgeIcon, AppCompatTextView subtitleText, AppCompatTextView durationText, AppCompatTextView statusText, AppCompatTextView infoStatusText, AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.nameText = nameText;
        this.followUserButton = followUserButton;
        this.coverImage = coverImage;
        this.countCard = countCard;
        this.playIcon = playIcon;
        this.shareIcon = shareIcon;
        this.guideline = guideline;
        this.likeIcon = likeIcon;
        this.commentIcon = commentIcon;
        this.moreIcon = moreIcon;
        this.titleCard = titleCard;
        this.infoCard = infoCard;
        this.videoView = videoView;
        this.headerBar = headerBar;
        this.badgeIcon = badgeIcon;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.statusText = statusText;
        this.infoStatusText = infoStatusText;
        this.titleText = titleText;
    }

    /**
     * CardBinding's version stores the model, sets its view-model dirty bit and requests a rebind.
     */
    public abstract void setViewModel(UploadPhotoViewModel viewModel);
}
