/*
 * Picks the base URL for a call from the client's Config. It re-reads the Config on every resolve
 * and ignores the execution context.
 */
package aws.sdk.kotlin.services.pricingplanmanager.endpoints.internal

import aws.sdk.kotlin.services.pricingplanmanager.PricingPlanManagerClient
import aws.smithy.kotlin.runtime.http.Url
import aws.smithy.kotlin.runtime.http.operation.Endpoint
import aws.smithy.kotlin.runtime.http.operation.EndpointResolver
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * The configured endpointUrl when set, else the service's regional endpoint.
 */
internal class EndpointResolverAdapter(private val config: PricingPlanManagerClient.Config) : EndpointResolver {
    override suspend fun resolve(context: ExecutionContext): Endpoint {
        // endpointUrl wins when it is set. Otherwise the region is inserted into the service host
        // template, so region us-east-1 gives a host containing pricingplanmanager.us-east-1. With
        // neither set, resolution throws IllegalStateException.
        val url = config.endpointUrl
            ?: config.region?.let { Url.parse("https://pricingplanmanager.$it.amazonaws.com") }
            ?: throw IllegalStateException("No endpoint: set the client's region or endpointUrl")
        return Endpoint(url)
    }
}
