/*
 * Abstract binding for a two-frame container. It holds a start FrameLayout and an end FrameLayout,
 * plus nested bindings for the start and end panels. FrameContainerBinding fills these, and leaves
 * a panel binding null when that panel's view is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    public final FrameLayout frameStart;
 
    public final FrameLayout frameEnd;
 
    public final StartPanelBinding startPanel;

    public final EndPanelBinding endPanel;

    protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameStart, FrameLayout frameEnd, StartPanelBinding startPanel, EndPanelBinding endPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameStart = frameStart;
        this.frameEnd = frameEnd;
        this.startPanel = startPanel;
        this.endPanel = endPanel;
    }

}
