// Stand-in for the Adapty SDK's error type (see com.adapty.Adapty).
package com.adapty.errors

/**
 * Carries only a message; the SDK's error also has an error code.
 */
class AdaptyError(override val message: String) : Exception(message)
