package com.bridavio.db.model

/** Starts a generation for the uploaded photo of key; the result is pushed to token. */
data class HuggingImageRequest(val token: String, val key: String)
