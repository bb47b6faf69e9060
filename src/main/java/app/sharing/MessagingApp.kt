/*
 * Lists four sharing targets, each with an icon resource, a label resource and an Android package
 * name. The companion adds a LinearLayout extension that sets the background from a drawable
 * resource id.
 */
package app.sharing

import android.widget.LinearLayout
import share.ShareDrawables
import share.ShareStrings

enum class MessagingApp( val iconRes: Int,val labelRes: Int,val packageName: String) { // Empty for SMS
    WHATSAPP(ShareDrawables.icWhatsapp, ShareStrings.whatsapp, "com.whatsapp"),
    FB_MESSENGER(ShareDrawables.icMessenger, ShareStrings.messenger, "com.facebook.orca"),
    TELEGRAM(ShareDrawables.icTelegram, ShareStrings.telegram, "org.telegram.messenger"),
    SMS(ShareDrawables.icSms, ShareStrings.sms,"");


    companion object {

        @JvmStatic
        fun LinearLayout.setBackground(background: Int) {
            this.setBackgroundResource(background)
        }

    }

}
