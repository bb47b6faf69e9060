/*
 * Builds one button per InputMode, in entry order, inside the root LinearLayout, and marks the
 * current mode. A tap asks the activity's popup first. Only on success does it store the mode
 * under "mode" in the "keyboard" preferences and move the selection.
 */
package com.brarinix.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import com.brarinix.KeyboardActivity
import com.ixveto.app2024.android.R
import keyboard.KeyboardIds
import sharing.InputMode

/**
 * The keyboard's modes, the current one selected. A choice takes effect once the keyboard's popup
 * (the paywall) reports success; CUSTOM then goes on to its setting.
 */
class HomeFragment : Fragment(R.layout.keyboard_fragment_home) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val keyboard = activity as KeyboardActivity
        val prefs = requireContext().getSharedPreferences("keyboard", Context.MODE_PRIVATE)
        // The stored mode wins over the activity's, which wins over DEFAULT. A stored name must
        // still be an entry of InputMode, since valueOf throws otherwise.
        val current = prefs.getString("mode", null)?.let(InputMode::valueOf) ?: keyboard.getInputMode() ?: InputMode.DEFAULT
        val list = view as LinearLayout
        val buttons = InputMode.entries.associateWith { mode ->
            Button(requireContext()).apply {
                setText(mode.labelRes)
                setTextColor(Color.WHITE)
                setBackgroundResource(R.drawable.bg_start_button)
                isSelected = mode == current
                // topMargin is 24 pixels, not dp.
                list.addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = 24 })
            }
        }
        buttons.forEach { (mode, button) ->
            button.setOnClickListener {
                keyboard.showPopup { unlocked ->
                    if (!unlocked || getView() == null) return@showPopup
                    prefs.edit().putString("mode", mode.name).apply()
                    buttons.forEach { (other, otherButton) -> otherButton.isSelected = other == mode }
                    if (mode == InputMode.CUSTOM) {
                        keyboard.navigateFromCurrent(KeyboardIds.homeFragment, ActionOnlyNavDirections(R.id.action_keyboardHome_to_custom))
                    }
                }
            }
        }
    }
}
