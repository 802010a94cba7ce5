/*
 * Drives the pricing plan manager client against a StubService on the loopback address, with one
 * test per operation plus one on closing. Each test instance starts its own service and client.
 * The AfterTest hook closes the client and then stops the service. Tests make subscriptions
 * through the create helper, then check status, resource lists, scheduled changes, page tokens and
 * ETags in the typed responses. The last test shows that closing a client stops the engine it
 * made, but not an engine passed in by the caller.
 */
package aws.sdk.kotlin.services.pricingplanmanager

import aws.sdk.kotlin.services.pricingplanmanager.model.ApprovalMode
import aws.sdk.kotlin.services.pricingplanmanager.model.ApprovePaidSubscriptionRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.AssociateResourcesToSubscriptionRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.CancelSubscriptionChangeRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.CancelSubscriptionRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.CreateSubscriptionRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.CreateSubscriptionResponse
import aws.sdk.kotlin.services.pricingplanmanager.model.DisassociateResourcesFromSubscriptionRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.GetSubscriptionRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.ListSubscriptionsRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.Status
import aws.sdk.kotlin.services.pricingplanmanager.model.UpdateSubscriptionRequest
import aws.smithy.kotlin.runtime.http.DefaultHttpEngine
import kotlinx.coroutines.runBlocking
import stubservice.StubService
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotEquals
import kotlin.test.assertNotNull
import kotlin.test.assertNull

class PricingPlanManagerClientTest {
    private val service = StubService().start()
    /**
     * Plain HTTP with an explicit port: Url.parse keeps that port, and falls back to 80 for http
     * only when the URL names none.
     */
    private val endpoint = "http://127.0.0.1:${service.port}"
    /**
     * No engine is passed, so httpClient stays unset and the engine is left to the client;
     * closeReleasesOnlyTheDefaultEngine expects close() to shut that engine down.
     */
    private val client = testClient(endpoint)

    @AfterTest
    fun stop() {
        // The client is closed before the service stops; closeReleasesOnlyTheDefaultEngine has
        // already closed it once, so a second close() there must not throw.
        client.close()
        service.stop()
    }

    /**
     * Every subscription here is in the database family at STANDARD tier. The vararg ARNs keep
     * their order in resourceArns, so create() sends an empty list, and mode stays null unless a
     * test asks for one.
     */
    private suspend fun create(vararg resources: String, mode: ApprovalMode? = null): CreateSubscriptionResponse =
        client.createSubscription(CreateSubscriptionRequest {
            planFamily = "database"
            planTier = "STANDARD"
            approvalMode = mode
            resourceArns = resources.toList()
        })

    @Test
    fun createSubscription() = runBlocking<Unit> {
        val created = create("r1")
        val subscription = assertNotNull(created.subscription)
        // This ETag is what updateSubscription and cancelSubscription pass back as ifMatch below.
        assert(created.eTag.isNotEmpty())
        assertEquals("database", subscription.planFamily)
        assertEquals(listOf("r1"), subscription.resourceArns)
        // With no approval mode the new subscription is already Active; with ApprovalMode.Manual
        // it starts as PendingApproval instead (see approvePaidSubscription).
        assertEquals(Status.Active, subscription.status)
    }

    @Test
    fun getSubscription() = runBlocking<Unit> {
        val created = create()
        val read = client.getSubscription(GetSubscriptionRequest { arn = created.subscription!!.arn })
        // The whole subscription is compared, and the ETag too, since nothing writes to the
        // subscription between create and get.
        assertEquals(created.subscription, read.subscription)
        assertEquals(created.eTag, read.eTag)
    }

    @Test
    fun listSubscriptionsPages() = runBlocking<Unit> {
        // Three subscriptions are made one after another; the check below expects listing to keep
        // this creation order.
        val arns = (1..3).map { create().subscription!!.arn }
        val first = client.listSubscriptions(ListSubscriptionsRequest { maxResults = 2 })
        // Handing back the first page's token resumes the listing after that page.
        val second = client.listSubscriptions(ListSubscriptionsRequest { maxResults = 2; nextToken = first.nextToken })
        // With 3 subscriptions and pages of 2, the first page has 2 items and a token, and the
        // second has 1 item and no token; together they give all 3 ARNs in order.
        assertEquals(arns, (first.subscriptions + second.subscriptions).map { it.arn })
        assertNotNull(first.nextToken)
        assertNull(second.nextToken)
    }

