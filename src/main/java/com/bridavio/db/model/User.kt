package com.bridavio.db.model

/**
 * The single row of user_table. The two settings columns without a class keep their JSON text.
 */
data class User(
    var credit: Int = 0,
    var deviceId: String? = null,
    var profileImage: String? = null,
    var name: String? = null,
    var huggingSettings: HuggingSettings = HuggingSettings(),
    var fcmToken: String? = null,
    var phoneNumber: String? = null,
    var voiceTranslateSettings: String = "{\"srcLngCode\":\"en\",\"targetLngCode\":\"es\",\"credit\":3}",
    var tattooSettings: String = "{\"usageCount\":0,\"lastUsageTime\":0}",
    var id: Int = 1
)
