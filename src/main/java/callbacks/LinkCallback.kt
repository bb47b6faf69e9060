/*
 * Reports either the resolved link or an error message.
 */
package callbacks

interface LinkCallback {
    fun onLinkResolved(link: String)
    fun onError(message: String)
}
