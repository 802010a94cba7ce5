/*
 * Gives the auth scheme choice for a call as a fixed one-element list, whatever execution context
 * is passed in.
 */
package aws.sdk.kotlin.services.pricingplanmanager.auth

import aws.sdk.kotlin.services.pricingplanmanager.PricingPlanManagerClient
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.http.auth.AuthSchemeResolver
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Every operation of this service is signed with SigV4.
 */
internal class PricingPlanManagerAuthSchemeProviderAdapter(private val config: PricingPlanManagerClient.Config) : AuthSchemeResolver {
    /**
     * A new list is built on each call. Its single entry matches the SigV4 branch in
     * PricingPlanManagerIdentityProviderConfigAdapter.
     */
    override suspend fun resolve(context: ExecutionContext): List<AuthSchemeId> = listOf(AuthSchemeId.AwsSigV4)
}
