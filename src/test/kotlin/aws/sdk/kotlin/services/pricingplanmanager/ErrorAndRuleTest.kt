/*
 * Exercises the client end to end, against StubService on a local port and against ScriptedEngine,
 * whose scripted responses are answered in order and whose requests list records each call. The
 * tests check several behaviours: modeled errors with matching metadata, the fallback to
 * PricingPlanManagerException for unknown codes and unreadable bodies, and retries of server
 * errors only. They also check the serialized request, tolerance of extra keys, rejection of null
 * list elements, and failure without credentials.
 */
package aws.sdk.kotlin.services.pricingplanmanager

import aws.sdk.kotlin.services.pricingplanmanager.model.AssociateResourcesToSubscriptionRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.ConflictException
import aws.sdk.kotlin.services.pricingplanmanager.model.CreateSubscriptionRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.GetSubscriptionRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.PricingPlanManagerException
import aws.sdk.kotlin.services.pricingplanmanager.model.ResourceNotFoundException
import aws.sdk.kotlin.services.pricingplanmanager.model.ServiceQuotaExceededException
import aws.sdk.kotlin.services.pricingplanmanager.model.UpdateSubscriptionRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.ValidationException
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.http.Url
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assumptions.assumeTrue
import stubservice.StubService
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNotNull
import kotlin.test.assertTrue

