/*
 * Binds the card layout to an UploadPhotoViewModel. It shows the remaining enabled count in a text
 * view and enables and colors the follow button from a Boolean. Changes arrive through
 * setViewModel() or from the two LiveData objects observed in slots 0 and 1, and each path sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings() then takes and clears the flags
 * under the lock and recomputes only the values whose masks match, so a count change leaves the
 * follow button alone.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.BindingIds;
import app.res.ColorRes;
import app.res.ViewIds;
import app.ui.upload.UploadPhotoViewModel;

import com.bridavio.db.model.HuggingSettings;

public class CardBinding extends CardBaseBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 1 has no entry in sViewsWithIds and receives the count string.
     */
    private final AppCompatTextView mboundView1;

    private final ConstraintLayout mboundView0;

    // bit 1: count data, bit 2: follow data, bit 4: view model, bit 8: full rebind
    private long mDirtyFlags;

    static {

        // Slots 1 and 2 are missing from this map. They hold the count text and the follow button,
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.headerBar, 3);
        sViewsWithIds.put(ViewIds.headerTitle, 4);
        sViewsWithIds.put(ViewIds.coverImage, 5);
        sViewsWithIds.put(ViewIds.badgeIcon, 6);
        sViewsWithIds.put(ViewIds.likeIcon, 7);
        sViewsWithIds.put(ViewIds.statusLabel, 8);
        sViewsWithIds.put(ViewIds.avatarImage, 9);
        sViewsWithIds.put(ViewIds.countCard, 10);
        sViewsWithIds.put(ViewIds.previewVideo, 11);
        sViewsWithIds.put(ViewIds.cardTitleText, 12);
        sViewsWithIds.put(ViewIds.titleCard, 13);
        sViewsWithIds.put(ViewIds.leftFrame, 14);
        sViewsWithIds.put(ViewIds.cardSubtitleText, 15);
        sViewsWithIds.put(ViewIds.commentIcon, 16);
        sViewsWithIds.put(ViewIds.playIcon, 17);
        sViewsWithIds.put(ViewIds.cardGuideline, 18);
        sViewsWithIds.put(ViewIds.infoCard, 19);
        sViewsWithIds.put(ViewIds.rightFrame, 20);
        sViewsWithIds.put(ViewIds.durationLabel, 21);
        sViewsWithIds.put(ViewIds.moreIcon, 22);
        sViewsWithIds.put(ViewIds.shareIcon, 23);
        sViewsWithIds.put(ViewIds.infoStatusText, 24);
    }

    public CardBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty-five slots: the root, the two bound views and ids for slots 3 to 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private CardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves the two LiveData slots used by onFieldChange() and
        // executeBindings(). Slot 2 becomes followUserButton.
        super(bindingComponent, root, 2, (ImageView) bindings[9], (FrameLayout) bindings[14], (FrameLayout) bindings[20], (AppCompatTextView) bindings[4], (AppCompatButton) bindings[2], (ImageView) bindings[5], (CardView) bindings[10], (ImageView) bindings[17], (ImageView) bindings[23], (Guideline) bindings[18], (ImageView) bindings[7], (ImageView) bindings[16], (ImageView) bindings[22], (CardView) bindings[13], (CardView) bindings[19], (VideoView) bindings[11], (LinearLayout) bindings[3], (ImageView) bindings[6], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[24], (AppCompatTextView) bindings[12]);
        // invalidateAll() below narrows this to bit 8, the full rebind.
        this.mDirtyFlags = -1L;
        this.followUserButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Reacts only to whole-object changes, setting bit 1 so the next rebind recomputes the count
     * text. Returning true tells the base binding to schedule that rebind.
     */
    private boolean onChangeCountData(LiveData<HuggingSettings> countData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same pattern for the follow flag, but it sets bit 2 so that only the button state is
     * recomputed.
     */
    private boolean onChangeFollowData(MutableLiveData<Boolean> followData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.viewModel == variableId) {
            this.setViewModel((UploadPhotoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These cases must match the registration slots used in executeBindings(): 0 for count and 1 for follow.
        switch (localFieldId) {
            case 0:
                // The cast is unchecked, because the object is whatever executeBindings()
                // registered in slot 0.
                return this.onChangeCountData((LiveData<HuggingSettings>) object, fieldId);
            case 1:
                return this.onChangeFollowData((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(UploadPhotoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 falls inside both masks used by executeBindings(), so a new model refreshes
            // both the count and the follow button.
            this.mDirtyFlags |= 4L;
        }
        // Notifies observers of this binding that the viewModel property changed, then schedules
        // the rebind.
        this.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step means changes that land during the rebind
            // set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        UploadPhotoViewModel vm = this.viewModel;

        LiveData<HuggingSettings> countData = null;
        HuggingSettings countSettings = null;

        String countString = null;

        LiveData<Boolean> followData = null;
        Boolean followValue = null;

        boolean followEnabled = false;
        int followTextColor = 0;

        // 15 is bits 1, 2, 4 and 8, so with none of them set there is nothing to recompute.
        if ((dirtyFlags & 15L) != 0L) {

            // 13 is bits 1, 4 and 8: a count change, a new model or a full rebind. Example: a
            // count LiveData update leaves dirtyFlags at 1, and 1 & 13 = 1 runs this branch while
            // 1 & 14 = 0 skips the follow branch.
            if ((dirtyFlags & 13L) != 0L) {

                if (vm != null) {
                    countData = vm.getCount();
                }

                // Points slot 0 at the current model's LiveData, so updates from a replaced
                // model's LiveData no longer reach onChangeCountData().
                this.updateLiveDataRegistration(0, countData);

                if (countData != null) {
                    countSettings = countData.getValue();
                }

                // With no model, no LiveData or a null settings value the text is "0"; a remaining
                // count of 3 becomes "3".
                countString = String.valueOf(countSettings != null ? countSettings.getRemainingEnabledCount() : 0);
            }

            // 14 is bits 2, 4 and 8: a follow change, a new model or a full rebind.
            if ((dirtyFlags & 14L) != 0L) {

                if (vm != null) {
                    followData = vm.getFollowUser();
                }

                this.updateLiveDataRegistration(1, followData);

                if (followData != null) {
                    followValue = followData.getValue();
                }

                // A null Boolean unboxes to false, so a missing value leaves the button disabled.
                boolean followFlag = ViewDataBinding.safeUnbox(followValue);

                if ((dirtyFlags & 14L) != 0L) {
                    if (followFlag) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }

                followEnabled = followFlag;

                // Picks the enabled or disabled text color and resolves it through the button's
                // context.
                followTextColor = getColorFromResource(
                        this.followUserButton,
                        followFlag
                                ? ColorRes.textEnabled
                                : ColorRes.textDisabled
                );
            }
        }

        // The view updates reuse the same masks, so a view is touched only when its value was
        // recomputed above.
        if ((dirtyFlags & 14L) != 0L) {
            this.followUserButton.setEnabled(followEnabled);
            this.followUserButton.setTextColor(followTextColor);
        }
        if ((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, countString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }
}
