// Example: creates a subscription, reads it back and lists subscriptions, against the endpoint given as the first argument.
package example

import aws.sdk.kotlin.runtime.auth.credentials.Credentials
import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.services.pricingplanmanager.PricingPlanManagerClient
import aws.sdk.kotlin.services.pricingplanmanager.model.CreateSubscriptionRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.GetSubscriptionRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.ListSubscriptionsRequest
import aws.smithy.kotlin.runtime.http.Url
import kotlinx.coroutines.runBlocking

fun main(args: Array<String>): Unit = runBlocking {
    // With no argument, error() throws an IllegalStateException that carries the usage text, so no
    // client is ever built.
    val endpoint = args.firstOrNull() ?: error("Usage: Example <endpoint URL>, e.g. http://127.0.0.1:8080")
    // use closes the client when the block ends, including when a call throws, so the HTTP engine
    // that the config created is released.
    PricingPlanManagerClient {
        region = "us-east-1"
        // A set endpointUrl takes precedence over the region in EndpointResolverAdapter, so
        // requests go to this URL and not to a region-derived host.
        endpointUrl = Url.parse(endpoint)
        // Static credentials replace the environment lookup that the config falls back to when no
        // provider is given.
        credentialsProvider = StaticCredentialsProvider(Credentials("AKIDEXAMPLE", "example-secret"))
    }.use { client ->
        val created = client.createSubscription(CreateSubscriptionRequest {
            planFamily = "database"
            planTier = "STANDARD"
            usageLevel = "L1"
        }).subscription!!
        println("Created ${created.arn} (${created.status})")
        // Looks the subscription up again by the ARN that the create call returned.
        val read = client.getSubscription(GetSubscriptionRequest { arn = created.arn })
        println("Read back: ${read.subscription}, ETag ${read.eTag}")
        // Only the first page is read. A nextToken in the response is not followed.
        val listed = client.listSubscriptions(ListSubscriptionsRequest { maxResults = 10 })
        listed.subscriptions.forEach { println("Listed ${it.arn} ${it.planFamily}/${it.planTier} ${it.status}") }
    }
}
