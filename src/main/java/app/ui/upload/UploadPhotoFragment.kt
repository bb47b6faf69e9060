/*
 * Fills two slots by picking an image, cropping it and storing the cropped path in photos, which
 * lives in the fragment rather than the view. The generate button hands both decoded bitmaps to
 * the view model's premium check, and a true result from the paywall retries generate. States
 * arrive from PremiumHelper's latest-generated LiveData, and showState acts on them only after a
 * generate.
 */
package app.ui.upload

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.crop.CropDialogFragment
import app.databinding2.CardBinding
import app.imagepicker.ImagePickerDialog
import base.SubscriptionDialog
import com.bridavio.premium.PremiumPaywallFragment
import com.ixveto.app2024.android.R
import imagegen.BaseApiHelper.UiState
import premium.PremiumHelper
import resources.LayoutIds

/**
 * The photo-to-video upload screen (arguments [UploadPhotoFragmentArgs]): two photo slots, each
 * picked from the gallery or the camera and cropped; generate runs the view model's flow and its
 * states show under the photos. An unpaid user gets the premium message and the paywall, and a
 * purchase there generates; a started video opens the result screen.
 */
class UploadPhotoFragment : Fragment() {
    private val viewModel: UploadPhotoViewModel by viewModels()
    private var binding: CardBinding? = null
    /**
     * Index 0 is the first slot and 1 the second; null means that slot has not been filled.
     */
    private val photos = arrayOfNulls<String>(2)
    /**
     * Set by generate and cleared on navigation, so states the LiveData already holds or replays
     * do nothing before the user asks.
     */
    private var requested = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<CardBinding>(inflater, LayoutIds.hug_fragment_upload_photo, container, false).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.setViewModel(viewModel)
            binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.leftFrame.setOnClickListener { pickPhoto(true) }
        binding.rightFrame.setOnClickListener { pickPhoto(false) }
        binding.followUserButton.setOnClickListener { generate() }
        // Redraws slots filled before the view was recreated, since photos survives onDestroyView.
        photos.forEachIndexed { index, path -> path?.let { showPhoto(index == 0, it) } }
        PremiumHelper.getInstance(view.context).getLatestGenerated().observe(viewLifecycleOwner, ::showState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * A null path from the picker does nothing; otherwise the chosen image is cropped before it
     * fills the slot.
     */
    private fun pickPhoto(isFirstImage: Boolean) = ImagePickerDialog.show(activity, isFirstImage) { path, isFirst ->
        path?.let { CropDialogFragment.showDefault(activity, Uri.parse(it)) { cropped -> showPhoto(isFirst, cropped) } }
    }

    private fun showPhoto(isFirst: Boolean, path: String) {
        // Stored before the binding check, so a crop that finishes while no view exists is still
        // drawn on the next onViewCreated.
        photos[if (isFirst) 0 else 1] = path
        val binding = binding ?: return
        (if (isFirst) binding.coverImage else binding.avatarImage).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageBitmap(BitmapFactory.decodeFile(path))
        }
        // True only when both slots hold a path.
        viewModel.followUser.value = photos.all { it != null }
    }

    private fun generate() {
        requested = true
        // An empty slot decodes to null rather than skipping the call.
        viewModel.checkPremiumAndSave(photos[0]?.let(BitmapFactory::decodeFile), photos[1]?.let(BitmapFactory::decodeFile)) { isPremium ->
            if (!isPremium) PremiumPaywallFragment.show(activity, "subsc_hugging", object : SubscriptionDialog.BillingListener<Boolean> {
                override fun onResult(result: Boolean) {
                    // A true result runs generate again, which repeats the premium check.
                    if (result) generate()
                }
            })
        }
    }

    /**
     * Shows the message of each state of this screen's request; once the server is making the
     * video, its result screen opens, which plays the video when it is there.
     */
    private fun showState(state: UiState) {
        if (!requested) return
        state.stateMessage?.let { binding?.statusText?.text = it }
        val started = state is UiState.STARTED_GENERATING || state is UiState.STARTED_DOWNLOADING || state is UiState.STARTED_DOWNLOADING_SUCCESS
        if (started && state.stateKey != null) {
            // Reset before navigating so a later started state does not navigate a second time.
            requested = false
            val args = UploadPhotoFragmentArgs.fromBundle(requireArguments())
            findNavController().navigate(R.id.resultFragment, bundleOf("inputKey" to state.stateKey, "config" to args.config, "fromRequest" to true))
        }
    }
}
