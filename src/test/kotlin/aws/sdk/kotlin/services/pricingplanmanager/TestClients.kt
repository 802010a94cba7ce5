/*
 * Builds clients and canned HTTP traffic for the tests. testClient points a client at the given
 * endpoint in us-east-1 with fixed static credentials. It sets httpClient only when an engine is
 * passed, so otherwise the client picks its own engine. ScriptedEngine replays its queued status,
 * error-type and body triples in order and records each request, so a test can check what was
 * sent. SUBSCRIPTION_JSON is a canned subscription body for those scripted answers.
 */
package aws.sdk.kotlin.services.pricingplanmanager

import aws.sdk.kotlin.runtime.auth.credentials.Credentials
import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.smithy.kotlin.runtime.http.HeadersBuilder
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpClientEngine
import aws.smithy.kotlin.runtime.http.HttpRequest
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.Url

fun testClient(endpoint: String, engine: HttpClientEngine? = null): PricingPlanManagerClient = PricingPlanManagerClient {
    region = "us-east-1"
    endpointUrl = Url.parse(endpoint)
    credentialsProvider = StaticCredentialsProvider(Credentials("AKIDTEST", "secret"))
    engine?.let { httpClient = it }
}

/** Answers each request with the next of the given responses, and keeps the requests. */
class ScriptedEngine(vararg responses: Triple<Int, String?, String>) : HttpClientEngine {
    private val pending = ArrayDeque(responses.toList())
    val requests = mutableListOf<HttpRequest>()

    override suspend fun roundTrip(request: HttpRequest): HttpResponse {
        requests.add(request)
        // Each call consumes one triple; a call after the script has run out makes removeFirst
        // throw NoSuchElementException.
        val (status, errorType, body) = pending.removeFirst()
        val headers = HeadersBuilder().apply {
            set("ETag", "etag-1")
            errorType?.let { set("X-Amzn-ErrorType", it) }
        }
        return HttpResponse(HttpStatusCode(status), headers.build(), HttpBody.fromBytes(body.toByteArray()))
    }

    override fun close() {}
}

const val SUBSCRIPTION_JSON = """{"arn":"arn:1","createdAt":"2026-01-01T00:00:00Z","updatedAt":"2026-01-02T00:00:00Z",
    "planFamily":"database","planTier":"STANDARD","resourceArns":["r1"],"status":"ACTIVE"}"""