    @Test
    fun updateSubscriptionSchedulesChange() = runBlocking<Unit> {
        val created = create()
        val updated = client.updateSubscription(UpdateSubscriptionRequest {
            arn = created.subscription!!.arn
            ifMatch = created.eTag
            planTier = "PREMIUM"
        })
        // The tier change is only scheduled: the current tier stays STANDARD, PREMIUM sits in
        // scheduledChange with an effective time, and the write still yields a new ETag.
        val change = assertNotNull(updated.subscription?.scheduledChange)
        assertEquals("PREMIUM", change.planTier)
        assertNotNull(change.effectiveAt)
        assertEquals("STANDARD", updated.subscription?.planTier)
        assertNotEquals(created.eTag, updated.eTag)
    }

    @Test
    fun cancelSubscriptionChange() = runBlocking<Unit> {
        val arn = create().subscription!!.arn
        // This update is sent without ifMatch, so the service must accept an update with no ETag;
        // the usage-level change it schedules is what the cancel below clears.
        client.updateSubscription(UpdateSubscriptionRequest { this.arn = arn; usageLevel = "L2" })
        val response = client.cancelSubscriptionChange(CancelSubscriptionChangeRequest { this.arn = arn })
        assertNull(response.subscription?.scheduledChange)
    }

    @Test
    fun cancelSubscription() = runBlocking<Unit> {
        val created = create()
        // Cancelling with the current ETag moves the subscription to Cancelled.
        val response = client.cancelSubscription(CancelSubscriptionRequest { arn = created.subscription!!.arn; ifMatch = created.eTag })
        assertEquals(Status.Cancelled, response.subscription?.status)
    }

    @Test
    fun approvePaidSubscription() = runBlocking<Unit> {
        // Manual approval holds the new subscription at PendingApproval until
        // approvePaidSubscription makes it Active.
        val created = create(mode = ApprovalMode.Manual)
        assertEquals(Status.PendingApproval, created.subscription?.status)
        val response = client.approvePaidSubscription(ApprovePaidSubscriptionRequest { arn = created.subscription!!.arn })
        assertEquals(Status.Active, response.subscription?.status)
    }

    @Test
    fun associateResourcesToSubscription() = runBlocking<Unit> {
        val arn = create("r1").subscription!!.arn
        val response = client.associateResourcesToSubscription(AssociateResourcesToSubscriptionRequest {
            this.arn = arn
            resourceArns = listOf("r2", "r3")
        })
        // New ARNs are appended after the existing one in the given order: [r1] plus [r2, r3]
        // gives [r1, r2, r3].
        assertEquals(listOf("r1", "r2", "r3"), response.subscription?.resourceArns)
    }

    @Test
    fun disassociateResourcesFromSubscription() = runBlocking<Unit> {
        val arn = create("r1", "r2").subscription!!.arn
        val response = client.disassociateResourcesFromSubscription(DisassociateResourcesFromSubscriptionRequest {
            this.arn = arn
            resourceArns = listOf("r1")
        })
        // Only the named ARN is removed: [r1, r2] less [r1] leaves [r2].
        assertEquals(listOf("r2"), response.subscription?.resourceArns)
    }

    @Test
    fun closeReleasesOnlyTheDefaultEngine() = runBlocking<Unit> {
        val arn = create().subscription!!.arn
        // Closing the client closes its default engine, whose closed flag makes roundTrip fail its
        // check with IllegalStateException and exactly this message.
        client.close()
        val closed = assertFailsWith<IllegalStateException> { client.getSubscription(GetSubscriptionRequest { this.arn = arn }) }
        assertEquals("The HTTP engine is closed", closed.message)

        val ownEngine = DefaultHttpEngine()
        // A caller's engine outlives the client: closing a first client over ownEngine leaves the
        // engine open, so a second client can still send a request before use closes that client.
        testClient(endpoint, ownEngine).close()
        testClient(endpoint, ownEngine).use { it.getSubscription(GetSubscriptionRequest { this.arn = arn }) }
    }
}
