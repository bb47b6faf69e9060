package com.bridavio.db.model

/**
 * The photo-to-video settings kept as JSON in user_table.huggingSettings.
 */
data class HuggingSettings(val remainingEnabledCount: Int = 3)
