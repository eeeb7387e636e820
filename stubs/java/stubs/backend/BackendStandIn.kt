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
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

/**
 * The data file holds:
 * - "session": the rider's token ("token") and sign-in state; validate_token issues a new token for
 *   one the stand-in has issued.
 * - "open": the keys of the endpoints the app calls before it holds a token. Any other call that
 *   does not carry the current token ("Authorization: Token ...") gets 401.
 * - "resources": one answer body per key "<backend host>/<path>"; the host is there for the reader.
 *   A {name} segment stands for any one path segment that holds a digit (an id). A call answers
 *   the key it matches with the fewest {name} segments: its concrete key first, then a template.
 * - "writes": rules that a POST/PUT/PATCH (or, marked so, a GET) at their key runs in order (see [write]).
 *   A dotted path into a resource or into what was sent picks a list's row by a number, counted from
 *   the list's end when negative (-1: the last row). A multipart form's parts are sent fields as a JSON
 *   body's are: a part's text, or a file part's file name.
 * A resource may hold views ({"$view": key, ...}, see [resolve]): what they show of another resource is
 * answered in their place, so one state can be answered under several keys.
 * A ".html" resource that is a text is answered as that page (text/html).
 * A text in "resources" that starts with "$today", "$today-N" or "$today+N" holds that date (yyyy-MM-dd,
 * counted from today); a text "$now+N" is answered as the time N seconds after the answer (epoch seconds).
 *
 * GET answers the resource a GET rule's "answer" names, else the matched resource. POST, PUT and
 * PATCH run the write rules, then answer the resource an "answer" rule names, else a seeded
 * resource at the path (read endpoints called with POST or PUT), else store the body under the
 * call's own path, replacing what a write stored there.
 * An answer is filtered: a body or query field (not paging or position) keeps, in each list of the
 * resource at any depth, the rows that carry another value of that field out; a list or
 * comma-separated value keeps any of its values (an empty list selects nothing). A list in "data"
 * asked for by page (page_no, num_results) is then answered one page at a time.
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
    /** The keys under which writes stored a body, and the tokens handed out. */
    private val stored = mutableSetOf<String>()
    private val issued = mutableSetOf<String>()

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
        listOf("resources", "session", "writes").forEach { if (!state.has(it)) state.add(it, JsonObject()) }
        datesFromToday(resources)
        if (!state.has("open")) state.add("open", JsonArray())
        stored.clear()
        issued.clear()
        session.get("token")?.takeIf { !it.isJsonNull }?.let { issued += it.asString }
    }

    /**
     * Writes the date of each "$today", "$today-N" or "$today+N" at the start of a text in [element] (today,
     * or N days before or after it, as yyyy-MM-dd), so data bound to the days the app asks for stays current.
     */
    private fun datesFromToday(element: JsonElement) {
        when (element) {
            is JsonObject -> element.entrySet().forEach { entry ->
                (entry.value as? JsonPrimitive)?.takeIf { it.isString }?.let { date(it.asString) }?.let { entry.setValue(JsonPrimitive(it)) }
                    ?: datesFromToday(entry.value)
            }
            is JsonArray -> for (i in 0 until element.size()) {
                (element[i] as? JsonPrimitive)?.takeIf { it.isString }?.let { date(it.asString) }?.let { element[i] = JsonPrimitive(it) }
                    ?: datesFromToday(element[i])
            }
            else -> {}
        }
    }

    /** [text] with the date of a "\$today", "\$today-N" or "\$today+N" at its start, or null when it has none. */
    private fun date(text: String) = TODAY.find(text)?.let { found ->
        java.time.LocalDate.now().plusDays(found.groupValues[1].ifEmpty { "0" }.toLong()).toString() + text.substring(found.range.last + 1)
    }

    /** A copy of the state, for a person or a test to read. */
    @Synchronized
    fun snapshot(): JsonObject = state.deepCopy()

    /** A refused write: the call answers [code] (400 unless the rule says) with [body]. */
    private class Refused(val body: JsonObject, val code: Int = 400) : Exception()

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = segments(exchange.requestURI.path)
        val bytes = exchange.requestBody.readBytes()
        val body = form(exchange.requestHeaders.getFirst("Content-Type"), bytes) ?: parse(bytes.toString(Charsets.UTF_8))
        val sent = (body as? JsonObject)?.deepCopy() ?: JsonObject()
        exchange.requestURI.rawQuery?.split('&')?.map { it.split('=', limit = 2) }?.filter { it.size == 2 }
            ?.forEach { (name, value) -> sent.addProperty(decode(name), decode(value)) }

        if (best(state.getAsJsonArray("open").map { it.asString }, path) == null) {
            val token = session.get("token")?.takeIf { !it.isJsonNull }?.asString
            val header = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Token ")
            if (token == null || header != token) return respond(exchange, 401, message("Token expired"))
        }
        if (path.last() == "validate_token") {
            return if (text(sent.get("token")) in issued) respond(exchange, 200, renewToken())
                   else respond(exchange, 401, message("Token expired"))
        }
        if (path.takeLast(2) == listOf("rider-training", "chapter")) return trainingChapter(exchange, path, sent)
        if (path.takeLast(2) == listOf("rider-training", "log-training-attempt")) return scoreTraining(exchange, path, sent)

        val found = best(resources.keySet(), path)
        val rules = best(state.getAsJsonObject("writes").keySet(), path)?.takeIf { method != "DELETE" }
        val answer = try {
            rules?.let { write(state.getAsJsonObject("writes").getAsJsonArray(it), bind(it, path, if (method == "GET") sent.deepCopy() else sent), method) }
        } catch (e: Refused) {
            return respond(exchange, e.code, e.body)
        }
        val bound = rules?.let { bind(it, path, sent.deepCopy()) } ?: found?.let { bind(it, path, sent.deepCopy()) } ?: sent
        when (method) {
            "GET" -> (answer ?: found?.let { resources.get(it) })?.let { respond(exchange, 200, answer(it, sent, bound)) }
                ?: respond(exchange, 404, message("No data for ${path.joinToString("/")}"))
            "POST", "PUT", "PATCH" -> {
                when {
                    answer != null -> respond(exchange, 200, answer(answer, sent, bound))
                    found != null && found !in stored -> respond(exchange, 200, answer(resources.get(found), sent, bound))
                    else -> {
                        val key = path.joinToString("/")
                        resources.add(key, body ?: JsonObject())
                        stored += key
                        respond(exchange, 200, JsonObject().apply {
                            addProperty("success", true)
                            addProperty("message", "Saved")
                        })
                    }
                }
            }
            "DELETE" -> {
                if (found != null && '{' !in found) resources.remove(found)
                respond(exchange, 200, message("Deleted"))
            }
            else -> respond(exchange, 405, message("Method $method not allowed"))
        }
    }

    /**
     * Runs the rules of a call, in order: those with "method": "GET" on a GET, the others on a POST,
     * PUT or PATCH; [sent] holds the body's and query's fields and the ids of the write key's {name}
     * segments. A rule with "for_each": field runs once for each value of that sent list, with the
     * field holding that one value; one with "unless": field is passed over when that field is sent
     * (as "require" reads it). Each rule may name a "resource" (a resources key, its
     * {name} segments filled from [sent], or "session") and pick objects in it: with "where"
     * ({row field: value}) the rows of its "rows" list (default: "data", or the resource when it is a
     * list) that match; without, the object at "rows" or the resource (a list: all its rows); a
     * number in the dotted "rows" path picks a list's row (-1: the last). A value "$f" is the sent field f (a dotted
     * path into what was sent: "$orders.trip_id"), "-$f" its negative, "$session.f" the session's field f,
     * "$" all that was sent, "$now" the time (ms), "$today" (or "$today-N", "$today+N") that date, a view
     * ({"$view": ...}, see [resolve]) what it shows; a text holding "${f}" gets f's value there. Then, in
     * this order, a rule can:
     * "require": [fields]: each sent field must be there, not blank and not a number <= 0;
     * "check": {field: value}: a picked object must hold these values;
     * "add": {field: number}: adds to each picked object's field (a view that shows nothing adds 0); with
     *   "else", a result below 0 refuses the call;
     * "set": {field: value}: sets it on each picked object;
     * "rename_to": key: moves the picked resource to key (its fields onto the resource there); its own key is
     *   dropped, so a call there answers the template it matches, as for a key never written;
     * "move_to": {"resource": key, "rows": list}: moves the picked rows to that list;
     * "append": value: adds a row to the list ("$": the sent fields, or an object of values, read at any depth);
     * "answer": key: the call answers that resource; with "else", a key that names none refuses.
     * A field may be a dotted path into the picked object ("order.status").
     * A refused "require", "answer", "check" or "add" answers 400 (or the rule's "else_code") with the
     * rule's "else" message (or, when "else" is an object, that body) and runs no later rule. Returns
     * the resource to answer, or null.
     */
    private fun write(rules: JsonArray, sent: JsonObject, method: String): JsonElement? {
        var answer: JsonElement? = null
        for (rule in rules.map { it.asJsonObject }) {
            if ((rule.get("method")?.asString == "GET") != (method == "GET")) continue
            if (rule.get("unless")?.let { given(sent.get(it.asString)) } == true) continue
            val each = rule.get("for_each")?.asString
            val runs = if (each == null) listOf(sent)
                else (sent.get(each) as? JsonArray)?.map { item -> sent.deepCopy().apply { add(each, item) } }.orEmpty()
            runs.forEach { fields -> apply(rule, fields)?.let { answer = it } }
        }
        return answer
    }

    /** Runs one rule (see [write]) with the fields [sent]; returns the resource it answers, or null. */
    private fun apply(rule: JsonObject, sent: JsonObject): JsonElement? {
        var answer: JsonElement? = null
        val refusal = Refused(rule.get("else")?.let { it as? JsonObject ?: message(it.asString) } ?: message("Not allowed"),
            rule.get("else_code")?.asInt ?: 400)
        rule.getAsJsonArray("require")?.forEach { field -> if (!given(sent.get(field.asString))) throw refusal }
        rule.get("answer")?.let { answer = target(it.asString, sent) ?: if (rule.has("else")) throw refusal else null }
        val resource = rule.get("resource")?.let { target(it.asString, sent) } ?: return answer
        val (list, picked) = pick(resource, rule, sent)
        rule.getAsJsonObject("check")?.let { check ->
            if (picked.none { row -> check.entrySet().all { (f, v) -> text(at(row, f)) == text(value(v, sent)) } }) {
                throw refusal
            }
        }
        rule.getAsJsonObject("add")?.let { add ->
            val sums = picked.flatMap { row -> add.entrySet().map { (field, value) ->
                Triple(row, field, (at(row, field)?.takeIf { !it.isJsonNull }?.asDouble ?: 0.0) + (value(value, sent)?.takeIf { !it.isJsonNull }?.asDouble ?: 0.0))
            } }
            if (rule.has("else") && sums.any { it.third < 0 }) throw refusal
            sums.forEach { (row, field, sum) -> put(row, field, JsonPrimitive(if (sum % 1.0 == 0.0) sum.toLong() as Number else sum)) }
        }
        rule.getAsJsonObject("set")?.entrySet()?.forEach { (field, value) ->
            picked.forEach { row -> put(row, field, value(value, sent)?.deepCopy() ?: JsonNull.INSTANCE) }
        }
        rule.get("rename_to")?.let { to -> (target(to.asString, sent) as? JsonObject)
            ?.let { copy -> picked.firstOrNull()?.entrySet()?.forEach { (f, v) -> copy.add(f, v.deepCopy()) } }
            resources.entrySet().removeIf { it.value === resource } }
        rule.getAsJsonObject("move_to")?.let { to ->
            val into = target(to.get("resource").asString, sent)
            val rows = (to.get("rows")?.asString?.let { into?.let { e -> at(e, it) } } ?: into)
                .let { it as? JsonArray ?: (it as? JsonObject)?.get("data") as? JsonArray }
            if (rows != null) picked.forEach { row -> list?.remove(row); rows.add(row) }
        }
        rule.get("append")?.let { row -> list?.add(fill(row, sent)) }
        return answer
    }

    /** Whether a sent [value] is there: not null, blank, empty or a number <= 0. */
    private fun given(value: JsonElement?): Boolean = !(value == null || value.isJsonNull || value is JsonArray && value.size() == 0 ||
        value is JsonPrimitive && (text(value).isBlank() || value.isNumber && value.asDouble <= 0))

    /** A row to append: [row] with each value, at any depth, read as a rule's value (see [value]). */
    private fun fill(row: JsonElement, sent: JsonObject): JsonElement = when (row) {
        is JsonObject -> JsonObject().apply { row.entrySet().forEach { (field, value) -> add(field, fill(value, sent)) } }
        is JsonArray -> JsonArray().apply { row.forEach { add(fill(it, sent)) } }
        else -> value(row, sent)?.deepCopy() ?: JsonNull.INSTANCE
    }

    /**
     * What a rule (or a view) picks in [resource]: with "where" ({row field: value}) the rows of its
     * "rows" list (default "data", or the resource when it is a list) that match; without, the
     * object at "rows" or the resource (a list: all its rows). Returns the list and the picked objects.
     */
    private fun pick(resource: JsonElement, rule: JsonObject, sent: JsonObject): Pair<JsonArray?, List<JsonObject>> {
        val base = rule.get("rows")?.asString?.let { at(resource, it) } ?: resource
        val list = base as? JsonArray ?: (base as? JsonObject)?.get("data") as? JsonArray
        val where = rule.getAsJsonObject("where")
        return list to when {
            where != null -> list?.filterIsInstance<JsonObject>()?.filter { row ->
                where.entrySet().all { (field, value) -> matches(at(row, field), value(value, sent)) }
            } ?: emptyList()
            base is JsonObject -> listOf(base)
            else -> list?.filterIsInstance<JsonObject>() ?: emptyList()
        }
    }

    /** Sets the (dotted) [field] of [row] to [value]. */
    private fun put(row: JsonObject, field: String, value: JsonElement) {
        val parent = if ('.' in field) at(row, field.substringBeforeLast('.')) as? JsonObject ?: return else row
        parent.add(field.substringAfterLast('.'), value)
    }

    /**
     * [element] with each view, an object {"$view": key, "rows", "where", "field"}, replaced by what it
     * shows of the resource at key ({name} segments filled from [sent]): the first object that a rule
     * with those "rows" and "where" picks there, or that object's (dotted) "field" ("-field": the
     * negative of that number); null when none.
     */
    private fun resolve(element: JsonElement, sent: JsonObject): JsonElement = when (element) {
        is JsonArray -> JsonArray().apply { element.forEach { add(resolve(it, sent)) } }
        is JsonObject -> element.get("\$view")?.let { key ->
            val row = target(key.asString, sent)?.let { pick(it, element, sent).second.firstOrNull() }
            val field = element.get("field")?.asString
            val shown = if (field == null) row else row?.let { at(it, field.removePrefix("-")) }
            (if (field?.startsWith("-") == true) (shown as? JsonPrimitive)?.let { JsonPrimitive(-it.asDouble) } else shown)
                ?.let { resolve(it, sent) } ?: JsonNull.INSTANCE
        } ?: JsonObject().apply { element.entrySet().forEach { (name, value) -> add(name, resolve(value, sent)) } }
        else -> NOW.find(text(element))?.let { JsonPrimitive((System.currentTimeMillis() / 1000 + it.groupValues[1].toLong()).toString()) } ?: element
    }

    /** A rule's value: a literal, what [sent] or the session holds, or what a view shows (see [write]). */
    private fun value(value: JsonElement, sent: JsonObject): JsonElement? {
        if (value is JsonObject && value.has("\$view")) return resolve(value, sent)
        val name = (value as? JsonPrimitive)?.takeIf { it.isString }?.asString ?: return value
        return when {
            name == "$" -> sent
            name == "\$now" -> JsonPrimitive(System.currentTimeMillis())
            "\${" in name -> JsonPrimitive(INSERT.replace(name) { text(value(JsonPrimitive("$" + it.groupValues[1]), sent)) })
            name.startsWith("-$") -> value(JsonPrimitive(name.drop(1)), sent)?.let { JsonPrimitive(-it.asDouble) }
            name.startsWith("\$session.") -> session.get(name.removePrefix("\$session."))
            TODAY.containsMatchIn(name) -> JsonPrimitive(date(name))
            name.startsWith("$") -> at(sent, name.drop(1))
            else -> value
        }
    }

    /**
     * The state a rule names: the session, or the resource at [key] with its {name} segments filled
     * from [sent] (else from the session's field of that name). A template's answer is first copied
     * under the filled key, so each id keeps its own.
     */
    private fun target(key: String, sent: JsonObject): JsonElement? {
        if (key == "session") return session
        val filled = segments(key).joinToString("/") { segment ->
            name(segment)?.let { sent.get(it) ?: session.get(it) }?.takeIf { it.isJsonPrimitive }?.asString ?: segment
        }
        if ('{' in filled) return resources.get(filled)
        val found = best(resources.keySet(), hostless(segments(filled))) ?: return null
        if ('{' in found) resources.add(filled, resources.get(found).deepCopy())
        return resources.get(if ('{' in found) filled else found)
    }

    /** [sent] with the ids of the {name} segments of [key] that [path] holds. */
    private fun bind(key: String, path: List<String>, sent: JsonObject): JsonObject {
        hostless(segments(key), path.size).zip(path).forEach { (segment, id) ->
            name(segment)?.let { sent.add(it, if (id.all(Char::isDigit)) JsonPrimitive(id.toLong()) else JsonPrimitive(id)) }
        }
        return sent
    }

    /** The key among [keys] that [path] matches with the fewest {name} segments, or null. */
    private fun best(keys: Iterable<String>, path: List<String>): String? = keys.mapNotNull { key ->
        val pattern = hostless(segments(key), path.size)
        if (pattern.size != path.size) null
        else pattern.zip(path).map { (p, s) -> if (p == s) 0 else if (name(p) != null && s.any(Char::isDigit)) 1 else 99 }
            .sum().takeIf { it < 99 }?.let { key to it }
    }.minByOrNull { it.second }?.first

    private fun name(segment: String): String? =
        segment.takeIf { it.startsWith("{") && it.endsWith("}") }?.removeSurrounding("{", "}")

    /** A key's segments without the backend host in front (when [size] segments are wanted, or always). */
    private fun hostless(segments: List<String>, size: Int = segments.size - 1): List<String> =
        if (segments.size == size + 1 && '.' in segments.first()) segments.drop(1) else segments

    private fun segments(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }

    /** The element at a dotted field path inside [element] (a number picks a list's row, -1 its last), or null. */
    private fun at(element: JsonElement, path: String): JsonElement? = path.split('.').fold(element as JsonElement?) { e, field ->
        (e as? JsonObject)?.get(field) ?: (e as? JsonArray)?.let { list ->
            field.toIntOrNull()?.let { if (it < 0) it + list.size() else it }?.takeIf { it in 0 until list.size() }?.let(list::get)
        }
    }

    /** A primitive as text, numbers without a trailing ".0"; "" for anything else. */
    private fun text(element: JsonElement?): String = (element as? JsonPrimitive)?.let {
        if (it.isNumber) it.asBigDecimal.stripTrailingZeros().toPlainString() else it.asString
    } ?: ""

    /** Whether a row's [field] holds [wanted], or any of wanted's values (a list or "a,b"). */
    private fun matches(field: JsonElement?, wanted: JsonElement?): Boolean {
        val values = when (wanted) {
            is JsonArray -> wanted.map(::text)
            is JsonPrimitive -> if (wanted.isString) wanted.asString.split(',').map { it.trim() } else listOf(text(wanted))
            else -> return false
        }
        return field is JsonPrimitive && text(field) in values
    }

    /** [resource] with its views resolved ([bound]: [sent] with the path's ids), filtered by the fields in [sent], then paged. */
    private fun answer(resource: JsonElement, sent: JsonObject, bound: JsonObject = sent): JsonElement {
        val selectors = sent.entrySet().filter { (name, value) ->
            name !in NOT_SELECTORS && (value.isJsonPrimitive || value is JsonArray && value.size() > 0 && value.all { it.isJsonPrimitive })
        }
        /** A copy of [element] without the rows, in its lists at any depth, that carry another value of a selector. */
        fun keep(element: JsonElement): JsonElement = when (element) {
            is JsonArray -> JsonArray().apply {
                element.filter { row ->
                    row !is JsonObject || selectors.all { (name, value) -> row.get(name).let { it == null || it.isJsonNull || matches(it, value) } }
                }.forEach { add(keep(it)) }
            }
            is JsonObject -> JsonObject().apply { element.entrySet().forEach { (name, value) -> add(name, keep(value)) } }
            else -> element
        }
        val copy = resolve(resource, bound)
        return page(if (selectors.isEmpty()) copy else keep(copy), sent)
    }

    /** The resource of the endpoint [name] beside [path]'s, or null. */
    private fun sibling(path: List<String>, name: String): JsonElement? =
        best(resources.keySet(), path.dropLast(1) + name)?.let { resources.get(it) }

    /** The chapter of the "chapter" resource whose id is the chapter_id [sent], or null. */
    private fun chapterOf(path: List<String>, sent: JsonObject): JsonObject? {
        val id = sent.get("chapter_id")?.asInt ?: return null
        val chapters = sibling(path, "chapter")?.asJsonObject?.getAsJsonArray("chapters") ?: return null
        return chapters.map { it.asJsonObject }.firstOrNull { it.get("id")?.asInt == id }
    }

    private fun trainingChapter(exchange: HttpExchange, path: List<String>, sent: JsonObject) {
        val chapter = chapterOf(path, sent) ?: return respond(exchange, 404, message("No such chapter"))
        respond(exchange, 200, chapter.deepCopy())
    }

    private fun scoreTraining(exchange: HttpExchange, path: List<String>, sent: JsonObject) {
        val chapter = chapterOf(path, sent) ?: return respond(exchange, 404, message("No such chapter"))
        val given = (sent.getAsJsonArray("answers") ?: JsonArray()).associate { it.asJsonObject.get("q_id").asString to it.asJsonObject.get("answer")?.takeIf { a -> !a.isJsonNull }?.asString }
        val questions = chapter.getAsJsonArray("question_list") ?: JsonArray()
        val right = questions.count { q -> given[q.asJsonObject.get("q_id").asString] == q.asJsonObject.get("answer").asString }
        val score = if (questions.size() == 0) 0 else right * 100 / questions.size()
        val passed = score >= (chapter.get("pass_percent")?.asInt ?: 0)
        val trainings = sibling(path, "get-assigned-trainings") as? JsonObject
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

    private fun parse(body: String): JsonElement? =
        if (body.isBlank()) null else try { JsonParser.parseString(body) } catch (e: Exception) { null }

    /**
     * The fields of a multipart/form-data body, as a JSON body's: each part's text under its name, a file
     * part's file name in its place; null for a body of another type.
     */
    private fun form(type: String?, body: ByteArray): JsonObject? {
        val boundary = type?.takeIf { it.startsWith("multipart/form-data") }?.substringAfter("boundary=", "")?.trim('"')
            ?.takeIf { it.isNotEmpty() } ?: return null
        val fields = JsonObject()
        okhttp3.MultipartReader(okio.Buffer().write(body), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = PART_NAME.find(disposition)?.groupValues?.get(1) ?: continue
                fields.addProperty(name, FILE_NAME.find(disposition)?.groupValues?.get(1) ?: part.body.readUtf8())
            }
        }
        return fields
    }

    /**
     * A list resource (its rows in "data") asked for by page ("page_no" and "num_results" in the body
     * or the query): that page's rows, with "page_no", "pages" and "num_results" (the rows on the page).
     */
    private fun page(resource: JsonElement, asked: JsonObject): JsonElement {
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

    private fun decode(text: String): String = java.net.URLDecoder.decode(text, Charsets.UTF_8)

    private fun message(text: String) = JsonObject().apply { addProperty("message", text) }

    private fun respond(exchange: HttpExchange, code: Int, json: JsonElement) {
        // A page (a ".html" path, such as a policy the app shows in a WebView) is answered as its text.
        val html = exchange.requestURI.path.endsWith(".html") && json is JsonPrimitive && json.isString
        val bytes = (if (html) json.asString else gson.toJson(json)).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", if (html) "text/html; charset=utf-8" else "application/json")
        exchange.responseHeaders.add("x_span_id", "STANDIN-$code")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        /** Sent fields that page or place a call, never selecting rows. */
        private val NOT_SELECTORS = setOf("page_no", "num_results", "size", "count", "latitude", "longitude")
        /** A form part's name and file name in its Content-Disposition header. */
        private val PART_NAME = Regex(""";\s*name="([^"]*)"""")
        private val FILE_NAME = Regex(""";\s*filename="([^"]*)"""")
        /** "${f}" inside a rule's text value: the sent field f (or "${session.f}"). */
        private val INSERT = Regex("""\$\{([\w.]+)}""")

        /** A date in the data relative to today: "$today", "$today-N" (N days before) or "$today+N" (after). */
        private val TODAY = Regex("^\\\$today([+-]\\d+)?")
        /** A time in the data relative to when it is answered: "$now+N" (N seconds on). */
        private val NOW = Regex("^\\\$now\\+(\\d+)$")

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
