// Stand-in for the Adapty SDK's result and callback types (see com.adapty.Adapty).
package com.adapty.utils

import com.adapty.errors.AdaptyError

sealed class AdaptyResult<out T> {
    class Success<T>(val value: T) : AdaptyResult<T>()
    class Error(val error: AdaptyError) : AdaptyResult<Nothing>()
}

fun interface ResultCallback<T> {
    fun onResult(result: AdaptyResult<T>)
}

fun interface ErrorCallback {
    fun onResult(error: AdaptyError?)
}

/**
 * Only VERBOSE here; the SDK also has other levels, such as ERROR and NONE.
 */
enum class AdaptyLogLevel { VERBOSE }
