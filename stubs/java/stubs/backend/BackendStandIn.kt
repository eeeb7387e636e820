// Stand-in for the app's backends (Frodo, Hobbit, Saruman, Smaug, Figwit, RMS, e-commerce), which
// cannot be reached from here. One small HTTP server on 127.0.0.1 holds their state in memory,
// seeded from an editable data file (stubs/backend-data.json), and answers every call from that
// state and from what the app sends. The app reaches it through its own dev-URL settings.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

/**
 * The data file holds:
 * - "session": the rider's current token ("token"); calls that carry another token get 401, and
 *   validate_token issues a new one.
 *   Sign-in: send-otp remembers the number it was sent to; verify-otp accepts only that number
 *   with the seeded OTP ("otp") and answers its resource with the current token, else 400.
 * - "resources": one answer body per path, keyed "<backend host>/<path>" with every number in the
 *   path written {id} (e.g. "payouts.example/app/v4/homepage_widgets"). The host, the one the
 *   app's interfaces name, is there for the reader: a call matches on the path alone.
 *
 * GET answers the resource at the path. POST and PUT first apply the body to the state: every
 * object in the state that has one of the body's id fields (id, *_id, awb, awb_number) with the
 * same value takes the body's other fields. They then answer the resource at the path when there
 * is one (several read endpoints use PUT), else store the body there and confirm.
 * Cash adjusted against the payout (cod/adjust): an amount over the pendency_amount of the
 * payout/amount resource gets 400; a smaller one is taken off it and off the payout.
 * A list resource asked for by page (page_no, num_results) is answered one page at a time.
 * Training (rider-training): "chapter" answers the one chapter of its "chapters" list whose id is
 * the chapter_id sent; "log-training-attempt" scores the answers sent (q_id, answer) against that
 * chapter's questions, passes it at its pass_percent, and records the attempt (attempt count, last
 * score, passed, reward) on the chapter in get-assigned-trainings and in its totals.
 */
class BackendStandIn(private val dataFile: File, private val port: Int = 0) {
    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private lateinit var state: JsonObject
    private var server: HttpServer? = null
    private var tokenCount = 0

    private val resources: JsonObject get() = state.getAsJsonObject("resources")
    private val session: JsonObject get() = state.getAsJsonObject("session")

    /** Starts listening on 127.0.0.1; returns "127.0.0.1:port" for the app's dev-URL settings. */
    fun start(): String {
        reload()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        http.executor = Executors.newFixedThreadPool(4)
        http.start()
        server = http
        return address()
    }

    fun address(): String = "127.0.0.1:" + server!!.address.port

    fun stop() {
        server?.stop(0)
        (server?.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
        server = null
    }

    /** Reads the data file again, dropping what calls have changed. */
    @Synchronized
    fun reload() {
        state = JsonParser.parseString(dataFile.readText()).asJsonObject
        if (!state.has("resources")) state.add("resources", JsonObject())
        if (!state.has("session")) state.add("session", JsonObject())
    }

    /** A copy of the state, for a person or a test to read. */
    @Synchronized
    fun snapshot(): JsonObject = state.deepCopy()

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val key = key(path)

        if (key.endsWith("/validate_token")) return respond(exchange, 200, renewToken())
        if (key.endsWith("/send-otp") || key.endsWith("/verify-otp")) return signIn(exchange, key, body)

        val token = session.get("token")?.takeIf { !it.isJsonNull }?.asString
        val sent = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Token ")
        if (sent != null && token != null && sent != token) {
            return respond(exchange, 401, message("Token expired"))
        }

        if (key.endsWith("/cod/adjust")) return adjustCash(exchange, key, body)
        if (key.endsWith("/rider-training/chapter")) return trainingChapter(exchange, key, body)
        if (key.endsWith("/rider-training/log-training-attempt")) return scoreTraining(exchange, key, body)
        val resourceKey = find(key)
        val query = exchange.requestURI.rawQuery
        when (method) {
            "GET" -> if (resourceKey != null) respond(exchange, 200, page(resources.get(resourceKey), null, query))
                     else respond(exchange, 404, message("No data for $key"))
            "POST", "PUT", "PATCH" -> {
                val sentJson = parse(body)
                if (sentJson is JsonObject) apply(sentJson)
                if (resourceKey != null) respond(exchange, 200, page(resources.get(resourceKey), sentJson, query))
                else {
                    resources.add(key, sentJson ?: JsonObject())
                    respond(exchange, 200, JsonObject().apply {
                        addProperty("success", true)
                        addProperty("message", "Saved")
                    })
                }
            }
            "DELETE" -> {
                if (resourceKey != null) resources.remove(resourceKey)
                respond(exchange, 200, message("Deleted"))
            }
            else -> respond(exchange, 405, message("Method $method not allowed"))
        }
    }

