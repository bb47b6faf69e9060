package com.ixveto.app2024.android.ui.chat.portal

import app.res.Ids
import app.res.Layouts
import app.databinding.FragmentBookPortalBinding as BookPortalBinding
import app.ui.assistant.AssistantBaseFragment
import android.os.Bundle
import android.view.View

/** Asks which book to summarize and hands it to the book summary chat. */
class BookPortalFragment : AssistantBaseFragment(Layouts.fragment_book_portal) {

    private val b: BookPortalBinding
        get() = getBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        b.btnSend.setOnClickListener {
            val book = b.edtBook.text.toString()
            if (book.isNotBlank()) navigateTo(Ids.bookPortalFragment, ActionBookPortalDirections.create("BOOK_SUMMARY", book, "BOOK"))
        }
    }
}
