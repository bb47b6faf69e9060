/*
 * A single shared set of default draw params, used until a real node supplies its own; its values
 * never change.
 */
package drawing;

import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;
import androidx.compose.ui.unit.LayoutDirection;

/** The params before any node is set: unspecified size, left to right, density 1. */
public final class EmptyDrawParams implements DrawParams {
    public static final EmptyDrawParams INSTANCE = new EmptyDrawParams();

    /**
     * NaN width and height mark the size as unspecified, so any check for a real size fails.
     */
    private final long size = SizeKt.Size(Float.NaN, Float.NaN);
    /**
     * Density 1 with font scale 1, so dp and sp equal pixels.
     */
    private final Density density = DensityKt.Density(1f, 1f);

    private EmptyDrawParams() {
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return LayoutDirection.Ltr;
    }

    @Override
    public Density getDensity() {
        return density;
    }
}
