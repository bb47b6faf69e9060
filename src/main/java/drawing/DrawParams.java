/*
 * A read-only view of a node's size, layout direction and density.
 */
package drawing;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/** What DrawDensity reads from the node it draws for: size (a packed Size), direction, density. */
public interface DrawParams {
    /**
     * The size packed into a long, as Compose's Size stores width and height.
     */
    long getSize();

    LayoutDirection getLayoutDirection();

    Density getDensity();
}
