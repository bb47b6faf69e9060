/*
 * Dialog shown over a KeyboardActivity, but only while the activity is alive and the ad manager is
 * not active. On attach it registers a focus listener on the activity, and on detach it clears it.
 * Each regain of focus dismisses the dialog if an ad has loaded. The action button closes the ad
 * manager.
 */
package app.keyboard.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import ads.AdManager
import base.BaseDialogFragment
import com.brarinix.KeyboardActivity
import databinding.DialogKeyboardBinding
import keyboard.R
import utils.ActivityUtils

class KeyboardDialogFragment : BaseDialogFragment<DialogKeyboardBinding>() {


    private var adManager: AdManager? = null

    private fun dismissAdIfLoaded() {
        // Checks the view's context first, so dismiss is not attempted once the host is gone.
        if (!ActivityUtils.isAlive(view?.context)) {
            return
        }
        if (adManager?.isLoaded() == true) {
            dismiss()
        }
    }

    override fun onDetach() {
        super.onDetach()
        (activity as? KeyboardActivity)?.setFocusListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume: MATCH_PARENT gives full width, WRAP_CONTENT wraps the
        // height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetched only once the view exists, so dismissAdIfLoaded sees null before that.
        adManager = AdManager.get(view.context)
        binding.actionButton.setOnClickListener { v: View? ->
            adManager?.close()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_keyboard
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is only set when the host is a KeyboardActivity, so with other hosts the
        // dialog never dismisses itself.
        if (context is KeyboardActivity) {
            (activity as KeyboardActivity).setFocusListener { hasFocus: Boolean ->
                if (hasFocus) dismissAdIfLoaded()
            }
        }
    }

    companion object {
        fun show(activity: FragmentActivity?) {
            if (!ActivityUtils.isAlive(activity)) return
            val adManager = AdManager.get(activity!!)
            // Returns early while an ad is active, so the dialog is never shown over it.
            if (adManager.isActive()) return
            val dialog = KeyboardDialogFragment()
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(dialog, dialog.tag)
            // commit is asynchronous, so the dialog attaches later, not within this call.
            transaction.commit()
        }
    }
}
