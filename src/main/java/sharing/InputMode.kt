package sharing

/** How the keyboard screens are entered: the plain keyboard, or its custom-input screen. */
enum class InputMode { DEFAULT, CUSTOM }
