/*
 * Ad module using the hugging_ prefix and the given popup listener, plus global mutable popup
 * text.
 */
package com.rentavio

import app.ads.BaseAdModule

class HuggingConfig(callbackForPopup: BaseAdModule.PopupListener) : BaseAdModule(
    "hugging_", null, null,
    popupListener = callbackForPopup) {
    object SharedValues {
        var popupTitle: String? = null
        var popupMessage: String? = null
    }
}
