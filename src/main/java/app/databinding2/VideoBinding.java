/*
 * Binds the video layout to a ResultViewModel, dimming and disabling the left and right frames
 * while the current task has no title. A new model from setViewModel() or an update of the
 * observed results LiveData sets a dirty bit and requests a rebind. executeBindings() then takes
 * and clears the flags under the lock, re-registers slot 0 to the model's current LiveData and
 * applies alpha and enabled state to both frames.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.CreationTask;
import app.res.BindingIds;
import app.res.ViewIds;
import app.result.ResultViewModel;

public class VideoBinding extends VideoBaseBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Ids fill slots 3 to 8. Slots 1 and 2 are the two frames, whose tags the constructor clears,
     * and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mboundView0;

    // bit 1: results data, bit 2: view model, bit 4: full rebind
    private long mDirtyFlags;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.startGuideline, 3);
        sViewsWithIds.put(ViewIds.endGuideline, 4);
        sViewsWithIds.put(ViewIds.headerBar, 5);
        sViewsWithIds.put(ViewIds.headerTitle, 6);
        sViewsWithIds.put(ViewIds.videoView, 7);
        sViewsWithIds.put(ViewIds.centerFrame, 8);
    }

    public VideoBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root, the two frames and six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private VideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single LiveData slot used by onFieldChange() and
        // executeBindings().
        super(bindingComponent, root, 1, (AppCompatTextView) bindings[6], (FrameLayout) bindings[2], (FrameLayout) bindings[8], (FrameLayout) bindings[1], (Guideline) bindings[3], (Guideline) bindings[4], (VideoView) bindings[7], (LinearLayout) bindings[5]);
        // invalidateAll() below narrows this to bit 4, the full rebind.
        this.mDirtyFlags = -1L;
        this.leftFrame.setTag(null);
        this.rightFrame.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    private boolean onChangeResultsData(LiveData<CreationTask> resultsData, int fieldId) {
        // Only a whole-object change counts. It sets bit 1 so the next executeBindings() recomputes the frames'
        // state.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.viewModel == variableId) {
            this.setViewModel((ResultViewModel) variable);
            return true;
        }
        // Any other id returns false, telling the caller the variable is not part of this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the results LiveData registered in executeBindings(). Any other field id is ignored.
        if (localFieldId != 0) {
            return false;
        } else {
            return this.onChangeResultsData((LiveData<CreationTask>) object, fieldId);
        }
    }

    @Override
    public void setViewModel(ResultViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 lies within mask 7, so the next rebind recomputes the frames' state from the
            // new model.
            this.mDirtyFlags |= 2L;
        }
        // Notifies observers of this binding that viewModel changed before the rebind is
        // scheduled.
        this.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under one lock lets changes that land during the rebind set new
            // bits for another pass rather than be lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ResultViewModel vm = this.viewModel;
        LiveData<CreationTask> resultsLiveData = null;
        CreationTask task = null;
        String title = null;
        boolean titleEnabled = false;
        float titleAlpha = 0.0F;

        // 7 covers bits 1, 2 and 4, so any of the three dirty causes recomputes everything.
        if ((dirtyFlags & 7L) != 0L) {
            if (vm != null) {
                resultsLiveData = vm.getResults();
            }

            // Points slot 0 at the current model's LiveData. With a null model nothing is
            // observed, and updates from a replaced model's LiveData stop reaching
            // onChangeResultsData().
            this.updateLiveDataRegistration(0, resultsLiveData);

            if (resultsLiveData != null) {
                task = resultsLiveData.getValue();
            }

            if (task != null) {
                title = task.getTitle();
            }

            // Only null counts as missing, so an empty title still enables the frames.
            boolean titleEmpty = title == null;
            boolean titleNotNull = title != null;

            if (((dirtyFlags & 7L) != 0L)) {
                if (titleEmpty) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            titleEnabled = titleNotNull;
            // Example: a task titled "Clip" gives enabled frames at alpha 1.0, while no model, no
            // task or a null title gives disabled frames at alpha 0.5.
            titleAlpha = titleEmpty ? 0.5F : 1.0F;
        }

        if ((dirtyFlags & 7L) != 0L) {
            // Alpha is applied only when getBuildSdkInt() returns 11 or more, while enabled state is applied
            // every time.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.leftFrame.setAlpha(titleAlpha);
                this.rightFrame.setAlpha(titleAlpha);
            }

            this.leftFrame.setEnabled(titleEnabled);
            this.rightFrame.setEnabled(titleEnabled);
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
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }
}
