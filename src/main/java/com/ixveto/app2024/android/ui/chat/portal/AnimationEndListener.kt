/*
 * Runs the given action whenever an animation ends; on Android this also follows a cancel.
 */
package com.ixveto.app2024.android.ui.chat.portal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(private val endAction: () -> Unit) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        endAction()
    }
}
