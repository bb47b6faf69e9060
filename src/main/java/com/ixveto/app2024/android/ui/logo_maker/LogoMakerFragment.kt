/*
 * Lets the user pick a graphic or a text logo by toggling two option views, then navigates on with
 * the picked type. The logoType field is the shared state: updateLogoType writes it and restyles
 * both views, and onClick reads it to skip repeat updates and to build the navigation arguments.
 * onViewCreated applies the graphic choice without animation, so both views have a defined scale
 * and elevation before any tap animates from those values.
 */
package com.ixveto.app2024.android.ui.logo_maker

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.cardview.widget.CardView
import app.ui.assistant.AssistantBaseFragment
import app.databinding.FragmentLogoMakerBinding
import model.LogoType
import app.res.Ids
import app.res.Layouts

class LogoMakerFragment : AssistantBaseFragment(Layouts.fragmentLogoMaker),
    View.OnClickListener {
    /**
     * Current choice, changed only through updateLogoType, which also restyles the two views to
     * match.
     */
    private var logoType: LogoType = LogoType.GRAPHIC

    /**
     * Marks the view selected, then sets its scale to 1.0 or 0.95 and its elevation to 12 or 0,
     * either animated from the view's current values or applied at once.
     */
    private fun animateSelection(target: View, isSelected: Boolean, animate: Boolean) {
        target.isSelected = isSelected

        // The animations start from the current scale and elevation, so a tap during a running
        // animation carries on from where it is; for example, a view at 0.97 runs from 0.97 to 1.0
        // over 200 ms.
        if (animate) {
            // Animate scale toward the selected or unselected size
            val scaleX = if (isSelected) 1.0f else 0.95f
            val scaleY = if (isSelected) 1.0f else 0.95f
            val scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, target.scaleX, scaleX),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, target.scaleY, scaleY)
            )
            scaleAnimator.duration = 200
            scaleAnimator.interpolator = DecelerateInterpolator()
            scaleAnimator.start()

            // Elevation
            animateElevation(target, isSelected)
        } else {
            // Apply the final state without animation
            target.scaleX = if (isSelected) 1.0f else 0.95f
            target.scaleY = if (isSelected) 1.0f else 0.95f
            applyElevation(target, isSelected)
        }
    }

    /**
     * Animates the view's elevation property by name, from its current value to 12 when selected
     * or 0 when not, over 200 ms with deceleration.
     */
    private fun animateElevation(target: View, isSelected: Boolean) {

        val targetElevation: Float = if (isSelected) {
            12f
        } else {
            0f
        }

        val elevationAnimator = ObjectAnimator.ofFloat(
            /* target = */ target,
            /* propertyName = */ "elevation",
            /* ...values = */
            target.elevation,
            targetElevation
        )

        elevationAnimator.duration = 200
        elevationAnimator.interpolator = DecelerateInterpolator()
        elevationAnimator.start()
    }

    /**
     * Sets the final elevation at once; a CardView gets it through cardElevation, and any other
     * view through elevation.
     */
    private fun applyElevation(target: View, isSelected: Boolean) {
        val elevation = if (isSelected) {
            12f
        } else {
            0f
        }

        if (target is CardView) {
            target.cardElevation = elevation
        } else {
            target.elevation = elevation
        }
    }

    /**
     * Stores the type, then selects the matching option view and deselects the other; for example,
     * TEXT gives imgText scale 1.0 and elevation 12, and gives imgGraphic 0.95 and 0.
     */
    private fun updateLogoType(type: LogoType, animate: Boolean) {
        logoType = type

        when (type) {
            LogoType.GRAPHIC -> {
                animateSelection(
                    getBinding<FragmentLogoMakerBinding>().imgGraphic,
                    isSelected = true,
                    animate = animate
                )
                animateSelection(
                    getBinding<FragmentLogoMakerBinding>().imgText,
                    isSelected = false,
                    animate = animate
                )
            }

            LogoType.TEXT -> {
                animateSelection(
                    getBinding<FragmentLogoMakerBinding>().imgGraphic,
                    isSelected = false,
                    animate = animate
                )
                animateSelection(
                    getBinding<FragmentLogoMakerBinding>().imgText,
                    isSelected = true,
                    animate = animate
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding<FragmentLogoMakerBinding>().lifecycleOwner = this

        getBinding<FragmentLogoMakerBinding>().imgGraphic.setOnClickListener(this)
        getBinding<FragmentLogoMakerBinding>().imgText.setOnClickListener(this)
        getBinding<FragmentLogoMakerBinding>().textTwo.setOnClickListener(this)
        getBinding<FragmentLogoMakerBinding>().textThree.setOnClickListener(this)
        getBinding<FragmentLogoMakerBinding>().actionButton.setOnClickListener(this)

        // Initial state, without animation
        updateLogoType(LogoType.GRAPHIC, animate = false)
    }

    /**
     * Taps on the type that is already chosen are ignored, so no animation restarts. The generate
     * branch sends logoType.name, the string that LogoPromptFragment compares against enum names.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            Ids.imgGraphic, Ids.txtGraphic -> {
                if (logoType != LogoType.GRAPHIC) {
                    updateLogoType(LogoType.GRAPHIC, animate = true)
                }
            }

            Ids.imgText, Ids.txtText -> {
                if (logoType != LogoType.TEXT) {
                    updateLogoType(LogoType.TEXT, animate = true)
                }
            }

            Ids.btnGenerate -> {
                navigateTo(
                    Ids.logoMakerFragment, LogoMakerFragmentDirections.actionToLogoPrompt(logoType.name)
                )
            }
        }
    }
}
