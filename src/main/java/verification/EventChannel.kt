/*
 * Holds only a weak reference to the bound context, so the channel does not keep a screen alive.
 * Every send is dropped while nothing is bound or the context has been collected. bind attaches a
 * context and must come before any event is delivered.
 */
package verification

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.ixveto.app2024.android.R
import java.lang.ref.WeakReference

/**
 * Carries the phone page's outcome to the screen it is bound to: a sent code and an error are
 * shown to the user, a redirect opens its link.
 */
class EventChannel {
    sealed class Event {
        data class CodeSent(val phoneNumber: String, val country: String?) : Event()
        object Redirect : Event()
        data class Error(val message: String) : Event()
    }

    private var context: WeakReference<Context>? = null

    fun send(event: Event) {
        val target = context?.get() ?: return
        // A sent code becomes a formatted toast naming the number, and an error shows its message
        // as it is.
        val text = when (event) {
            is Event.CodeSent -> target.getString(R.string.verify_code_sent, event.phoneNumber)
            is Event.Error -> event.message
            // A redirect makes no toast here; its link is opened through sendRedirect.
            Event.Redirect -> return
        }
        Toast.makeText(target, text, Toast.LENGTH_LONG).show()
    }

    fun sendRedirect(event: Event.Redirect, url: String) {
        val target = context?.get() ?: return
        // The new-task flag lets a bound context that is not an activity open the link.
        target.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        fun bind(channel: EventChannel, context: Context?) {
            // Binding null detaches the channel, and binding a new context replaces the old one.
            channel.context = context?.let { WeakReference(it) }
        }
    }
}
