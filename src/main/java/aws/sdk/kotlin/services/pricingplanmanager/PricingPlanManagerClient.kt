/*
 * Defines the client surface for the service. The companion invoke runs a DSL block on a fresh
 * Config.Builder, turns it into an immutable Config and hands that to
 * DefaultPricingPlanManagerClient. Config reads every builder field once, at construction, and
 * fills in defaults for the HTTP engine and credentials, so later changes to a builder never reach
 * a client that is already built. Each operation is a suspending call that takes one request model
 * and returns its response model. The auth, identity and endpoint adapters each hold the same
 * Config and read it when they resolve.
 */
package aws.sdk.kotlin.services.pricingplanmanager

import aws.sdk.kotlin.runtime.auth.credentials.CredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.EnvironmentCredentialsProvider
import aws.sdk.kotlin.services.pricingplanmanager.model.ApprovePaidSubscriptionRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.ApprovePaidSubscriptionResponse
import aws.sdk.kotlin.services.pricingplanmanager.model.AssociateResourcesToSubscriptionRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.AssociateResourcesToSubscriptionResponse
import aws.sdk.kotlin.services.pricingplanmanager.model.CancelSubscriptionChangeRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.CancelSubscriptionChangeResponse
import aws.sdk.kotlin.services.pricingplanmanager.model.CancelSubscriptionRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.CancelSubscriptionResponse
import aws.sdk.kotlin.services.pricingplanmanager.model.CreateSubscriptionRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.CreateSubscriptionResponse
import aws.sdk.kotlin.services.pricingplanmanager.model.DisassociateResourcesFromSubscriptionRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.DisassociateResourcesFromSubscriptionResponse
import aws.sdk.kotlin.services.pricingplanmanager.model.GetSubscriptionRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.GetSubscriptionResponse
import aws.sdk.kotlin.services.pricingplanmanager.model.ListSubscriptionsRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.ListSubscriptionsResponse
import aws.sdk.kotlin.services.pricingplanmanager.model.UpdateSubscriptionRequest
import aws.sdk.kotlin.services.pricingplanmanager.model.UpdateSubscriptionResponse
import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.client.IdempotencyTokenProvider
import aws.smithy.kotlin.runtime.client.LogMode
import aws.smithy.kotlin.runtime.http.DefaultHttpEngine
import aws.smithy.kotlin.runtime.http.HttpClientEngine
import aws.smithy.kotlin.runtime.http.Url
import aws.smithy.kotlin.runtime.http.auth.AuthScheme
import aws.smithy.kotlin.runtime.http.operation.HttpInterceptor
import aws.smithy.kotlin.runtime.http.operation.TelemetryProvider
import aws.smithy.kotlin.runtime.io.manage
import aws.smithy.kotlin.runtime.retries.RetryPolicy
import aws.smithy.kotlin.runtime.retries.RetryStrategy
import java.io.Closeable
import kotlin.time.Duration

/**
 * Client for the Pricing Plan Manager API. A client built by [invoke] closes on close() only what
 * its config created, such as the default HTTP engine.
 */
public interface PricingPlanManagerClient : Closeable {
    /**
     * The settings this client was built with. Their values are fixed once the Config exists.
     */
    public val config: Config

    public companion object {
        /**
         * Config's constructor is private and build() is internal, so this is the public way to
         * get a configured client. A block that sets nothing leaves every default in place.
         */
        public operator fun invoke(block: Config.Builder.() -> Unit): PricingPlanManagerClient =
            DefaultPricingPlanManagerClient(Config.Builder().apply(block).build())
    }

