/*
 * Keeps typed references to a list screen's container, empty-state text and RecyclerView, which
 * the subclass fills in from the views it has located.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final AppCompatTextView emptyText;

    public final RecyclerView recyclerList;

    /**
     * Parameters are stored as given, and the subclass decides which view fills each one.
     */
    protected ListBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView emptyText, RecyclerView recyclerList, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
        this.recyclerList = recyclerList;
        this.container = container;
    }
}
