package com.ixveto.app2024.android.ui.chat.portal

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Supplies the fragment's arguments; throws an [IllegalStateException] if they are null.
 */
class ArgumentsSupplier(private val fragment: Fragment) : () -> android.os.Bundle {
    /**
     * Fails fast rather than substituting an empty Bundle, so missing navigation arguments surface
     * where they are read.
     */
    override fun invoke(): android.os.Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
