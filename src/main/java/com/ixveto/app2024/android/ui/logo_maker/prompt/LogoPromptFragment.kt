/*
 * Collects the prompt text, and for text logos a brand name, before moving on to style selection.
 * onCreate first turns the logoType argument into a default prompt string, which onViewCreated
 * puts in the prompt field. Prompt text can also come from the ready-prompt list, by tapping an
 * item or by a random pick. On generate, PromptUiState must report valid before the prompt, brand
 * and type are passed on.
 */
package com.ixveto.app2024.android.ui.logo_maker.prompt

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import args.LogoPromptFragmentArgs
import app.ui.assistant.AssistantBaseFragment
import app.databinding.FragmentLogoPromptBinding as LogoPromptBinding
import kotlin.random.Random
import model.LogoType
import prompts.ReadyPromptAdapter
import readyprompt.ReadyPrompt
import app.res.Ids
import app.res.Layouts
import res.Strings
import state.PromptUiState
import utils.isContextAlive

class LogoPromptFragment : AssistantBaseFragment(Layouts.fragmentLogoPrompt),
    View.OnClickListener {
    private val args by navArgs<LogoPromptFragmentArgs>()
    /**
     * Empty until onCreate fills it from the logo type's prompt resource; onViewCreated reads it,
     * so it relies on onCreate running first.
     */
    private var defaultPrompt: String = ""

    /**
     * Wraps the input, shadow, error and reset views. A new instance is built on each call, so
     * bind in onViewCreated and isValid on generate each work on their own instance.
     */
    private fun createUiState() = PromptUiState(
        layBrand = getBinding<LogoPromptBinding>().layBrand,
        edtBrand = getBinding<LogoPromptBinding>().edtBrand,
        layPrompt = getBinding<LogoPromptBinding>().layPrompt,
        edtPrompt = getBinding<LogoPromptBinding>().edtPrompt,
        imgShadowPrompt = getBinding<LogoPromptBinding>().imgShadowPrompt,
        imgShadowBrand = getBinding<LogoPromptBinding>().imgShadowBrand,
        txtErrorBrand = getBinding<LogoPromptBinding>().txtErrorBrand,
        txtErrorPrompt = getBinding<LogoPromptBinding>().txtErrorPrompt,
        btnPromptReset = getBinding<LogoPromptBinding>().btnPromptReset,
        btnBrandReset = getBinding<LogoPromptBinding>().btnBrandReset
    )

    private val promptAdapter =
        ReadyPromptAdapter(ReadyPromptAdapter.Mode.LOGO_MAKER) { applyPrompt(this, it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding<LogoPromptBinding>().lifecycleOwner = this
        getBinding<LogoPromptBinding>().btnPromptList.setOnClickListener(this)
        getBinding<LogoPromptBinding>().btnGenerate.setOnClickListener(this)
        getBinding<LogoPromptBinding>().btnPromptReset.setOnClickListener(this)
        getBinding<LogoPromptBinding>().btnBrandReset.setOnClickListener(this)

        // The raw string is compared with the enum name, so only "TEXT" shows the brand views and
        // any other value sets them to GONE. Even when they are hidden, the brand field still gets
        // the default brand, and its text is still sent on generate.
        val isText: Boolean = LogoType.TEXT.name == args.logoType
        getBinding<LogoPromptBinding>().txtBrand.visibility = if (isText) {
            View.VISIBLE
        } else {
            View.GONE
        }

        getBinding<LogoPromptBinding>().layBrand.visibility = if (isText) {
            View.VISIBLE
        } else {
            View.GONE
        }

        getBinding<LogoPromptBinding>().edtPrompt.setText(defaultPrompt)
        getBinding<LogoPromptBinding>().edtBrand.setText(Strings.defaultBrand)

        getBinding<LogoPromptBinding>().rvPrompts.adapter = promptAdapter
        createUiState().bind()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            Ids.btnBrandReset -> getBinding<LogoPromptBinding>().edtBrand.setText("")
            Ids.btnPromptReset -> getBinding<LogoPromptBinding>().edtPrompt.setText("")
            // Each tap rotates the button by a further 180 degrees over 200 ms. If the adapter
            // list is empty, randomOrNull gives null and the method returns after starting the
            // rotation, leaving the prompt unchanged.
            Ids.btnPromptList -> {
                view!!.animate().rotation(view.rotation + 180f)
                    .setDuration(200)
                    .start()

                val prompt =
                    promptAdapter.currentList.randomOrNull(Random) ?: return

                getBinding<LogoPromptBinding>().edtPrompt.setText(prompt.textRes)
            }

            Ids.btnGenerate -> {
                // The field texts are read before focus is cleared, and they are turned into
                // strings only when isValid passes and navigation happens.
                val brand = getBinding<LogoPromptBinding>().edtBrand.text
                val prompt = getBinding<LogoPromptBinding>().edtPrompt.text
                getBinding<LogoPromptBinding>().edtBrand.clearFocus()
                getBinding<LogoPromptBinding>().edtPrompt.clearFocus()
                if (createUiState().isValid()) {
                    navigateTo(
                        currentDest = Ids.logoPromptFragment, direction = LogoPromptFragmentDirections
                            .actionToStylePick(
                                prompt = prompt.toString(),
                                brandName = brand.toString(),
                                logoType = args.logoType
                            )
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // valueOf throws IllegalArgumentException unless the argument is exactly one of the
        // LogoType constant names.
        defaultPrompt = getString(
            /* resId = */ LogoType.valueOf(args.logoType).promptRes()
        )
    }

    companion object {
        /**
         * Returns without touching the binding unless isContextAlive accepts the view's context,
         * which is null once the fragment has no view.
         */
        private fun applyPrompt(fragment: LogoPromptFragment, prompt: ReadyPrompt) {
            if (!fragment.view?.context.isContextAlive()) {
                return
            }

            fragment.getBinding<LogoPromptBinding>().edtPrompt.setText(prompt.textRes)
        }
    }
}
