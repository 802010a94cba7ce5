// Stand-in for the remote Pricing Plan Manager service: an in-memory HTTP server for tests and the example (not the real service).
package stubservice

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.UUID

private val OPERATIONS = setOf("CreateSubscription", "GetSubscription", "ListSubscriptions", "UpdateSubscription", "CancelSubscription",
    "CancelSubscriptionChange", "ApprovePaidSubscription", "AssociateResourcesToSubscription", "DisassociateResourcesFromSubscription")

private class ApiError(val status: Int, val code: String, message: String, val resourceId: String? = null) : Exception(message)

private class Change(val planTier: String?, val usageLevel: String?, val effectiveAt: Instant)

private class Sub(val arn: String, val planFamily: String, var planTier: String, var usageLevel: String?) {
    val createdAt: Instant = Instant.now()
    var updatedAt: Instant = createdAt
    val resourceArns = mutableListOf<String>()
    var status = "ACTIVE"
    var statusReason: String? = null
    var change: Change? = null
    var etag = UUID.randomUUID().toString()
}

class StubService(port: Int = 0) {
    private val json = ObjectMapper()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val subs = LinkedHashMap<String, Sub>()
    private val byClientToken = HashMap<String, Sub>()
    private val pageTokens = HashMap<String, Int>()
    val port: Int = server.address.port

    init {
        server.createContext("/") { ex -> synchronized(this) { handle(ex) } }
    }

    fun start(): StubService = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        var etag: String? = null
        val (status, body) = try {
            if (!Regex("Credential=[^/\\s,]+/").containsMatchIn(ex.requestHeaders.getFirst("Authorization") ?: "")) throw ApiError(403, "AccessDeniedException", "Missing or invalid Authorization header")
            val op = ex.requestURI.path.removePrefix("/v1/")
            if (ex.requestMethod != "POST" || "/v1/$op" != ex.requestURI.path || op !in OPERATIONS) throw ApiError(404, "ResourceNotFoundException", "Unknown operation: ${ex.requestMethod} ${ex.requestURI.path}")
            val raw = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val req = try { if (raw.isBlank()) json.createObjectNode() else json.readTree(raw) } catch (e: Exception) { null }
            if (req !is ObjectNode) throw ApiError(400, "ValidationException", "Request body must be a JSON object")
            if (op == "ListSubscriptions") 200 to list(req)
            else {
                val s = operate(op, req, ex.requestHeaders.getFirst("If-Match"))
                etag = s.etag
                200 to render(s)
            }
        } catch (e: ApiError) {
            ex.responseHeaders.add("X-Amzn-ErrorType", e.code)
            e.status to json.createObjectNode().put("message", e.message).also { n -> e.resourceId?.let { n.put("resourceId", it) } }
        }
        etag?.let { ex.responseHeaders.add("ETag", it) }
        ex.responseHeaders.add("Content-Type", "application/json")
        val bytes = json.writeValueAsBytes(body)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun operate(op: String, req: ObjectNode, ifMatch: String?): Sub {
        if (op == "CreateSubscription") {
            val token = text(req, "clientToken")
            token?.let { byClientToken[it] }?.let { return it }
            val s = Sub("arn:aws:pricingplanmanager::000000000000:subscription/${UUID.randomUUID()}",
                required(req, "planFamily"), required(req, "planTier"), text(req, "usageLevel"))
            req.get("resourceArns")?.filter { it.isTextual }?.map { it.asText() }?.distinct()?.let { s.resourceArns += it }
            if (text(req, "approvalMode") == "MANUAL") { s.status = "PENDING_APPROVAL"; s.statusReason = "Paid plan awaiting approval" }
            subs[s.arn] = s
            token?.let { byClientToken[it] = s }
            return s
        }
        val arn = required(req, "arn")
        val s = subs[arn]?.also { applyDue(it) } ?: throw ApiError(404, "ResourceNotFoundException", "Subscription not found", arn)
        if (ifMatch != null && ifMatch.trim('"') != s.etag) throw conflict("ETag does not match: the subscription has changed", arn)
        when (op) {
            "GetSubscription" -> return s
            "UpdateSubscription" -> {
                val tier = text(req, "planTier")
                val usage = text(req, "usageLevel")
                if (tier == null && usage == null) throw validation("planTier or usageLevel is required")
                if (s.status != "ACTIVE") throw conflict("Only an ACTIVE subscription can be updated", arn)
                val next = ZonedDateTime.now(ZoneOffset.UTC).withDayOfMonth(1).truncatedTo(ChronoUnit.DAYS).plusMonths(1).toInstant()
                s.change = Change(tier ?: s.planTier, usage ?: s.usageLevel, next)
            }
            "CancelSubscriptionChange" -> {
                if (s.change == null) throw conflict("No scheduled change to cancel", arn)
                s.change = null
            }
            "CancelSubscription" -> {
                if (s.status == "CANCELLED") throw conflict("Subscription is already cancelled", arn)
                s.status = "CANCELLED"; s.statusReason = "Cancelled by request"; s.change = null
            }
            "ApprovePaidSubscription" -> {
                if (s.status != "PENDING_APPROVAL") throw conflict("Subscription is not pending approval", arn)
                s.status = "ACTIVE"; s.statusReason = null
            }
            "AssociateResourcesToSubscription" -> {
                val add = arns(req).filter { it !in s.resourceArns }.distinct()
                if (s.status == "CANCELLED") throw conflict("Subscription is cancelled", arn)
                if (s.resourceArns.size + add.size > 10) throw ApiError(402, "ServiceQuotaExceededException", "A subscription holds at most 10 resources", arn)
                s.resourceArns += add
            }
            else -> {
                val remove = arns(req)
                remove.firstOrNull { it !in s.resourceArns }?.let { throw ApiError(400, "ValidationException", "Resource is not associated with the subscription", it) }
                s.resourceArns -= remove.toSet()
            }
        }
        touch(s)
        return s
    }

