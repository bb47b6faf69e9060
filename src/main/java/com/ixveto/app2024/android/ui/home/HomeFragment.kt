package com.ixveto.app2024.android.ui.home

import app.res.Layouts
import app.ui.assistant.AssistantBaseFragment

/** The main screen's start tab: credits, the premium card, settings and the add menu (from the base). */
class HomeFragment : AssistantBaseFragment(Layouts.fragment_home)