class ErrorAndRuleTest {
    /**
     * Asserts that the call throws T and that its metadata holds T's simple class name as the
     * error code and the exception message as the error message; e.g. a ValidationException must
     * carry the code "ValidationException".
     */
    private inline fun <reified T : PricingPlanManagerException> assertServiceError(block: () -> Unit): T {
        val error = assertFailsWith<T> { block() }
        assertEquals(T::class.simpleName, error.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorCode])
        assertEquals(error.message, error.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorMessage])
        return error
    }

    @Test
    fun serviceErrorsBecomeModeledExceptions() = runBlocking<Unit> {
        val service = StubService().start()
        // The stub is stopped in finally, so it stops even when an assertion fails.
        try {
            testClient("http://127.0.0.1:${service.port}").use { client ->
                val validation = assertServiceError<ValidationException> {
                    // planFamily is left out to provoke the validation error.
                    runBlocking { client.createSubscription(CreateSubscriptionRequest { planTier = "STANDARD" }) }
                }
                assertEquals("planFamily is required", validation.message)
                val created = client.createSubscription(CreateSubscriptionRequest { planFamily = "f"; planTier = "t" })
                val arn = created.subscription!!.arn
                assertServiceError<ConflictException> {
                    // A stale ifMatch against an existing subscription is expected to conflict.
                    runBlocking { client.updateSubscription(UpdateSubscriptionRequest { this.arn = arn; ifMatch = "stale"; planTier = "x" }) }
                }
                val notFound = assertServiceError<ResourceNotFoundException> {
                    // The suffixed ARN names no created subscription, and the exception's
                    // resourceId echoes it back.
                    runBlocking { client.getSubscription(GetSubscriptionRequest { this.arn = "$arn-gone" }) }
                }
                assertEquals("$arn-gone", notFound.resourceId)
                assertServiceError<ServiceQuotaExceededException> {
                    runBlocking {
                        client.associateResourcesToSubscription(AssociateResourcesToSubscriptionRequest {
                            this.arn = arn
                            // Eleven resources, r1 through r11, are expected to exceed the stub's
                            // quota.
                            resourceArns = (1..11).map { "r$it" }
                        })
                    }
                }
            }
        } finally {
            service.stop()
        }
    }

    @Test
    fun unknownCodeAndUnreadableBody() = runBlocking<Unit> {
        // The first response has an unmodeled code with a JSON body; the second has no code and an
        // HTML body that cannot be parsed.
        val engine = ScriptedEngine(Triple(418, "SomethingNew", """{"message":"brewing"}"""), Triple(502, null, "<html>bad gateway</html>"))
        testClient("http://localhost:9", engine).use { client ->
            val unknown = assertFailsWith<PricingPlanManagerException> { client.getSubscription(GetSubscriptionRequest { arn = "a" }) }
            // The exact class is compared, so a modeled subclass would fail here.
            assertEquals(PricingPlanManagerException::class, unknown::class)
            assertEquals("brewing", unknown.message)
            assertEquals("SomethingNew", unknown.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorCode])
            val unreadable = assertFailsWith<PricingPlanManagerException> { client.getSubscription(GetSubscriptionRequest { arn = "a" }) }
            assertEquals("Failed to parse response as 'restJson1' error", unreadable.message)
            // The cause holds the original parse failure.
            assertNotNull(unreadable.cause)
        }
    }

    @Test
    fun serverErrorsAreRetriedClientErrorsAreNot() = runBlocking<Unit> {
        val serverError = Triple(500, "InternalServerException", """{"message":"oops"}""")
        val success = Triple(200, null, SUBSCRIPTION_JSON)
        // The script runs as follows: two 500s and then a success serve the first get in three
        // attempts, the 400 serves the second get alone, and a 500 followed by a success serves
        // the create.
        val engine = ScriptedEngine(serverError, serverError, success, Triple(400, "ValidationException", "{}"), serverError, success)
        testClient("http://localhost:9", engine).use { client ->
            assertEquals("arn:1", client.getSubscription(GetSubscriptionRequest { arn = "arn:1" }).subscription?.arn)
            assertEquals(3, engine.requests.size)
            assertEquals("attempt=3; max=3", engine.requests.last().headers["amz-sdk-request"])
            // All three attempts share one invocation id, so the set of distinct ids has size one.
            assertEquals(1, engine.requests.map { it.headers["amz-sdk-invocation-id"] }.toSet().size)
            assertFailsWith<ValidationException> { client.getSubscription(GetSubscriptionRequest { arn = "arn:1" }) }
            // Four requests in total, because the 400 was not retried.
            assertEquals(4, engine.requests.size)
            client.createSubscription(CreateSubscriptionRequest { planFamily = "f"; planTier = "t" })
            // Drops the four get requests; the destructuring expects exactly the create's first
            // attempt and its retry.
            val (first, retry) = engine.requests.drop(4).map { String(it.body.readAll()!!) }
            assertEquals(first, retry, "a retried create sends the same generated clientToken")
        }
    }

    @Test
    fun requestCarriesSerializedBodyAndHeaders() = runBlocking<Unit> {
        val engine = ScriptedEngine(Triple(200, null, SUBSCRIPTION_JSON))
        testClient("http://localhost:9", engine).use { client ->
            client.updateSubscription(UpdateSubscriptionRequest { arn = "arn:1"; ifMatch = "etag-0"; planTier = "PREMIUM" })
        }
        val request = engine.requests.single()
        // Only the fixed operation path is appended to the endpoint, and no query string is added.
        assertEquals(Url.parse("http://localhost:9/v1/UpdateSubscription").toString(), request.url.toString())
        assertEquals("etag-0", request.headers["If-Match"])
        assertEquals("application/json", request.headers["Content-Type"])
        assertTrue(request.headers["User-Agent"]!!.startsWith("api/pricing-plan-manager#1.8.42 "))
        assertTrue(request.headers["Authorization"]!!.contains("Credential=AKIDTEST/"))
        val body = String(request.body.readAll()!!)
        // Captures a 36-character token of hex digits and dashes from the body.
        val token = Regex(""""clientToken":"([0-9a-f-]{36})"""").find(body)?.groupValues?.get(1)
        assertNotNull(token, "a clientToken is generated when the caller leaves it null")
        // Null members and ifMatch are absent from the body, and the members appear in the order
        // arn, clientToken, planTier.
        assertEquals("""{"arn":"arn:1","clientToken":"$token","planTier":"PREMIUM"}""", body)
    }

    @Test
    fun subscriptionReaderSkipsUnknownKeysAndRejectsNullResource() = runBlocking<Unit> {
        // Inserts, before status, an unknown key holding nested arrays and nulls, a null
        // statusReason, and a scheduledChange with an unknown key x, all of which the reader must
        // pass over or accept.
        val extra = SUBSCRIPTION_JSON.replace("\"status\"", """"future":{"a":[1,{"b":null}]},"statusReason":null,"scheduledChange":{"effectiveAt":"2027-01-01T00:00:00Z","x":2},"status"""")
        // Adds a null element to resourceArns, which the reader is expected to reject.
        val nullResource = SUBSCRIPTION_JSON.replace("[\"r1\"]", "[\"r1\",null]")
        val engine = ScriptedEngine(Triple(200, null, extra), Triple(200, null, nullResource))
        testClient("http://localhost:9", engine).use { client ->
            val subscription = client.getSubscription(GetSubscriptionRequest { arn = "arn:1" }).subscription!!
            assertEquals(listOf("r1"), subscription.resourceArns)
            assertEquals(Instant.fromIso8601("2027-01-01T00:00:00Z"), subscription.scheduledChange?.effectiveAt)
            assertEquals("ACTIVE", subscription.status.toString())
            // The second response fails with DeserializationException itself, not wrapped in a
            // service exception.
            assertIs<DeserializationException>(runCatching { client.getSubscription(GetSubscriptionRequest { arn = "arn:1" }) }.exceptionOrNull())
        }
    }

    @Test
    fun missingCredentialsFailClearly() = runBlocking<Unit> {
        // Skipped when the environment supplies an access key, since the client could then find
        // credentials.
        assumeTrue(System.getenv("AWS_ACCESS_KEY_ID") == null)
        // Built without testClient, so no credentials are configured in code.
        val client = PricingPlanManagerClient { region = "us-east-1"; endpointUrl = Url.parse("http://localhost:9") }
        val error = assertFailsWith<IllegalStateException> { client.getSubscription(GetSubscriptionRequest { arn = "a" }) }
        assertTrue(error.message!!.contains("AWS_ACCESS_KEY_ID"))
    }
}
