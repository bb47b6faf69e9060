package app.assistant

/** The assistant portals: several assistant types open the same portal, named by this. */
enum class AssistantIcon { LANGUAGE, WEB, HOROSCOPE, CAR, MEDIA, BOOK, LOVE }
