/*
 * Exposes public, final references to the search screen's widgets: a title, a search field, a
 * hint, an empty-state text and two lists. A subclass resolves them once and passes them through
 * the protected constructor; there are no nested bindings or variables.
 */
package app.ui.premium;

import android.view.View;
import android.widget.SearchView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchFragmentBindingBase extends ViewDataBinding {

    public final AppCompatTextView titleText;

    public final RecyclerView listView;

    /**
     * A second RecyclerView alongside listView; both share a type, so only the constructor's
     * argument order keeps them apart.
     */
    public final RecyclerView suggestionList;

    public final SearchView searchView;

    public final AppCompatTextView emptyText;

    public final AppCompatTextView hintText;

    protected SearchFragmentBindingBase(
            Object component,
            View root,
            int projectionCount,
            AppCompatTextView titleText,
            RecyclerView listView,
            RecyclerView suggestionList,
            SearchView searchView,
            AppCompatTextView emptyText,
            AppCompatTextView hintText
    ) {
        super(
                component,
                root,
                projectionCount
        );
        this.titleText = titleText;
        this.listView = listView;
        this.suggestionList = suggestionList;
        this.searchView = searchView;
        this.emptyText = emptyText;
        this.hintText = hintText;
    }
}
