package app.feature

import com.ixveto.app2024.android.R

/** The app's extra features a list can offer; photo to video and WhatsApp each follow a remote flag. */
enum class FeatureOption(val id: Int, val iconRes: Int) {
    RENTAVIO(1, R.drawable.ic_feature_rentavio),
    WHATSAPP_INTEGRATION(2, R.drawable.ic_feature_whatsapp);

    companion object {
        fun all(): List<FeatureOption> = entries
    }
}
