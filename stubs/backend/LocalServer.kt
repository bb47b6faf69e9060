// Stand-in for the app's backend: a small HTTP server on this machine (JDK com.sun.net.httpserver)
// that computes each answer from the request. It serves the WhatsApp redirect, the deferred links
// and their email codes; further endpoints join through route(). Codes it "emails" are kept in
// sentCodes, the mailbox of this machine.
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap

class LocalServer private constructor(port: Int) {

    class Request(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: Map<String, Any?>)

    class Response(val code: Int, val body: Any?)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val routes = ConcurrentHashMap<String, (Request) -> Response>()
    private val gson = Gson()
    private val random = SecureRandom()

    /** The deferred link waiting for each email (put there by the web page the user came from). */
    val linksByEmail = ConcurrentHashMap<String, String>()

    /** The last code sent to each email. */
    val sentCodes = ConcurrentHashMap<String, String>()

    val url: String
        get() = "http://localhost:${server.address.port}/"

    init {
        route("GET", "/wa/redirect") { redirect(it, null) }
        route("POST", "/wa/redirect") { redirect(it, it.body["recipient"] as? String) }
        route("POST", "/links") { registerLink(it) }
        route("POST", "/links/otp") { sendCode(it) }
        route("POST", "/links/verify") { verifyCode(it) }
        route("POST", "/chat") { chat(it) }
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    fun route(method: String, path: String, handler: (Request) -> Response) {
        routes["$method $path"] = handler
    }

    fun stop() = server.stop(0)

    /** A wa.me link to the recipient (or to a chat of the user's choice), carrying the user's token. */
    private fun redirect(request: Request, recipient: String?): Response {
        val token = request.headers["authorization"]
        if (token.isNullOrBlank() || request.query["appId"].isNullOrBlank()) return Response(401, mapOf("error" to "no token"))
        val digits = recipient?.filter(Char::isDigit)
        if (recipient != null && digits.isNullOrEmpty()) return Response(400, mapOf("error" to "no recipient"))
        val text = URLEncoder.encode(token, "UTF-8")
        return Response(200, mapOf("redirect" to "https://wa.me/${digits.orEmpty()}?text=$text"))
    }

    private fun registerLink(request: Request): Response {
        val email = request.body["email"] as? String
        val link = request.body["link"] as? String
        if (email.isNullOrBlank() || link.isNullOrBlank()) return Response(400, mapOf("error" to "email and link needed"))
        linksByEmail[email.lowercase()] = link
        return Response(200, mapOf("email" to email))
    }

    private fun sendCode(request: Request): Response {
        val email = (request.body["email"] as? String)?.lowercase()
        if (email.isNullOrBlank() || '@' !in email) return Response(400, mapOf("error" to "email needed"))
        sentCodes[email] = "%06d".format(random.nextInt(1_000_000))
        return Response(200, mapOf("sent" to email))
    }

    private fun verifyCode(request: Request): Response {
        val email = (request.body["email"] as? String)?.lowercase().orEmpty()
        val code = sentCodes[email]
        if (code == null || code != request.body["otp"]) return Response(403, mapOf("error" to "wrong code"))
        sentCodes.remove(email)
        val link = linksByEmail[email] ?: return Response(404, mapOf("error" to "no link"))
        return Response(200, mapOf("link" to link))
    }

    /**
     * The chat model's stand-in: the reply is worked out from the conversation sent, in the voice
     * of the assistant asked for: what the last message asks, its main words, and how long the
     * talk has been.
     */
    private fun chat(request: Request): Response {
        @Suppress("UNCHECKED_CAST")
        val turns = (request.body["messages"] as? List<Map<String, Any?>>).orEmpty()
        val last = turns.lastOrNull { it["role"] == "user" }?.get("content") as? String
        if (last.isNullOrBlank()) return Response(400, mapOf("error" to "no message"))
        val model = request.body["model"] as? String ?: return Response(400, mapOf("error" to "no model"))
        val assistant = (request.body["assistant"] as? String).orEmpty().lowercase().replace('_', ' ')
        val words = last.split(Regex("\\W+")).filter { it.length > 3 }.map { it.lowercase() }.distinct()
        val topic = words.sortedByDescending { it.length }.take(3).joinToString(", ").ifEmpty { last.trim() }
        val kind = if (last.trim().endsWith("?")) "question" else "message"
        val images = (request.body["images"] as? List<*>).orEmpty().size
        val reply = buildString {
            append("As your $assistant, about your $kind on $topic: ")
            append("it has ${last.trim().split(Regex("\\s+")).size} words")
            if (images > 0) append(" and $images image(s)")
            append(", turn ${turns.count { it["role"] == "user" }} of our chat.")
        }
        return Response(200, mapOf("content" to reply, "model" to model))
    }

    private fun answer(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val query = uri.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        @Suppress("UNCHECKED_CAST")
        val body = (if (text.isBlank()) null else runCatching { gson.fromJson(text, Map::class.java) as Map<String, Any?> }.getOrNull()).orEmpty()
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val handler = routes["${exchange.requestMethod} ${uri.path}"]
        val response = handler?.invoke(Request(exchange.requestMethod, uri.path, query, headers, body)) ?: Response(404, mapOf("error" to "not found"))
        val bytes = gson.toJson(response.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(response.code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        private var running: LocalServer? = null

        /** Starts the server once on the given port (0: any free one) and gives the running one. */
        @Synchronized
        fun start(port: Int = 0): LocalServer = running ?: LocalServer(port).also { running = it }
    }
}
