/*
 * Turns a deep link into a target string for the callback, or into the error message when that
 * target is blank.
 */
package remote

import android.content.Context
import android.net.Uri
import callbacks.LinkCallback
import deeplink.R

/**
 * Resolves a deferred deep link: its in-app target is the "link" parameter when it has one,
 * otherwise the link itself.
 */
class LinkApi private constructor() {

    fun processUri(context: Context, uri: Uri, deviceId: String, callback: LinkCallback) {
        val target = uri.getQueryParameter("link") ?: uri.toString()
        // Example: "?link=chat" resolves to "chat". "?link=" gives an empty string rather than
        // null, so it reports the error instead of falling back to the whole link.
        if (target.isBlank()) callback.onError(context.getString(R.string.link_not_found))
        else callback.onLinkResolved(target)
    }

    fun processUrl(context: Context, url: String, deviceId: String, callback: LinkCallback) =
        processUri(context, Uri.parse(url), deviceId, callback)

    companion object {
        // Instances come only from create, because the constructor is private.
        fun create() = LinkApi()
    }
}
