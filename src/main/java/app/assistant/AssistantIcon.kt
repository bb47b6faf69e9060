package app.assistant

import com.ixveto.app2024.android.R

/** The assistant portals: several assistant types open the same portal, named by this. */
enum class AssistantIcon {
    LANGUAGE, WEB, HOROSCOPE, CAR, MEDIA, BOOK, LOVE;

    /** The portal's accent colour. */
    fun colorRes(): Int = when (this) {
        LANGUAGE -> R.color.portal_language
        WEB -> R.color.portal_web
        HOROSCOPE -> R.color.portal_horoscope
        CAR -> R.color.portal_car
        MEDIA -> R.color.portal_media
        BOOK -> R.color.portal_book
        LOVE -> R.color.portal_love
    }
}
