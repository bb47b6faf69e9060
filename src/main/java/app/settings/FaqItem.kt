package app.settings

/** A help question and its answer, both string ids. */
data class FaqItem(val question: Int, val answer: Int)
