package com.ixveto.app2024.android.ui.onboarding.use_case

import androidx.fragment.app.Fragment
import app.res.Layouts

/** Onboarding page two: what the app is used for. */
class UseCasePage : Fragment(Layouts.fragment_use_case)
