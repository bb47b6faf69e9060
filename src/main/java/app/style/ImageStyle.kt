package app.style

/** The looks an image can be created in; the first is the default. */
enum class ImageStyle { REALISTIC, ANIME, SKETCH, WATERCOLOR }
