/*
 * Concrete container binding whose FrameLayout root holds two frames and two panels pulled in from
 * other layouts. mapBindings fills five slots. The constructor wraps each panel view in its own
 * StartPanelBinding or EndPanelBinding and passes the frames and panels to ContainerBinding. There
 * are no variables, so rebinding only clears pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.Ids;

public class FrameContainerBinding extends ContainerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        // Only the two panel views are located by id, in slots 3 and 4. Slots 0 to 2 hold the root
        // and the two frames, found by their tags.
        sViewIds.put(Ids.endPanel, 3);
        sViewIds.put(Ids.startPanel, 4);
    }
    // views
    private final FrameLayout rootFrame;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until executeBindings() first clears it.
     */
    private long pendingFlags = -1L;
    public FrameContainerBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: root, two frames and two panels.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewIds));
    }
    private FrameContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[1]
            , bindings[4] != null ? StartPanelBinding.bind((View) bindings[4]) : null
            , bindings[3] != null ? EndPanelBinding.bind((View) bindings[3]) : null
            );
        // Clears the frames' layout tags after capture. The panel views keep theirs, since their
        // own bindings handle them.
        this.frameStart.setTag(null);
        this.frameEnd.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
