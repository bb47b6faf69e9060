/*
 * Stores a pair of chat messages under the database's reports node, keyed by day and message hash,
 * then shows a confirmation toast.
 */
package com.quatezo.chatgpt

import android.view.View
import android.widget.Toast

import androidx.annotation.Keep

import com.google.firebase.Firebase
import com.google.firebase.database.database

import java.text.SimpleDateFormat
import java.util.Locale

import reportres.ReportStrings

object ChatGptReportHelper {

    fun View.sendReport(incomingMessage: String?, outgoingMessage: String?) {
        // Nothing is sent or shown unless both messages have non-blank text.
        if (incomingMessage == null || incomingMessage.isBlank()) return
        if (outgoingMessage == null || outgoingMessage.isBlank()) return

        val timestamp = SimpleDateFormat("dd_MM_yyyy", Locale.ENGLISH).format(System.currentTimeMillis())

        // The same incoming text on the same day gives the same key, so a repeat report overwrites
        // the first.
        Firebase.database
            .getReference("reports")
            .child(timestamp + "_" + incomingMessage.hashCode())
            .setValue(Message(incomingMessage, outgoingMessage))

        Toast.makeText(context, ReportStrings.reportSent, Toast.LENGTH_SHORT).show()
    }

    @Keep
    data class Message(val incomingMessage: String, val outgoingMessage: String)
}
