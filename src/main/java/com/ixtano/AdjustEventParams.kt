/*
 * Holds three optional, mutable event names, each null until set.
 */
package com.ixtano

import androidx.annotation.Keep

@Keep
data class AdjustEventParams(var purchaseEvent: String? = null,
                             var continueClickEvent: String? = null,
                             var seenEvent: String? = null)
