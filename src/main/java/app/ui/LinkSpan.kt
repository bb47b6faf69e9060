package app.ui

import android.text.style.URLSpan

/** A link in an answer's text: a tap opens the address. */
class LinkSpan(url: String) : URLSpan(url)
