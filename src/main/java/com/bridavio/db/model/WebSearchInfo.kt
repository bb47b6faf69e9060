package com.bridavio.db.model

/**
 * A source that a web-search answer cites.
 */
data class WebSearchInfo(val title: String, val url: String)
