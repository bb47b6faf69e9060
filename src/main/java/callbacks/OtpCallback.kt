/*
 * Extends LinkCallback, so one listener also receives link and error.
 */
package callbacks

/** Hears the email-code steps: the code was sent, the link was resolved, or an error. */
interface OtpCallback : LinkCallback {
    fun onCodeSent()
}
