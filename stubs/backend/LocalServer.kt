// Stand-in for the app's backend: a small HTTP server on this machine (JDK com.sun.net.httpserver)
// that computes each answer from the request. It serves the WhatsApp redirect, the deferred links
// and their email codes; further endpoints join through route(). Codes it "emails" are kept in
// sentCodes, the mailbox of this machine. Photo-to-video: a request slot, the photo's upload, the
// start (the video is made from the photo and its link pushed to the app's token), the download.
// Image creation: an image computed from the prompt and style.
package backend

import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import kotlin.concurrent.thread

class LocalServer private constructor(port: Int) {

    class Request(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: Map<String, Any?>, val bytes: ByteArray = ByteArray(0))

    class Response(val code: Int, val body: Any?, val type: String = "application/json")

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val routes = ConcurrentHashMap<String, (Request) -> Response>()
    private val gson = Gson()
    private val random = SecureRandom()

    /** The deferred link waiting for each email (put there by the web page the user came from). */
    val linksByEmail = ConcurrentHashMap<String, String>()

    /** The last code sent to each email. */
    val sentCodes = ConcurrentHashMap<String, String>()

    /** The last recipient each push token asked a redirect to. */
    val redirectRecipients = ConcurrentHashMap<String, String>()

    /** The uploaded photos by request key, and the videos made from them by task id. */
    val photos = ConcurrentHashMap<String, ByteArray>()
    val videos = ConcurrentHashMap<String, ByteArray>()

    val url: String
        get() = "http://localhost:${server.address.port}/"

    init {
        route("GET", "/wa/redirect") { redirect(it, null) }
        route("POST", "/wa/redirect") { redirect(it, it.body["recipient"] as? String) }
        route("POST", "/links") { registerLink(it) }
        route("POST", "/links/otp") { sendCode(it) }
        route("POST", "/links/verify") { verifyCode(it) }
        route("POST", "/chat") { chat(it) }
        route("POST", "/hugging/requests") { createRequest(it) }
        route("PUT", "/hugging/uploads") { upload(it) }
        route("POST", "/hugging/generations") { startGeneration(it) }
        route("POST", "/images/generations") { generateImage(it) }
        route("GET", "/hugging/videos") { videos[it.query["id"]]?.let { video -> Response(200, video, "video/x-motion-jpeg") } ?: Response(404, mapOf("error" to "no video")) }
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
        recipient?.let { redirectRecipients[token] = it }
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

    private fun createRequest(request: Request): Response {
        if (request.headers["x-device"].isNullOrBlank()) return Response(401, mapOf("error" to "no device"))
        val key = UUID.randomUUID().toString()
        return Response(200, mapOf("key" to key, "url" to "${url}hugging/uploads?key=$key"))
    }

    private fun upload(request: Request): Response {
        val key = request.query["key"]
        if (key.isNullOrBlank() || request.bytes.isEmpty()) return Response(400, mapOf("error" to "key and photo needed"))
        photos[key] = request.bytes
        return Response(200, mapOf("key" to key, "size" to request.bytes.size))
    }

    /** Answers at once; the video is made from the uploaded photo afterwards and its link pushed. */
    private fun startGeneration(request: Request): Response {
        val key = request.body["key"] as? String
        val token = request.body["token"] as? String
        val photo = key?.let { photos[it] }
        if (photo == null || token.isNullOrBlank()) return Response(400, mapOf("error" to "no photo or token"))
        val taskId = UUID.randomUUID().toString()
        thread {
            videos[taskId] = makeVideo(photo)
            FirebaseMessaging.send(token, mapOf("inputKey" to key, "taskId" to taskId, "downloadUrl" to "${url}hugging/videos?id=$taskId"))
        }
        return Response(200, mapOf("taskId" to taskId))
    }

    /** A motion-JPEG clip: frames that close in on the photo's middle, from the whole photo to half of it. */
    private fun makeVideo(photo: ByteArray): ByteArray {
        val image = ImageIO.read(ByteArrayInputStream(photo))
        val out = ByteArrayOutputStream()
        for (frame in 0 until 12) {
            val scale = 1.0 - frame * 0.5 / 11
            val w = (image.width * scale).toInt().coerceAtLeast(1)
            val h = (image.height * scale).toInt().coerceAtLeast(1)
            val part = image.getSubimage((image.width - w) / 2, (image.height - h) / 2, w, h)
            val scaled = BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_RGB)
            scaled.createGraphics().apply { drawImage(part, 0, 0, image.width, image.height, null); dispose() }
            ImageIO.write(scaled, "jpg", out)
        }
        return out.toByteArray()
    }

    /**
     * An image made from the prompt: each row takes its colour from one of the prompt's characters,
     * and the style decides how the colours are mixed (REALISTIC, ANIME, SKETCH, WATERCOLOR).
     */
    private fun generateImage(request: Request): Response {
        val prompt = (request.body["prompt"] as? String)?.trim()
        if (prompt.isNullOrEmpty()) return Response(400, mapOf("error" to "prompt needed"))
        val style = request.body["style"] as? String ?: "REALISTIC"
        val image = BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 256) {
            val c = prompt[y * prompt.length / 256].code * 2654435761L
            var r = (c shr 16 and 0xFF).toInt(); var g = (c shr 8 and 0xFF).toInt(); var b = (c and 0xFF).toInt()
            when (style) {
                "SKETCH" -> { r = (r + g + b) / 3; g = r; b = r }
                "ANIME" -> { r = r / 64 * 64; g = g / 64 * 64; b = b / 64 * 64 }
                "WATERCOLOR" -> { r = (r + 255) / 2; g = (g + 255) / 2; b = (b + 255) / 2 }
            }
            for (x in 0 until 256) image.setRGB(x, y, (r shl 16) or (g shl 8) or b)
        }
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return Response(200, out.toByteArray(), "image/png")
    }

    private fun answer(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val query = uri.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val raw = exchange.requestBody.readBytes()
        val text = raw.toString(Charsets.UTF_8)
        @Suppress("UNCHECKED_CAST")
        val body = (if (text.isBlank()) null else runCatching { gson.fromJson(text, Map::class.java) as Map<String, Any?> }.getOrNull()).orEmpty()
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val handler = routes["${exchange.requestMethod} ${uri.path}"]
        val response = handler?.invoke(Request(exchange.requestMethod, uri.path, query, headers, body, raw)) ?: Response(404, mapOf("error" to "not found"))
        val bytes = response.body as? ByteArray ?: gson.toJson(response.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", response.type)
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
