/*
 * Treats only VISIBLE as expanded, so toggle turns a visible frame GONE, freeing its space, and
 * turns a GONE or INVISIBLE frame VISIBLE.
 */
package app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame that shows or hides its content on toggle(); it starts as the layout sets its visibility. */
public class ExpandableLayout extends FrameLayout {
    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return getVisibility() == VISIBLE;
    }

    public void toggle() {
        setVisibility(isExpanded() ? GONE : VISIBLE);
    }
}
