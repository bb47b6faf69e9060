// Stand-in for the BifacialView before/after view library (not served). It draws the left picture
// on the left of a divider and the right picture on its right; a touch moves the divider.
package com.ebr163.bifacialview.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Reads no attributes of its own from the layout; the library can also take both pictures from
 * XML.
 */
class BifacialView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var left: Drawable? = null
    private var right: Drawable? = null
    private var divider = -1f

    fun setDrawableLeft(drawable: Drawable) {
        left = drawable
        invalidate()
    }

    fun setDrawableRight(drawable: Drawable) {
        right = drawable
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val split = if (divider < 0) width / 2f else divider
        draw(canvas, left, 0f, split)
        draw(canvas, right, split, width.toFloat())
    }

    private fun draw(canvas: Canvas, drawable: Drawable?, from: Float, to: Float) {
        drawable ?: return
        canvas.save()
        canvas.clipRect(from, 0f, to, height.toFloat())
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        divider = event.x.coerceIn(0f, width.toFloat())
        invalidate()
        return true
    }
}
