/*
 * Binds the search layout, which has no variables and no nested bindings: mapBindings fills a
 * 7-entry array using six view ids, and the constructor casts the slots into fields. The dirty
 * flag only records whether a pass is pending, and executeBindings clears it without computing any
 * view value.
 */
package app.ui.premium;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SearchView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.core.IdRes;

public class SearchFragmentBindingImpl extends SearchFragmentBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Root scroll view in slot 0, held privately because no public field exposes it.
     */
    private final NestedScrollView scrollContainer;

    /**
     * Starts with every bit set; invalidateAll in the constructor sets it to 1.
     */
    private long dirtyFlags = -1L;

    static {
        // this layout has no included layouts
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        SparseIntArray sparseIntArray;

        sparseIntArray = new SparseIntArray();
        // Ids take slots 1 to 6, after the root in slot 0.
        sparseIntArray.put(IdRes.searchTitleText, 1);
        sparseIntArray.put(IdRes.searchView, 2);
        sparseIntArray.put(IdRes.searchHintText, 3);
        sparseIntArray.put(IdRes.suggestionList, 4);
        sparseIntArray.put(IdRes.searchEmptyText, 5);
        sparseIntArray.put(IdRes.resultList, 6);

        INCLUDES = includedLayouts;
        VIEWS_WITH_IDS = sparseIntArray;
    }

    public SearchFragmentBindingImpl(DataBindingComponent component, View root) {
        // An array size of 7 covers the root slot plus six id slots.
        this(
                component,
                root,
                ViewDataBinding.mapBindings(
                        component,
                        root,
                        7,
                        INCLUDES,
                        VIEWS_WITH_IDS
                )
        );
    }

    private SearchFragmentBindingImpl(
            DataBindingComponent component,
            View root,
            Object[] bindings
    ) {
        // The local field count 0 matches onFieldChange, which handles no field ids; each cast
        // throws ClassCastException if the layout holds another view type in that slot.
        super(
                component,
                root,
                0,
                (AppCompatTextView) bindings[1],
                (RecyclerView) bindings[6],
                (RecyclerView) bindings[4],
                (SearchView) bindings[2],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[3]
        );

        this.scrollContainer = (NestedScrollView) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find the root.
        this.scrollContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: flags become 1, so hasPendingBindings returns true until executeBindings
            // sets them to 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // No local fields are observed, so no reported change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock ends the pending state; no view changes in this pass.
            dirtyFlags = 0L;
        }
    }
}
