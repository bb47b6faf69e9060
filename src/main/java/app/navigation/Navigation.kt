package app.navigation

import base.BaseOnboardingActivity

/** Moves onboarding on: the next page, or with [finish] the main screen. */
fun BaseOnboardingActivity.navigateNext(finish: Boolean) = goNext(finish)
