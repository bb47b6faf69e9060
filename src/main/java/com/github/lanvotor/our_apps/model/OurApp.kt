package com.github.lanvotor.our_apps.model

import androidx.annotation.Keep

/** One app of a RequestOurApp's list. */
@Keep
class OurApp
