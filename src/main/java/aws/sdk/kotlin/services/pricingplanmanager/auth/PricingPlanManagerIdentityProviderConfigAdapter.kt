/*
 * Maps an auth scheme ID to the credentials provider used with it, taking the provider from the
 * client's Config.
 */
package aws.sdk.kotlin.services.pricingplanmanager.auth

import aws.sdk.kotlin.runtime.auth.credentials.CredentialsProvider
import aws.sdk.kotlin.services.pricingplanmanager.PricingPlanManagerClient
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.http.auth.IdentityProviderConfig

internal class PricingPlanManagerIdentityProviderConfigAdapter(private val config: PricingPlanManagerClient.Config) : IdentityProviderConfig {
    override fun identityProviderForScheme(schemeId: AuthSchemeId): CredentialsProvider = when (schemeId) {
        // Only SigV4 is mapped, matching the only scheme the auth adapter returns. Any other ID
        // throws IllegalStateException with that ID in the message.
        AuthSchemeId.AwsSigV4 -> config.credentialsProvider
        else -> throw IllegalStateException("No identity provider for auth scheme ${schemeId.id}")
    }
}