    public class Config private constructor(builder: Builder) {
        /**
         * A caller-supplied engine is kept as it is. Only a missing one causes a new
         * DefaultHttpEngine to be created and wrapped by manage(), so each Config built without an
         * engine gets its own engine.
         */
        public val httpClient: HttpClientEngine = builder.httpClient ?: DefaultHttpEngine().manage()
        public val authSchemes: List<AuthScheme> = builder.authSchemes
        /**
         * PricingPlanManagerIdentityProviderConfigAdapter returns this provider for SigV4, which
         * is the one scheme the auth adapter selects.
         */
        public val credentialsProvider: CredentialsProvider = builder.credentialsProvider ?: EnvironmentCredentialsProvider()
        public val telemetryProvider: TelemetryProvider = builder.telemetryProvider
        public val applicationId: String? = builder.applicationId
        public val retryStrategy: RetryStrategy = builder.retryStrategy
        public val retryPolicy: RetryPolicy = builder.retryPolicy
        public val interceptors: List<HttpInterceptor> = builder.interceptors
        public val attemptTimeout: Duration? = builder.attemptTimeout
        public val callTimeout: Duration? = builder.callTimeout
        public val clientName: String = builder.clientName
        public val logMode: LogMode = builder.logMode
        public val logRedactedHeaders: Boolean = builder.logRedactedHeaders
        public val idempotencyTokenProvider: IdempotencyTokenProvider = builder.idempotencyTokenProvider
        /**
         * Used to form the endpoint host only when endpointUrl is null. If both are null, endpoint
         * resolution throws IllegalStateException.
         */
        public val region: String? = builder.region
        public val endpointUrl: Url? = builder.endpointUrl

        /**
         * Every property has a default or is nullable, so build() never fails. A Config built with
         * neither region nor endpointUrl set still fails later, at endpoint resolution.
         */
        @SdkDsl
        public class Builder {
            /** When null, the config creates a default engine that the client closes. */
            public var httpClient: HttpClientEngine? = null
            public var authSchemes: List<AuthScheme> = emptyList()
            /** When null, credentials are read from the environment. */
            public var credentialsProvider: CredentialsProvider? = null
            public var telemetryProvider: TelemetryProvider = TelemetryProvider.None
            public var applicationId: String? = null
            /**
             * The initializer runs once per Builder, so separate builders each get their own
             * RetryStrategy instance.
             */
            public var retryStrategy: RetryStrategy = RetryStrategy()
            public var retryPolicy: RetryPolicy = RetryPolicy.Default
            public var interceptors: List<HttpInterceptor> = emptyList()
            public var attemptTimeout: Duration? = null
            public var callTimeout: Duration? = null
            public var clientName: String = "PricingPlanManager"
            public var logMode: LogMode = LogMode.Default
            public var logRedactedHeaders: Boolean = false
            public var idempotencyTokenProvider: IdempotencyTokenProvider = IdempotencyTokenProvider.Default
            public var region: String? = null
            public var endpointUrl: Url? = null

            /**
             * Each call makes a new Config from the builder's current values. Without an
             * httpClient, each call therefore also makes a new engine.
             */
            internal fun build(): Config = Config(this)
        }
    }

    public suspend fun approvePaidSubscription(input: ApprovePaidSubscriptionRequest): ApprovePaidSubscriptionResponse

    public suspend fun associateResourcesToSubscription(input: AssociateResourcesToSubscriptionRequest): AssociateResourcesToSubscriptionResponse

    public suspend fun cancelSubscription(input: CancelSubscriptionRequest): CancelSubscriptionResponse

    public suspend fun cancelSubscriptionChange(input: CancelSubscriptionChangeRequest): CancelSubscriptionChangeResponse

    public suspend fun createSubscription(input: CreateSubscriptionRequest): CreateSubscriptionResponse

    public suspend fun disassociateResourcesFromSubscription(input: DisassociateResourcesFromSubscriptionRequest): DisassociateResourcesFromSubscriptionResponse

    public suspend fun getSubscription(input: GetSubscriptionRequest): GetSubscriptionResponse

    public suspend fun listSubscriptions(input: ListSubscriptionsRequest): ListSubscriptionsResponse

    public suspend fun updateSubscription(input: UpdateSubscriptionRequest): UpdateSubscriptionResponse
}
