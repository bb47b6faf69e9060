/*
 * Fills the field from the "custom" string of the "keyboard" preferences, empty when none is
 * stored. The save button writes the field's current text back and confirms with a toast, and
 * nothing is saved without that tap.
 */
package com.brarinix.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.ixveto.app2024.android.R

/** The custom mode's setting: how the keyboard writes in that mode, kept with the chosen mode. */
class CustomFragment : Fragment(R.layout.keyboard_fragment_custom) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val prefs = requireContext().getSharedPreferences("keyboard", Context.MODE_PRIVATE)
        val instruction = view.findViewById<EditText>(R.id.customInstruction)!!
        instruction.setText(prefs.getString("custom", ""))
        view.findViewById<View>(R.id.btnSaveCustom)!!.setOnClickListener {
            // apply() writes in the background, so the toast appears before the write is sure to
            // have reached disk.
            prefs.edit().putString("custom", instruction.text.toString()).apply()
            Toast.makeText(requireContext(), R.string.keyboard_custom_saved, Toast.LENGTH_SHORT).show()
        }
    }
}
