/*
 * Blank input fails before the platform's email pattern is tried, and the pattern has to match the
 * whole string.
 */
package validation

import android.util.Patterns

class LinkValidator private constructor() {
    fun isValidEmail(email: String) = email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    companion object {
        fun create() = LinkValidator()
    }
}
