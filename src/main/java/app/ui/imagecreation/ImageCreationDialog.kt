/*
 * Shows the prompt of a created image in a dialog, with buttons to copy the prompt, share the
 * image or close. show() puts both strings into the fragment arguments. onCreate reads them back
 * into fields before onViewCreated puts the prompt on screen, so the values come back when the
 * fragment is recreated from its arguments.
 */
package app.ui.imagecreation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.R
import app.core.R as CoreR
import app.databinding.ImageCreationDialogBinding
import base.BaseDialogFragment
import utils.ActivityUtils
import clipboard.ClipboardUtil
import sharing.ImageShare

/**
 * Dialog showing the prompt of a created image.
 */
class ImageCreationDialog : BaseDialogFragment<ImageCreationDialogBinding>(), View.OnClickListener {

    /**
     * This is the value passed to ImageShare.share. It stays empty if the arguments lack the key.
     */
    private var imageCreation = ""
    private var prompt = ""

    override fun onStart() {
        super.onStart()
        // The transparent window background leaves only the layout's own drawing visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.copyButton.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.promptText.text = prompt

        // The dialog window exists by this point, so the animation style can be applied here.
        dialog?.window?.attributes?.windowAnimations = CoreR.style.ImageCreationDialogAnimation
    }

    override fun getTheme(): Int = CoreR.style.ImageCreationDialog

    override fun onClick(v: View) {
        when (v.id) {
            R.id.copyButton -> {
                // Copies the text currently shown in the view rather than the prompt field.
                ClipboardUtil.copy(v.context, binding.promptText.text.toString())
            }

            R.id.saveButton -> {
                ImageShare.share(v.context, imageCreation)
            }
            R.id.closeButton -> {
                dismiss()
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.image_creation_dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The elvis keeps the empty default when the key is missing or holds null.
            imageCreation = it.getString(KEY_IMAGE_CREATION) ?: imageCreation
            prompt = it.getString(KEY_PROMPT) ?: prompt
        }
    }

    companion object {
        private const val KEY_IMAGE_CREATION = "KEY_IMAGE_CREATION"
        private const val KEY_PROMPT = "KEY_PROMPT"

        fun show(activity: FragmentActivity?, imageCreation: String, prompt: String) {
            // Nothing is shown unless ActivityUtils.isAlive accepts the activity.
            if (!ActivityUtils.isAlive(activity)) return
            val fragment = ImageCreationDialog().apply {
                arguments = bundleOf(
                    KEY_IMAGE_CREATION to imageCreation,
                    KEY_PROMPT to prompt
                )
            }
            val fragmentTransaction = activity!!.supportFragmentManager.beginTransaction()
            // A new fragment has no tag yet, so it is added without one and cannot later be found
            // by tag.
            fragmentTransaction.add(fragment, fragment.tag)
            fragmentTransaction.commit()
        }
    }
}
