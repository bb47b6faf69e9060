package stepthree

import androidx.fragment.app.Fragment
import app.res.Layouts

/** Onboarding page three: what the user can do with it. */
class StepThreePage : Fragment(Layouts.fragment_potential)
