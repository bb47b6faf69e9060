/*
 * Shows a full-screen dialog where the user crops a picture at a chosen aspect ratio and gets back
 * the path of the saved crop. The companion's show puts the URI, colors and optional AssistantIcon
 * name into the arguments bundle, and onCreate reads them back. onViewCreated loads the image
 * through decodeRotatedBitmap so EXIF orientation is applied, and otherwise falls back to the
 * view's own async URI loading. The four ratio buttons share one listener that leaves one of them
 * selected and repaints them all. Continue crops the image, saves it through MediaPicker,
 * dismisses the dialog and passes the absolute path to the callback that was set before the dialog
 * was added.
 */
package app.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.FragmentActivity
import app.assistant.AssistantIcon
import base.SubscriptionDialog
import app.core.UserDbHelper
import app.databinding.DialogCropperBinding as CropDialogBinding
import app.design.Dims
import app.res.Dimens
import app.res.Ids
import app.res.Layouts
import app.ui.MediaPicker
import utils.isContextAlive
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class CropDialogFragment : SubscriptionDialog<CropDialogBinding>(
    Layouts.cropDialog
) {

    /**
     * Set in onCreate from the "imagePath" argument; when that argument is absent it stays null,
     * and setImageUriAsync is then given null.
     */
    private var imageUri: Uri? = null
    private var mainColor: Int? = null
    private var continueBtnMainColor: Int? = null
    /**
     * Held only in memory and set by show before the transaction; it is not stored in the
     * arguments bundle.
     */
    private var callback: ((String) -> Unit)? = null
    /**
     * When non-null, its colorRes takes priority over both stored colors, and it lowers the alpha
     * of selected button fills to 0.2.
     */
    private var searchType: AssistantIcon? = null

    private fun setCallback(callback: (String) -> Unit) {
        this.callback = callback
    }

    /**
     * Must run after any change to an isSelected flag, because nothing else rebuilds the button
     * drawables or text colors.
     */
    private fun updateButtonBackgrounds() {
        // Resource id lookup order: searchType first, then mainColor, then the default. The id is
        // resolved to an ARGB value later by ContextCompat.getColor.
        val color = searchType?.colorRes ?: mainColor ?: Dimens.defaultMainColor

        binding.btn11.background = createButtonBackground(binding.btn11.isSelected, color)
        updateTextColor(binding.btn11)

        binding.btn23.background = createButtonBackground(binding.btn23.isSelected, color)
        updateTextColor(binding.btn23)

        binding.btn32.background = createButtonBackground(binding.btn32.isSelected, color)
        updateTextColor(binding.btn32)

        binding.btnFree.background = createButtonBackground(binding.btnFree.isSelected, color)
        updateTextColor(binding.btnFree)
    }

    private fun updateContinueButtonColor() {
        // Same fallback order as the ratio buttons, except that continueBtnMainColor takes the
        // place of mainColor.
        val color = searchType?.colorRes
            ?: continueBtnMainColor
            ?: Dimens.defaultMainColor

        binding.continueCard.setCardBackgroundColor(
            ContextCompat.getColor(requireContext(), color)
        )
    }

    private fun updateTextColor(textView: TextView) {
        // Without a searchType the selected fill is the accent color at full alpha, so the text
        // switches to selectedTextColor. With a searchType the fill is only 20% opaque, so the
        // text takes the accent color itself.
        val colorRes = when {
            searchType == null && textView.isSelected -> Dimens.selectedTextColor
            textView.isSelected -> searchType?.colorRes ?: mainColor ?: Dimens.defaultMainColor
            else -> UserDbHelper.colorUnselected
        }

        textView.setTextColor(
            ContextCompat.getColor(requireContext(), colorRes)
        )
    }

    /**
     * The default alpha is evaluated on each call from the current searchType. Unselected buttons
     * ignore both color and alpha.
     */
    private fun createButtonBackground(
        isSelected: Boolean,
        color: Int,
        alpha: Float = if (searchType == null) 1f else 0.2f
    ): GradientDrawable {
        val background = GradientDrawable()
        val unselectedColor = ContextCompat.getColor(requireContext(), Dimens.buttonUnselectedBackground)

        background.setShape(GradientDrawable.RECTANGLE)
        background.cornerRadius = resources.getDimension(Dims.cornerRadius)

        background.setSize(
            resources.getDimension(Dims.width).toInt(),
            resources.getDimension(Dims.height).toInt()
        )

        if (isSelected) {
            val baseColor = ContextCompat.getColor(requireContext(), color)
            // The alpha is scaled to a byte, for example (255 * 0.2).toInt() = 51, while the RGB
            // channels come unchanged from the resolved resource.
            background.setColor(
                Color.argb(
                    (255 * alpha).toInt(),
                    Color.red(baseColor),
                    Color.green(baseColor),
                    Color.blue(baseColor)
                )
            )
        } else {
            background.setColor(unselectedColor)
        }

        return background
    }


    override fun onStart() {
        super.onStart()
        // Runs in onStart, after the dialog window exists; the transparent background and
        // MATCH_PARENT size let the layout fill the screen.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listener = { v: View -> onAspectRatioClicked(v) }
        binding.lifecycleOwner = this

        // Null when imageUri is null or when decoding throws, which sends the load down the async
        // branch.
        val safeBitmap = imageUri?.toString()?.let { uriStr -> decodeRotatedBitmap(requireContext(), uriStr) }

        if (safeBitmap != null) {
            // If handing over the decoded bitmap throws, the view loads the same URI by itself
            // instead.
            try {
                // Установка изображения в CropImageView
                binding.cropImageView.setImageBitmap(safeBitmap)
            } catch (e: Throwable) {
                binding.cropImageView.setImageUriAsync(imageUri)
            }
        } else {
            binding.cropImageView.setImageUriAsync(imageUri)
        }

        // The starting 2:3 fixed ratio matches btn23 being preselected and must stay in step with
        // the btn23 branch of onAspectRatioClicked.
        binding.cropImageView.setAspectRatio(2, 3)
        binding.cropImageView.setFixedAspectRatio(true)
        binding.btn23.isSelected = true

        binding.btn11.setOnClickListener(listener)
        binding.btn23.setOnClickListener(listener)
        binding.btn32.setOnClickListener(listener)
        binding.btnFree.setOnClickListener(listener)

        binding.rotateBtn.setOnClickListener { rotateImage() }

        // Called after btn23 is marked selected so the first paint already shows it highlighted.
        updateButtonBackgrounds()
        updateContinueButtonColor()

        binding.cancelBtn.setOnClickListener{ onCancelClicked() }
        // Passes the clicked view so the save call can use its context.
        binding.continueCard.setOnClickListener { saveCroppedImage(it) }
    }

    /**
     * Each tap turns the crop image by a further 90 degrees.
     */
    private fun rotateImage() = binding.cropImageView.rotateImage(90)

    private fun onCancelClicked() = dismiss()

    /**
     * Accepts either a URI string with a scheme, which is read through the content resolver, or a
     * bare file path. It reads the EXIF orientation from one stream, then decodes the pixels from
     * a second source. It returns a new bitmap with the orientation matrix applied, or null on any
     * Throwable.
     */
    private fun decodeRotatedBitmap(context: Context, imagePathUriString: String): Bitmap? {
        try {
            // A parse failure becomes null, which routes the string to the plain-file branch.
            val uri = try {
                imagePathUriString.toUri()
            } catch (e: Exception) {
                null
            }

            val input: InputStream = when {
                uri != null && (uri.scheme?.isNotEmpty() == true) ->
                    context.contentResolver.openInputStream(uri) ?: return null

                else -> FileInputStream(File(imagePathUriString))
            }

            // Читаем EXIF для ориентации
            val orientationTag = input.use {
                ExifInterface(it).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
            }
            // ExifInterface consumes the stream, which is closed even when reading throws, so
            // pixels are decoded from a freshly opened source below.

            val bitmap = (if (uri == null || uri.scheme.isNullOrEmpty()) {
                // Applies the same scheme test as above, so the pixels come from the same kind of
                // source as the EXIF data.
                BitmapFactory.decodeFile(imagePathUriString)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and later ImageDecoder reads the URI directly; older versions reopen a
                // resolver stream and close it after decoding.
                val source = ImageDecoder.createSource(context.contentResolver, uri)
                ImageDecoder.decodeBitmap(source)
            } else {
                context.contentResolver.openInputStream(uri)?.use { stream -> BitmapFactory.decodeStream(stream) }
            }) ?: return null

            // Rotations are post-applied, and mirroring is pre-applied, so the flip happens in
            // source coordinates before any turn. Transpose is a horizontal mirror then 270
            // degrees, and transverse is a mirror then 90 degrees. Normal and unknown tags keep
            // the identity matrix.
            val matrix = Matrix().apply {
                when (orientationTag) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> postRotate(90f)
                    ExifInterface.ORIENTATION_ROTATE_180 -> postRotate(180f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> postRotate(270f)
                    ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> preScale(-1f, 1f)
                    ExifInterface.ORIENTATION_FLIP_VERTICAL -> preScale(1f, -1f)
                    ExifInterface.ORIENTATION_TRANSPOSE -> {
                        preScale(-1f, 1f)
                        postRotate(270f)
                    }
                    ExifInterface.ORIENTATION_TRANSVERSE -> {
                        preScale(-1f, 1f)
                        postRotate(90f)
                    }
                }
            }

            // For a 90 or 270 degree tag, a 400x300 source comes out as 300x400; filter=true
            // smooths the resampled pixels.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } catch (e: Throwable) {
            // Catching Throwable also turns out-of-memory errors into null, so the caller falls
            // back to async loading.
            return null
        }
    }

    private fun onAspectRatioClicked(view: View) {
        // Only the clicked id ends up true, because all four listeners route here.
        binding.btn11.isSelected = view.id == Ids.btn11
        binding.btn23.isSelected = view.id == Ids.btn23
        binding.btn32.isSelected = view.id == Ids.btn32
        binding.btnFree.isSelected = view.id == Ids.btnFree

        when (view.id) {
            Ids.btn11 -> {
                binding.cropImageView.setAspectRatio(1, 1)
                binding.cropImageView.setFixedAspectRatio(true)
            }
            Ids.btn23 -> {
                binding.cropImageView.setAspectRatio(2, 3)
                binding.cropImageView.setFixedAspectRatio(true)
            }
            Ids.btn32 -> {
                binding.cropImageView.setAspectRatio(3, 2)
                binding.cropImageView.setFixedAspectRatio(true)
            }
            // Free only unfixes the ratio and leaves the last setAspectRatio values untouched.
            Ids.btnFree -> binding.cropImageView.setFixedAspectRatio(false)
        }
        // Repaints after the selection flags change; see updateButtonBackgrounds.
        updateButtonBackgrounds()
    }

    private fun saveCroppedImage(view: View) {
        // When the crop or the save yields null, nothing happens and the dialog stays open.
        val croppedBitmap: Bitmap? = binding.cropImageView.getCroppedImage()
        croppedBitmap?.let { bmp ->
            // Используем MediaPicker.saveImage
            val savedFile = MediaPicker.saveImage(
                view.context,
                bmp,
                albumName = "Cropped Images"
            )
            val savedPath = savedFile?.absolutePath
            savedPath?.let {
                // The dialog is dismissed first, then the callback receives the saved file's
                // absolute path.
                dismiss()
                callback?.invoke(savedPath)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageUri = arguments?.getString("imagePath")?.toUri()
        // valueOf throws for an unknown name; show writes the enum's own name, so a value coming
        // from there matches.
        searchType = arguments?.getString("mostSearchType")?.let { AssistantIcon.valueOf(it) }
        // A key that is absent or was stored as null gives null here, which leaves the fallback
        // color chain in effect.
        mainColor = arguments?.get("mainColor") as Int?
        continueBtnMainColor = arguments?.get("continueBtnMainColor") as Int?
    }

    companion object {

        /**
         * Returns silently when the activity is not alive. Otherwise it builds the fragment,
         * attaches the callback and arguments, and commits an add transaction.
         */
        fun show(
            activity: FragmentActivity?,
            imageUri: Uri,
            mostSearchType: AssistantIcon?,
            mainColor: Int?,
            continueBtnMainColor: Int?,
            callback: (String) -> Unit
        ) {
            if (!activity.isContextAlive()) return

            CropDialogFragment().apply {
                setCallback(callback)
                arguments = bundleOf(
                    "imagePath" to imageUri.toString(),
                    "mainColor" to mainColor,
                    "continueBtnMainColor" to continueBtnMainColor,
                    "mostSearchType" to mostSearchType?.name
                )
            }.apply {
                val transaction = activity!!.supportFragmentManager.beginTransaction()
                transaction.add(this, tag)
                transaction.commit()
            }
        }

        /**
         * Opens the dialog with no searchType and the default main color for both the ratio
         * buttons and the continue card.
         */
        fun showDefault(
            activity: FragmentActivity?,
            imageUri: Uri,
            callback: (String) -> Unit
        ) {
            CropDialogFragment.show(activity, imageUri, null, Dimens.defaultMainColor, Dimens.defaultMainColor, callback)
        }
    }
}