    private fun signIn(exchange: HttpExchange, key: String, body: String) {
        val sent = parse(body) as? JsonObject ?: JsonObject()
        val mobile = sent.get("mobile")?.takeIf { it.isJsonPrimitive }?.asString
        if (key.endsWith("/send-otp")) {
            if (mobile.isNullOrBlank()) return respond(exchange, 400, message("Enter your mobile number"))
            session.addProperty("otp_sent_to", mobile)
            return respond(exchange, 200, find(key)?.let { resources.get(it) } ?: message("OTP sent"))
        }
        val otp = sent.get("otp")?.takeIf { it.isJsonPrimitive }?.asString
        if (mobile == null || mobile != session.get("otp_sent_to")?.asString || otp != session.get("otp")?.asString) {
            return respond(exchange, 400, message("Incorrect OTP"))
        }
        val answer = (find(key)?.let { resources.get(it) } as? JsonObject)?.deepCopy() ?: JsonObject()
        answer.addProperty("mobile_number", mobile)
        answer.add("token", session.get("token")?.deepCopy())
        respond(exchange, 200, answer)
    }

    private fun adjustCash(exchange: HttpExchange, key: String, body: String) {
        val amount = (parse(body) as? JsonObject)?.get("amount")?.asDouble ?: 0.0
        val payout = find(key.replace("/cod/adjust", "/payout/amount"))?.let { resources.get(it) } as? JsonObject
            ?: return respond(exchange, 404, message("No payout for $key"))
        val pending = payout.get("pendency_amount")?.asDouble ?: 0.0
        if (amount <= 0 || amount > pending) {
            return respond(exchange, 400, message("You can adjust up to $pending"))
        }
        payout.addProperty("pendency_amount", pending - amount)
        payout.addProperty("payout_amount", (payout.get("payout_amount")?.asDouble ?: 0.0) - amount)
        respond(exchange, 200, payout.deepCopy().apply { addProperty("message", "Adjusted $amount") })
    }

    /** The chapter of the "chapter" resource whose id is the chapter_id of [body], or null. */
    private fun chapterOf(key: String, body: String): JsonObject? {
        val id = (parse(body) as? JsonObject)?.get("chapter_id")?.asInt ?: return null
        val chapters = find(key.substringBeforeLast('/') + "/chapter")?.let { resources.get(it) }
            ?.asJsonObject?.getAsJsonArray("chapters") ?: return null
        return chapters.map { it.asJsonObject }.firstOrNull { it.get("id")?.asInt == id }
    }

    private fun trainingChapter(exchange: HttpExchange, key: String, body: String) {
        val chapter = chapterOf(key, body) ?: return respond(exchange, 404, message("No such chapter"))
        respond(exchange, 200, chapter.deepCopy())
    }

    private fun scoreTraining(exchange: HttpExchange, key: String, body: String) {
        val chapter = chapterOf(key, body) ?: return respond(exchange, 404, message("No such chapter"))
        val sent = (parse(body) as JsonObject).getAsJsonArray("answers") ?: JsonArray()
        val given = sent.associate { it.asJsonObject.get("q_id").asString to it.asJsonObject.get("answer")?.takeIf { a -> !a.isJsonNull }?.asString }
        val questions = chapter.getAsJsonArray("question_list") ?: JsonArray()
        val right = questions.count { q -> given[q.asJsonObject.get("q_id").asString] == q.asJsonObject.get("answer").asString }
        val score = if (questions.size() == 0) 0 else right * 100 / questions.size()
        val passed = score >= (chapter.get("pass_percent")?.asInt ?: 0)
        val trainings = find(key.substringBeforeLast('/') + "/get-assigned-trainings")?.let { resources.get(it) } as? JsonObject
        val assigned = trainings?.getAsJsonArray("assigned_chapters")?.map { it.asJsonObject }
            ?.firstOrNull { it.get("chapter_id")?.asInt == chapter.get("id").asInt }
        val passedBefore = assigned?.get("is_passed")?.asBoolean ?: false
        val reward = if (passed && !passedBefore) chapter.get("reward")?.asInt ?: 0 else 0
        if (assigned != null && trainings != null) {
            assigned.addProperty("attempt_count", (assigned.get("attempt_count")?.asInt ?: 0) + 1)
            assigned.addProperty("is_passed", passed || passedBefore)
            assigned.add("last_attempt", JsonObject().apply {
                addProperty("percent_score", score)
                addProperty("created", java.time.LocalDateTime.now().withNano(0).toString())
            })
            if (reward > 0) {
                assigned.addProperty("reward_received", reward)
                trainings.addProperty("total_passed_chapters", (trainings.get("total_passed_chapters")?.asInt ?: 0) + 1)
                trainings.addProperty("total_reward_earned", (trainings.get("total_reward_earned")?.asInt ?: 0) + reward)
            }
        }
        respond(exchange, 200, JsonObject().apply {
            addProperty("is_passed", passed)
            addProperty("score_percent", score)
            addProperty("reward_earned", reward)
        })
    }

