package readyprompt

/** A ready prompt that a chat row offers: its text and icon. */
data class ReadyPrompt(val textRes: Int, val iconRes: Int)
