package drawing;

import R0.m_2;
import R0.v_2;

import je.k_2;

import kotlin.jvm.functions.Function0;

public final class DrawDensity implements R0.e_2 {
    /**
     * Starts with EmptyDrawParams.INSTANCE, so getSize, getLayoutDirection and getDensity work
     * before setDelegate is called.
     */
    private DrawParams delegate = EmptyDrawParams.INSTANCE;

    private DrawCallbackHolder callbackHolder;

    private Function0 drawCallback;

    private i0.c_2 canvasScope;

    public final void setDrawCallback(Function0 callback) {
        this.drawCallback = callback;
    }

    public final void setDelegate(DrawParams delegate) {
        this.delegate = delegate;
    }

    public final void setCanvasScope(i0.c_2 canvasScope) {
        this.canvasScope = canvasScope;
    }

    public final void setCallbackHolder(DrawCallbackHolder callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    public final long getSize() {
        return this.delegate.getSize();
    }

    public final v_2 getLayoutDirection() {
        return this.delegate.getLayoutDirection();
    }

    /**
     * Density and T0 are read from the current delegate on every call, so they follow a later
     * setDelegate.
     */
    @Override
    public float getDensity() {
        return this.delegate.getDensity().getDensity();
    }

    @Override
    public float T0() {
        return this.delegate.getDensity().T0();
    }

    /**
     * Unit conversions pass this object, so they use whatever density the delegate holds at call
     * time.
     */
    @Override
    public float D(int value) {
        return R0.d_2.c(this, value);
    }

    @Override
    public long O(float value) {
        return m_2.b(this, value);
    }

    @Override
    public float P0(float value) {
        return R0.d_2.b(this, value);
    }

    @Override
    public float R(long value) {
        return m_2.a(this, value);
    }

    @Override
    public float W0(float value) {
        return R0.d_2.e(this, value);
    }

    @Override
    public long X(float value) {
        return R0.d_2.g(this, value);
    }

    @Override
    public long b1(long value) {
        return R0.d_2.f(this, value);
    }

    @Override
    public int n0(float value) {
        return R0.d_2.a(this, value);
    }

    @Override
    public float r0(long value) {
        return R0.d_2.d(this, value);
    }

    /**
     * Replaces any earlier holder. getCallbackHolder then returns this one.
     */
    public final DrawCallbackHolder createCallbackHolder(k_2 block) {
        DrawCallbackHolder callbackHolder = new DrawCallbackHolder(block);
        this.callbackHolder = callbackHolder;
        return callbackHolder;
    }


    public final DrawCallbackHolder getCallbackHolder() {
        return this.callbackHolder;
    }
}