    private fun list(req: ObjectNode): ObjectNode {
        val max = req.get("maxResults")?.let { if (it.isInt && it.intValue() in 1..100) it.intValue() else throw validation("maxResults must be 1 to 100") } ?: 100
        val start = text(req, "nextToken")?.let { pageTokens[it] ?: throw validation("Invalid nextToken") } ?: 0
        val all = subs.values.onEach { applyDue(it) }.toList()
        val out = json.createObjectNode()
        val page = out.putArray("subscriptions")
        all.drop(start).take(max).forEach { page.add(render(it)) }
        if (start + max < all.size) {
            val token = UUID.randomUUID().toString()
            pageTokens[token] = start + max
            out.put("nextToken", token)
        }
        return out
    }

    private fun applyDue(s: Sub) {
        val c = s.change ?: return
        if (c.effectiveAt.isAfter(Instant.now())) return
        c.planTier?.let { s.planTier = it }
        c.usageLevel?.let { s.usageLevel = it }
        s.change = null
        touch(s)
    }

    private fun touch(s: Sub) {
        s.updatedAt = Instant.now()
        s.etag = UUID.randomUUID().toString()
    }

    private fun render(s: Sub): ObjectNode = json.createObjectNode().apply {
        put("arn", s.arn)
        put("createdAt", s.createdAt.toString())
        put("updatedAt", s.updatedAt.toString())
        put("planFamily", s.planFamily)
        put("planTier", s.planTier)
        s.usageLevel?.let { put("usageLevel", it) }
        putArray("resourceArns").also { a -> s.resourceArns.forEach { a.add(it) } }
        put("status", s.status)
        s.statusReason?.let { put("statusReason", it) }
        s.change?.let { c ->
            putObject("scheduledChange").apply {
                c.planTier?.let { put("planTier", it) }
                c.usageLevel?.let { put("usageLevel", it) }
                put("effectiveAt", c.effectiveAt.toString())
            }
        }
    }

    private fun text(req: JsonNode, key: String): String? = req.get(key)?.takeIf { it.isTextual }?.asText()?.takeIf { it.isNotEmpty() }

    private fun required(req: JsonNode, key: String) = text(req, key) ?: throw validation("$key is required")

    private fun arns(req: JsonNode): List<String> {
        val a = req.get("resourceArns")
        if (a == null || !a.isArray || a.isEmpty || a.any { !it.isTextual || it.asText().isEmpty() }) throw validation("resourceArns is required")
        return a.map { it.asText() }
    }

    private fun validation(message: String) = ApiError(400, "ValidationException", message)

    private fun conflict(message: String, arn: String) = ApiError(409, "ConflictException", message, arn)
}

fun main(args: Array<String>) {
    val service = StubService(args.getOrNull(0)?.toInt() ?: 0).start()
    println("Pricing Plan Manager stand-in listening on http://127.0.0.1:${service.port}")
    Thread.currentThread().join()
}
