package stepfour

import androidx.fragment.app.Fragment
import app.res.Layouts

/** Onboarding page four: every assistant in one app. */
class StepFourPage : Fragment(Layouts.fragment_ai_assistants)
