/*
 * Request payload pairing a link with a list of apps, empty by default.
 */
package com.github.lanvotor.our_apps.model

import androidx.annotation.Keep

@Keep
data class RequestOurApp(val link: String, val apps: List<OurApp> = emptyList())
