/*
 * Lists every ImageStyle as a button in a vertical column added to the root view. A tap sends the
 * style, a combined prompt and the GENERAL creation type to the image generation result screen.
 * Prompt and brand name come from this fragment's arguments, which must be present; the style and
 * creation type travel as enum name strings.
 */
package com.ixveto.app2024.android.ui.logo_maker.style

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.res.Layouts
import app.style.ImageStyle
import com.bridavio.db.model.CreationType
import com.ixveto.app2024.android.R

/**
 * The logo's style: one button a style; a pick creates the logo from the prompt and the brand name
 * (arguments prompt, brandName, logoType from the logo prompt screen).
 */
class StylePickFragment : Fragment(Layouts.fragment_style_pick) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        ImageStyle.entries.forEach { style ->
            list.addView(AppCompatButton(requireContext()).apply {
                // The enum name in sentence case, with underscores kept: a style named HAND_DRAWN
                // shows as "Hand_drawn".
                text = style.name.lowercase().replaceFirstChar { it.titlecase() }
                setOnClickListener { onStylePicked(style) }
            })
        }
        (view as ViewGroup).addView(list)
    }

    private fun onStylePicked(style: ImageStyle) {
        // requireArguments throws if the fragment was opened without a bundle.
        val args = requireArguments()
        val prompt = args.getString("prompt").orEmpty()
        val brandName = args.getString("brandName")
        // A missing prompt becomes empty, and a blank or missing brand name leaves the prompt as
        // is. Otherwise the brand is appended: "a fox" with "Bloom" gives "a fox. Brand name:
        // Bloom".
        findNavController().navigate(
            R.id.imageGenerationResultFragment,
            bundleOf(
                "prompt" to if (brandName.isNullOrBlank()) prompt else "$prompt. Brand name: $brandName",
                "imageStyle" to style.name,
                "creationType" to CreationType.GENERAL.name
            )
        )
    }
}
