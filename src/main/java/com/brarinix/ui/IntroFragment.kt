/*
 * The only signal that the keyboard was enabled is the state read in onResume. onResume runs on
 * first display and again each time the user returns from the system settings, so no result
 * callback is needed.
 */
package com.brarinix.ui

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import app.keyboard.ui.KeyboardDialogFragment
import com.brarinix.KeyboardActivity
import com.ixveto.app2024.android.R
import device.DeviceState
import keyboard.KeyboardIds

/**
 * The steps to enable the keyboard. Its button opens the system's input settings, with the
 * keyboard's dialog left on the activity; once the keyboard is enabled, home follows.
 */
class IntroFragment : Fragment(R.layout.keyboard_fragment_intro) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnOpenInputSettings)!!.setOnClickListener {
            KeyboardDialogFragment.show(activity)
            startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
        }
    }

    override fun onResume() {
        super.onResume()
        // With the keyboard already enabled, the intro is skipped on first display too. An
        // activity that is not KeyboardActivity gets no navigation.
        if (DeviceState.getInstance(requireContext()).isKeyboardEnabled()) {
            (activity as? KeyboardActivity)?.navigateFromCurrent(
                KeyboardIds.introFragment,
                ActionOnlyNavDirections(R.id.action_keyboardIntro_to_home),
            )
        }
    }
}
