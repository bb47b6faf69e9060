package drawing;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DrawDensity implements Density {
    /**
     * Starts with EmptyDrawParams.INSTANCE, so getSize, getLayoutDirection and getDensity work
     * before setDelegate is called.
     */
    private DrawParams delegate = EmptyDrawParams.INSTANCE;

    private DrawCallbackHolder callbackHolder;

    private Function0 drawCallback;

    private ContentDrawScope canvasScope;

    public final void setDrawCallback(Function0 callback) {
        this.drawCallback = callback;
    }

    public final void setDelegate(DrawParams delegate) {
        this.delegate = delegate;
    }

    public final void setCanvasScope(ContentDrawScope canvasScope) {
        this.canvasScope = canvasScope;
    }

    public final void setCallbackHolder(DrawCallbackHolder callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    public final long getSize() {
        return this.delegate.getSize();
    }

    public final LayoutDirection getLayoutDirection() {
        return this.delegate.getLayoutDirection();
    }

    /**
     * Density and font scale are read from the current delegate on every call, so they follow a
     * later setDelegate.
     */
    @Override
    public float getDensity() {
        return this.delegate.getDensity().getDensity();
    }

    @Override
    public float getFontScale() {
        return this.delegate.getDensity().getFontScale();
    }

    // The unit conversions (toPx, toDp, toSp, roundToPx ...) are Density's own default methods:
    // they pass this object, so they use whatever density the delegate holds at call time.

    /**
     * Replaces any earlier holder. getCallbackHolder then returns this one.
     */
    public final DrawCallbackHolder createCallbackHolder(Function1 block) {
        DrawCallbackHolder callbackHolder = new DrawCallbackHolder(block);
        this.callbackHolder = callbackHolder;
        return callbackHolder;
    }


    public final DrawCallbackHolder getCallbackHolder() {
        return this.callbackHolder;
    }
}
