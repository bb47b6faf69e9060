/*
 * Each portal carries a colour resource id and a drawable resource id for its chat. Every portal
 * uses the same background, and colours repeat, so neither value alone tells portals apart.
 */
package app.assistant

import com.ixveto.app2024.android.R

/**
 * The assistant portals: several assistant types open the same portal, named by this. Each has
 * the colour and button background of its chat.
 */
enum class AssistantIcon(val colorRes: Int, val backgroundRes: Int) {
    LANGUAGE(R.color.primary, R.drawable.bg_start_button),
    WEB(R.color.secondary, R.drawable.bg_start_button),
    HOROSCOPE(R.color.primary, R.drawable.bg_start_button),
    CAR(R.color.outline, R.drawable.bg_start_button),
    MEDIA(R.color.secondary, R.drawable.bg_start_button),
    BOOK(R.color.outline, R.drawable.bg_start_button),
    LOVE(R.color.primary, R.drawable.bg_start_button)
}