    private fun renewToken(): JsonObject {
        tokenCount++
        val token = "token-" + System.nanoTime().toString(36) + "-" + tokenCount
        session.addProperty("token", token)
        return JsonObject().apply { addProperty("token", token) }
    }

    /** The path with each number as {id}, without slashes at its ends. */
    private fun key(path: String): String = path.trim('/').split('/').filter { it.isNotEmpty() }
        .joinToString("/") { if (it.all(Char::isDigit)) "{id}" else it }

    /** The resource for a path: keyed with or without the backend host in front. */
    private fun find(key: String): String? = resources.keySet().firstOrNull {
        it == key || it.substringAfter('/', "") == key
    }

    private fun parse(body: String): JsonElement? =
        if (body.isBlank()) null else try { JsonParser.parseString(body) } catch (e: Exception) { null }

    /** Gives the body's fields to every object in the state that the body's id fields name. */
    private fun apply(sent: JsonObject) {
        val ids = sent.entrySet().filter { (name, value) ->
            (name == "id" || name.endsWith("_id") || name == "awb" || name == "awb_number") &&
                value.isJsonPrimitive
        }
        if (ids.isEmpty()) return
        fun visit(element: JsonElement) {
            when {
                element is JsonObject -> {
                    if (ids.any { (name, value) -> element.get(name) == value }) {
                        sent.entrySet().forEach { (name, value) -> element.add(name, value.deepCopy()) }
                    }
                    element.entrySet().forEach { visit(it.value) }
                }
                element is JsonArray -> element.forEach { visit(it) }
            }
        }
        visit(resources)
    }

    /**
     * A list resource (its rows in "data") asked for by page ("page_no" and "num_results" in the body
     * or the query): that page's rows, with "page_no", "pages" and "num_results" (the rows on the page).
     */
    private fun page(resource: JsonElement, sent: JsonElement?, query: String?): JsonElement {
        val asked = (sent as? JsonObject)?.deepCopy() ?: JsonObject()
        query?.split('&')?.map { it.split('=', limit = 2) }?.filter { it.size == 2 }
            ?.forEach { (name, value) -> asked.addProperty(name, value) }
        val rows = (resource as? JsonObject)?.get("data") as? JsonArray ?: return resource
        val number = asked.get("page_no")?.asString?.toIntOrNull()?.takeIf { it > 0 } ?: return resource
        val size = asked.get("num_results")?.asString?.toIntOrNull()?.takeIf { it > 0 } ?: return resource
        val from = minOf((number - 1).toLong() * size, rows.size().toLong()).toInt()
        val onPage = JsonArray().apply { for (i in from until minOf(from + size, rows.size())) add(rows[i].deepCopy()) }
        return resource.deepCopy().apply {
            add("data", onPage)
            addProperty("page_no", number)
            addProperty("pages", maxOf(1, (rows.size() + size - 1) / size))
            addProperty("num_results", onPage.size())
        }
    }

    private fun message(text: String) = JsonObject().apply { addProperty("message", text) }

    private fun respond(exchange: HttpExchange, code: Int, json: JsonElement) {
        val bytes = gson.toJson(json).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.responseHeaders.add("x_span_id", "STANDIN-$code")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        /** The data file: the system property backend.data, else stubs/backend-data.json. */
        @JvmStatic
        fun defaultDataFile(): File = File(System.getProperty("backend.data") ?: "stubs/backend-data.json")

        /** Runs the stand-in alone: port from the first argument or backend.port (8089). */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: System.getProperty("backend.port")?.toInt() ?: 8089
            val standIn = BackendStandIn(defaultDataFile(), port)
            println("Backend stand-in on http://" + standIn.start() + " (data: " + defaultDataFile() + ")")
        }
    }
}
