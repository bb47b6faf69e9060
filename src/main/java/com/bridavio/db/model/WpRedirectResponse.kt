package com.bridavio.db.model

/** The backend's answer to a WhatsApp redirect request: the link to open. */
data class WpRedirectResponse(val redirect: String)
