package model

/** The main screen's tab: which bottom-bar entry is selected. */
enum class Mode { HOME, DISCOVERY, HISTORY }
