package com.bridavio.db.model

/** A photo-to-video request slot: its key and the URL the photo is uploaded to. */
data class HuggingRequest(val key: String, val url: String)
