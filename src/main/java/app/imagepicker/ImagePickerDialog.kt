/*
 * A dialog offers camera capture or a gallery pick, resolves the chosen image to a file path, and
 * passes that path with the isFirstImage flag to a callback on dismissal. ImagePickerLauncher.show
 * puts the flag into the arguments, where onCreate reads it back, and sets the callback before
 * adding the dialog. The camera path asks for permission, prepares an intent and an output Uri,
 * stores the Uri, and launches the capture. The gallery path asks for permission and launches a
 * chooser. Each result handler resolves a path and dismisses, and onDismiss calls the callback
 * only when a path was resolved.
 */
package app.imagepicker

import picker.ColorRes
import picker.LayoutIds
import picker.ViewIds
import permissions.PermissionHelper
import utils.ActivityUtils
import app.core.ExtraResourceIds
import app.core.ResourceIds
import app.databinding2.ButtonPanelBaseBinding
import app.ui.MediaPicker
import base.BaseDialogFragment
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

class ImagePickerDialog : BaseDialogFragment<ButtonPanelBaseBinding>(),
    View.OnClickListener {
    /**
     * Set only when MediaPicker.prepareCamera returns both an intent and a Uri. onCameraResult
     * requires it to be non-null.
     */
    private var imageUri: Uri? = null
    private var onImageReady: ((imagePath: String?, isFirstImage: Boolean) -> Unit)? = null
    private var isFirstImage = false
    /**
     * Stays null until a result is resolved, so dismissing without a result calls no callback.
     */
    private var imagePath: String? = null

    /**
     * Both launchers are registered as property initializers, during construction. The Activity
     * Result API requires registration before the fragment reaches STARTED.
     */
    private val captureLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            onCameraResult(result)
        }
    private val pickLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            onPickResult(result)
        }

    fun setOnImageReady(callback: (imagePath: String?, isFirstImage: Boolean) -> Unit) {
        onImageReady = callback
    }

    override fun getTheme(): Int = ExtraResourceIds.dialogTheme
    override fun getLayoutResId(): Int = LayoutIds.imagePicker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both default to false.
        isFirstImage = arguments?.getBoolean("isFirstImage") ?: false
    }

    override fun onStart() {
        super.onStart()

        activity?.let { activity ->
            dialog?.window?.apply {
                val backgroundColor = ContextCompat.getColor(activity, ColorRes.dialogBackground)
                setBackgroundDrawable(ColorDrawable(backgroundColor))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            confirmButton.setOnClickListener(this@ImagePickerDialog)
            iconFirst.setOnClickListener(this@ImagePickerDialog)
            cancelButton.setOnClickListener(this@ImagePickerDialog)
        }
        dialog?.window?.attributes?.windowAnimations = ExtraResourceIds.dialogAnimation
    }


    private fun onCameraResult(result: ActivityResult) {
        // The path comes from the stored imageUri, not from the result's data. A cancelled capture
        // leaves the dialog open.
        if (result.resultCode == Activity.RESULT_OK && imageUri != null) {
            // When the context is no longer alive, this returns without dismissing, and imagePath
            // stays unset.
            if (!ActivityUtils.isAlive(view?.context)) return
            // Only the first resolved path is used. A null or empty result leaves imagePath null,
            // so the following dismiss delivers nothing.
            imagePath = view?.context?.let { MediaPicker.resolvePaths(it, listOf(imageUri!!))
                ?.firstOrNull() }
            dismiss()
        }
    }

    private fun onPickResult(result: ActivityResult) {
        // A cancelled pick carries no data Uri, so the dialog stays open.
        val uri = result.data?.data
        if (uri != null) {
            if (!ActivityUtils.isAlive(view?.context)) return
            imagePath = view?.context?.let { MediaPicker.resolvePath(context = it, uri) }
            dismiss()
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            // Cancelling dismisses without setting imagePath, so no callback fires unless an
            // earlier result already set a path.
            ViewIds.cancel -> dismiss()
            ViewIds.camera -> requestCameraCapture(v)
            ViewIds.gallery -> PermissionHelper.requestGallery(
                v.context,
                Runnable { launchGalleryPicker() },
                "image/*"
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Although the callback's path parameter is nullable, it is only ever called with a
        // non-null path.
        imagePath?.let { onImageReady?.invoke(it, isFirstImage) }
    }

    private fun launchGalleryPicker() {
        // The pick intent is limited to image types and wrapped in a chooser whose title comes
        // from resources.
        val pickIntent = Intent(Intent.ACTION_PICK).apply { type = "image/*" }
        pickLauncher.launch(
            Intent.createChooser(
                pickIntent,
                getString(ResourceIds.imageChooserTitle)
            )
        )
    }

    private fun requestCameraCapture(view: View) {
        PermissionHelper.withCameraPermission(view.context) { prepareCameraIntent(view) }
    }

    private fun prepareCameraIntent(view: View) {
        val result = MediaPicker.prepareCamera(view.context)
        val cameraIntent = result.first
        val outputUri = result.second
        // If either value is missing, nothing is launched and the dialog stays open.
        if (cameraIntent != null && outputUri != null) {
            imageUri = outputUri
            captureLauncher.launch(cameraIntent)
        }
    }

    companion object ImagePickerLauncher {
        fun show(
            activity: FragmentActivity?, isFirstImage: Boolean,
            onImageReady: (imagePath: String?, isFirstImage: Boolean) -> Unit
        ) {
            // Returns silently when the activity is not alive. Otherwise the arguments and
            // callback are set before the add transaction is committed.
            if (!ActivityUtils.isAlive(activity)) return
            ImagePickerDialog().apply {
                arguments = bundleOf("isFirstImage" to isFirstImage)
                setOnImageReady(onImageReady)
            }.also {
                activity!!.supportFragmentManager.beginTransaction()
                    .add(it, it.tag).commit()
            }
        }
    }
}
