/*
 * Implements the Pricing Plan Manager client interface by turning each operation call into an HTTP
 * operation and sending it through one shared SdkHttpClient. Everything shared across calls is
 * built once during construction and read on every call: the auth scheme map, the identity and
 * auth adapters, the operation metrics, the user-agent metadata and the group of managed
 * resources. Each operation method follows the same fixed order. It builds the operation with its
 * own serializer and deserializer, fills in client-wide defaults, installs the built-in middleware
 * and interceptors, and appends the caller's interceptors last. It then calls roundTrip. close()
 * releases the resources registered at construction.
 */
package aws.sdk.kotlin.services.pricingplanmanager

import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.runtime.config.AwsSdkClientOption
import aws.sdk.kotlin.runtime.http.ApiMetadata
import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.sdk.kotlin.runtime.http.interceptors.AwsSpanInterceptor
import aws.sdk.kotlin.runtime.http.interceptors.businessmetrics.AwsBusinessMetric
import aws.sdk.kotlin.runtime.http.interceptors.businessmetrics.BusinessMetricsInterceptor
import aws.sdk.kotlin.runtime.http.middleware.AwsRetryHeaderMiddleware
import aws.sdk.kotlin.runtime.http.middleware.RecursionDetection
import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import aws.sdk.kotlin.services.pricingplanmanager.auth.PricingPlanManagerAuthSchemeProviderAdapter
import aws.sdk.kotlin.services.pricingplanmanager.auth.PricingPlanManagerIdentityProviderConfigAdapter
import aws.sdk.kotlin.services.pricingplanmanager.endpoints.internal.EndpointResolverAdapter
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
import aws.sdk.kotlin.services.pricingplanmanager.serde.ApprovePaidSubscriptionOperationDeserializer
import aws.sdk.kotlin.services.pricingplanmanager.serde.ApprovePaidSubscriptionOperationSerializer
import aws.sdk.kotlin.services.pricingplanmanager.serde.AssociateResourcesToSubscriptionOperationDeserializer
import aws.sdk.kotlin.services.pricingplanmanager.serde.AssociateResourcesToSubscriptionOperationSerializer
import aws.sdk.kotlin.services.pricingplanmanager.serde.CancelSubscriptionChangeOperationDeserializer
import aws.sdk.kotlin.services.pricingplanmanager.serde.CancelSubscriptionChangeOperationSerializer
import aws.sdk.kotlin.services.pricingplanmanager.serde.CancelSubscriptionOperationDeserializer
import aws.sdk.kotlin.services.pricingplanmanager.serde.CancelSubscriptionOperationSerializer
import aws.sdk.kotlin.services.pricingplanmanager.serde.CreateSubscriptionOperationDeserializer
import aws.sdk.kotlin.services.pricingplanmanager.serde.CreateSubscriptionOperationSerializer
import aws.sdk.kotlin.services.pricingplanmanager.serde.DisassociateResourcesFromSubscriptionOperationDeserializer
import aws.sdk.kotlin.services.pricingplanmanager.serde.DisassociateResourcesFromSubscriptionOperationSerializer
import aws.sdk.kotlin.services.pricingplanmanager.serde.GetSubscriptionOperationDeserializer
import aws.sdk.kotlin.services.pricingplanmanager.serde.GetSubscriptionOperationSerializer
import aws.sdk.kotlin.services.pricingplanmanager.serde.ListSubscriptionsOperationDeserializer
import aws.sdk.kotlin.services.pricingplanmanager.serde.ListSubscriptionsOperationSerializer
import aws.sdk.kotlin.services.pricingplanmanager.serde.UpdateSubscriptionOperationDeserializer
import aws.sdk.kotlin.services.pricingplanmanager.serde.UpdateSubscriptionOperationSerializer
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningAttributes
import aws.smithy.kotlin.runtime.auth.awssigning.DefaultAwsSigner
import aws.smithy.kotlin.runtime.awsprotocol.AwsAttributes
import aws.smithy.kotlin.runtime.businessmetrics.emitBusinessMetric
import aws.smithy.kotlin.runtime.client.SdkClientOption
import aws.smithy.kotlin.runtime.collections.AttributesBuilder
import aws.smithy.kotlin.runtime.collections.putIfAbsent
import aws.smithy.kotlin.runtime.collections.putIfAbsentNotNull
import aws.smithy.kotlin.runtime.http.SdkHttpClient
import aws.smithy.kotlin.runtime.http.auth.AuthScheme
import aws.smithy.kotlin.runtime.http.auth.SigV4AuthScheme
import aws.smithy.kotlin.runtime.http.operation.HttpOperationContext
import aws.smithy.kotlin.runtime.http.operation.OperationAuthConfig
import aws.smithy.kotlin.runtime.http.operation.OperationMetrics
import aws.smithy.kotlin.runtime.http.operation.SdkHttpOperationBuilder
import aws.smithy.kotlin.runtime.http.operation.roundTrip
import aws.smithy.kotlin.runtime.io.SdkManagedGroup
import aws.smithy.kotlin.runtime.io.addIfManaged
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Client bound to one immutable-reference config; every operation reads its timeouts, retry
 * settings, credentials, region and interceptors from this object at call time.
 */
internal class DefaultPricingPlanManagerClient(override val config: PricingPlanManagerClient.Config) :
    PricingPlanManagerClient {

    /**
     * Collects the HTTP engine and credentials provider registered in the second init block, so
     * that close() can release them together.
     */
    private val managedResources = SdkManagedGroup()
    /**
     * One SdkHttpClient wraps the configured engine and is reused by every operation's roundTrip,
     * so all calls share the same connection handling.
     */
    private val client: SdkHttpClient = SdkHttpClient(config.httpClient)

    /**
     * Built once from config and handed to every operation's OperationAuthConfig, which uses it to
     * obtain identities for the chosen auth scheme.
     */
    private val identityProviderConfig = PricingPlanManagerIdentityProviderConfigAdapter(config)

    /**
     * Auth schemes keyed by scheme id, assigned exactly once in the init block below. Because
     * Kotlin runs property initializers and init blocks in textual order, it is ready before any
     * operation can run.
     */
    private val configuredAuthSchemes: Map<AuthSchemeId, AuthScheme>
    init {
        // associateBy keeps the last element for a repeated key, so if two configured schemes
        // share an id, the later one in config.authSchemes wins. The mutable copy lets the SigV4
        // default be added without touching config.
        val schemes = config.authSchemes.associateBy { it.schemeId }.toMutableMap()
        // Fall back to SigV4 when no scheme with that id was configured
        schemes.getOrPut(AuthSchemeId.AwsSigV4) { SigV4AuthScheme(DefaultAwsSigner, "pricingplanmanager") }
        // toMap takes a read-only snapshot, so the map that operations see cannot be changed
        // through the mutable builder afterwards.
        configuredAuthSchemes = schemes.toMap()
    }

    /**
     * Chooses which auth scheme applies to an operation. It is shared by every call and paired
     * with configuredAuthSchemes, which supplies the scheme objects for the chosen ids.
     */
    private val authSchemeAdapter = PricingPlanManagerAuthSchemeProviderAdapter(config)

    /**
     * The same scope string feeds both opMetrics and each operation's telemetry.scope, so metrics
     * and spans are grouped under one name.
     */
    private val telemetryScope: String = "aws.sdk.kotlin.services.pricingplanmanager"
    /**
     * Created once and reused by all operations, so per-operation metrics accumulate in the same
     * instruments rather than new ones per call.
     */
    private val opMetrics = OperationMetrics(telemetryScope, config.telemetryProvider)

    /**
     * Runs after the fields above have been initialized. addIfManaged registers the engine and
     * credentials provider only when they are managed, so close() does not shut down resources
     * owned elsewhere.
     */
    init {
        managedResources.addIfManaged(config.httpClient)
        managedResources.addIfManaged(config.credentialsProvider)
    }

    /**
     * Computed once from the runtime environment, the API name and version, and the optional
     * application id. Every operation's UserAgent middleware reuses this instance instead of
     * reading the environment per call.
     */
    private val awsUserAgentMetadata: AwsUserAgentMetadata = AwsUserAgentMetadata.fromEnvironment(
     ApiMetadata("Pricing Plan Manager", "1.8.42"),
        config.applicationId,
    )

    /**
     * Sends an ApprovePaidSubscription request and returns the decoded response. It is the
     * template for every operation below: build the operation, merge defaults, install middleware,
     * add interceptors, then round-trip. Any failure from serialization, auth, transport or
     * deserialization propagates out of this suspend call.
     */
    override suspend fun approvePaidSubscription(input: ApprovePaidSubscriptionRequest): ApprovePaidSubscriptionResponse {
        val context = SdkHttpOperationBuilder(
            ApprovePaidSubscriptionRequest::class,
            ApprovePaidSubscriptionResponse::class,
        ).apply {
            // Fresh serializer and deserializer instances per call. They are the only
            // per-operation wire logic, turning the request into HTTP and the HTTP response back
            // into the typed response.
            serializeWith = ApprovePaidSubscriptionOperationSerializer()
            deserializeWith = ApprovePaidSubscriptionOperationDeserializer()

            // These names label the operation for telemetry and logging; they must match the
            // service's operation and service names.
            operationName = "ApprovePaidSubscription"
            serviceName = "Pricing Plan Manager"

            // Ties this operation to the client-wide provider, scope and shared metrics so its
            // spans and measurements land with all the other operations.
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics

            // Builds the telemetry attributes attached to this operation's span, marking the RPC
            // system as aws-api.
            val attributesBuilder = AttributesBuilder()
            with(attributesBuilder) { "rpc.system" to "aws-api" }
            telemetry.attributes = attributesBuilder.attributes

            // Auth resolution per call: the adapter picks scheme ids, configuredAuthSchemes maps
            // each id to a scheme (SigV4 at minimum), and identityProviderConfig supplies the
            // identity for that scheme.
            execution.auth = OperationAuthConfig(
                 authSchemeAdapter,
                configuredAuthSchemes,
                 identityProviderConfig
            )
            // A new resolver adapter over the current config is made for each call. The retry
            // strategy and policy come straight from config, so every operation retries the same
            // way.
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }.build()
        // Must run on the built context before it is sent. It only fills keys still absent, so
        // values already put into the context by the builder are kept.
        mergeServiceDefaults(context.context)
        // Installs the built-in middleware before the caller's interceptors are appended; the
        // built-ins therefore always sit ahead of config.interceptors in the lists.
        context.install(AwsRetryHeaderMiddleware())
        context.interceptors.add(AwsSpanInterceptor)
        context.interceptors.add(BusinessMetricsInterceptor())
        // The static-credentials business metric is recorded only when the configured provider is
        // a StaticCredentialsProvider instance; any other provider type records nothing here.
        if(config.credentialsProvider is StaticCredentialsProvider) {
            context.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        // User-agent middleware built from the shared metadata, followed by recursion detection.
        // Both are installed on this one operation only.
        context.install(UserAgent(awsUserAgentMetadata))
        context.install(RecursionDetection())
        // Caller-supplied interceptors go last, after AwsSpanInterceptor and
        // BusinessMetricsInterceptor, so list order places them behind the built-in ones.
        context.interceptors.addAll(config.interceptors)
        // Sends the input over the shared HTTP client and suspends until the deserialized response
        // or an exception comes back.
        return context.roundTrip(client, input)
    }

    /**
     * Associates resources with a subscription. It follows the same build, merge, install and
     * round-trip order as approvePaidSubscription; only the request and response types, the serde
     * pair and the operation name differ.
     */
    override suspend fun associateResourcesToSubscription(input: AssociateResourcesToSubscriptionRequest): AssociateResourcesToSubscriptionResponse {
        val context = SdkHttpOperationBuilder(
            AssociateResourcesToSubscriptionRequest::class,
            AssociateResourcesToSubscriptionResponse::class,
        ).apply {
            // The serde pair is what ties this method to its own request and response shapes; the
            // rest of the setup is identical across operations.
            serializeWith = AssociateResourcesToSubscriptionOperationSerializer()
            deserializeWith = AssociateResourcesToSubscriptionOperationDeserializer()

            operationName = "AssociateResourcesToSubscription"
            serviceName = "Pricing Plan Manager"

            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics

            val attributesBuilder = AttributesBuilder()
            with(attributesBuilder) { "rpc.system" to "aws-api" }
            telemetry.attributes = attributesBuilder.attributes

            // Same shared auth inputs as every operation, so a scheme added to config.authSchemes
            // applies here too.
            execution.auth = OperationAuthConfig(
                 authSchemeAdapter,
                configuredAuthSchemes,
                 identityProviderConfig
            )
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }.build()
        // Client defaults are merged after build and before middleware, matching the order used by
        // every other operation.
        mergeServiceDefaults(context.context)
        context.install(AwsRetryHeaderMiddleware())
        context.interceptors.add(AwsSpanInterceptor)
        context.interceptors.add(BusinessMetricsInterceptor())
        if(config.credentialsProvider is StaticCredentialsProvider) {
            context.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        context.install(UserAgent(awsUserAgentMetadata))
        context.install(RecursionDetection())
        // User interceptors are appended after the built-ins here as in every operation, keeping a
        // consistent order for callers.
        context.interceptors.addAll(config.interceptors)
        return context.roundTrip(client, input)
    }

    /**
     * Cancels a subscription through the shared pipeline. Its serde pair and the operation name
     * CancelSubscription are the only parts specific to this call.
     */
    override suspend fun cancelSubscription(input: CancelSubscriptionRequest): CancelSubscriptionResponse {
        val context = SdkHttpOperationBuilder(
            CancelSubscriptionRequest::class,
            CancelSubscriptionResponse::class,
        ).apply {
            serializeWith = CancelSubscriptionOperationSerializer()
            deserializeWith = CancelSubscriptionOperationDeserializer()

            // Must stay distinct from CancelSubscriptionChange below, since telemetry tells the
            // two cancel operations apart by this name.
            operationName = "CancelSubscription"
            serviceName = "Pricing Plan Manager"

            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics

            val attributesBuilder = AttributesBuilder()
            with(attributesBuilder) { "rpc.system" to "aws-api" }
            telemetry.attributes = attributesBuilder.attributes

            // Auth for this call resolves through the same adapter and scheme map built at
            // construction.
            execution.auth = OperationAuthConfig(
                 authSchemeAdapter,
                configuredAuthSchemes,
                 identityProviderConfig
            )
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(context.context)
        context.install(AwsRetryHeaderMiddleware())
        context.interceptors.add(AwsSpanInterceptor)
        context.interceptors.add(BusinessMetricsInterceptor())
        // With a non-static credentials provider this branch is skipped, and the call proceeds
        // without that metric.
        if(config.credentialsProvider is StaticCredentialsProvider) {
            context.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        context.install(UserAgent(awsUserAgentMetadata))
        context.install(RecursionDetection())
        context.interceptors.addAll(config.interceptors)
        return context.roundTrip(client, input)
    }

    /**
     * Cancels a pending subscription change through the shared pipeline. Only its serde pair and
     * operation name differ from the other operations.
     */
    override suspend fun cancelSubscriptionChange(input: CancelSubscriptionChangeRequest): CancelSubscriptionChangeResponse {
        val context = SdkHttpOperationBuilder(
            CancelSubscriptionChangeRequest::class,
            CancelSubscriptionChangeResponse::class,
        ).apply {
            serializeWith = CancelSubscriptionChangeOperationSerializer()
            deserializeWith = CancelSubscriptionChangeOperationDeserializer()

            operationName = "CancelSubscriptionChange"
            serviceName = "Pricing Plan Manager"

            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics

            val attributesBuilder = AttributesBuilder()
            with(attributesBuilder) { "rpc.system" to "aws-api" }
            telemetry.attributes = attributesBuilder.attributes

            execution.auth = OperationAuthConfig(
                 authSchemeAdapter,
                configuredAuthSchemes,
                 identityProviderConfig
            )
            // Endpoint resolution reads from config at call time through a new adapter built for
            // this call alone.
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }.build()
        // Fills timeouts, region, signing data and client options into this call's context
        // wherever they are still unset.
        mergeServiceDefaults(context.context)
        context.install(AwsRetryHeaderMiddleware())
        context.interceptors.add(AwsSpanInterceptor)
        context.interceptors.add(BusinessMetricsInterceptor())
        if(config.credentialsProvider is StaticCredentialsProvider) {
            context.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        context.install(UserAgent(awsUserAgentMetadata))
        context.install(RecursionDetection())
        context.interceptors.addAll(config.interceptors)
        return context.roundTrip(client, input)
    }

    /**
     * Creates a subscription through the shared pipeline, using the CreateSubscription serializer
     * and deserializer.
     */
    override suspend fun createSubscription(input: CreateSubscriptionRequest): CreateSubscriptionResponse {
        val context = SdkHttpOperationBuilder(
            CreateSubscriptionRequest::class,
            CreateSubscriptionResponse::class,
        ).apply {
            serializeWith = CreateSubscriptionOperationSerializer()
            deserializeWith = CreateSubscriptionOperationDeserializer()

            operationName = "CreateSubscription"
            serviceName = "Pricing Plan Manager"

            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics

            val attributesBuilder = AttributesBuilder()
            with(attributesBuilder) { "rpc.system" to "aws-api" }
            telemetry.attributes = attributesBuilder.attributes

            // Auth inputs are the shared instances, so scheme selection and identity lookup behave
            // the same as for the other operations.
            execution.auth = OperationAuthConfig(
                 authSchemeAdapter,
                configuredAuthSchemes,
                 identityProviderConfig
            )
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }.build()
        // Defaults are merged before any middleware is installed, so the middleware and
        // interceptors see the config-derived values in the context.
        mergeServiceDefaults(context.context)
        context.install(AwsRetryHeaderMiddleware())
        context.interceptors.add(AwsSpanInterceptor)
        context.interceptors.add(BusinessMetricsInterceptor())
        if(config.credentialsProvider is StaticCredentialsProvider) {
            context.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        context.install(UserAgent(awsUserAgentMetadata))
        context.install(RecursionDetection())
        context.interceptors.addAll(config.interceptors)
        // Returns the decoded CreateSubscriptionResponse; errors from any pipeline stage propagate
        // to the caller.
        return context.roundTrip(client, input)
    }

    /**
     * Removes resources from a subscription through the same pipeline used by
     * associateResourcesToSubscription, with its own serde pair and operation name.
     */
    override suspend fun disassociateResourcesFromSubscription(input: DisassociateResourcesFromSubscriptionRequest): DisassociateResourcesFromSubscriptionResponse {
        val context = SdkHttpOperationBuilder(
            DisassociateResourcesFromSubscriptionRequest::class,
            DisassociateResourcesFromSubscriptionResponse::class,
        ).apply {
            serializeWith = DisassociateResourcesFromSubscriptionOperationSerializer()
            deserializeWith = DisassociateResourcesFromSubscriptionOperationDeserializer()

            operationName = "DisassociateResourcesFromSubscription"
            serviceName = "Pricing Plan Manager"

            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics

            val attributesBuilder = AttributesBuilder()
            with(attributesBuilder) { "rpc.system" to "aws-api" }
            telemetry.attributes = attributesBuilder.attributes

            // Shared auth configuration, identical to the association call above.
            execution.auth = OperationAuthConfig(
                 authSchemeAdapter,
                configuredAuthSchemes,
                 identityProviderConfig
            )
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(context.context)
        context.install(AwsRetryHeaderMiddleware())
        context.interceptors.add(AwsSpanInterceptor)
        context.interceptors.add(BusinessMetricsInterceptor())
        if(config.credentialsProvider is StaticCredentialsProvider) {
            // Emits the credentials metric only for a static provider, as in every operation.
            context.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        context.install(UserAgent(awsUserAgentMetadata))
        context.install(RecursionDetection())
        context.interceptors.addAll(config.interceptors)
        return context.roundTrip(client, input)
    }

    /**
     * Fetches one subscription through the shared pipeline. The request is encoded by
     * GetSubscriptionOperationSerializer and the reply decoded by its matching deserializer.
     */
    override suspend fun getSubscription(input: GetSubscriptionRequest): GetSubscriptionResponse {
        val context = SdkHttpOperationBuilder(
            GetSubscriptionRequest::class,
            GetSubscriptionResponse::class,
        ).apply {
            serializeWith = GetSubscriptionOperationSerializer()
            deserializeWith = GetSubscriptionOperationDeserializer()

            operationName = "GetSubscription"
            serviceName = "Pricing Plan Manager"

            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics

            val attributesBuilder = AttributesBuilder()
            with(attributesBuilder) { "rpc.system" to "aws-api" }
            telemetry.attributes = attributesBuilder.attributes

            // Same auth setup as the other operations; no scheme or identity handling is specific
            // to reads.
            execution.auth = OperationAuthConfig(
                 authSchemeAdapter,
                configuredAuthSchemes,
                 identityProviderConfig
            )
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(context.context)
        // Retry header middleware and the span and metrics interceptors are installed per call,
        // since each call builds its own context.
        context.install(AwsRetryHeaderMiddleware())
        context.interceptors.add(AwsSpanInterceptor)
        context.interceptors.add(BusinessMetricsInterceptor())
        if(config.credentialsProvider is StaticCredentialsProvider) {
            context.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        context.install(UserAgent(awsUserAgentMetadata))
        context.install(RecursionDetection())
        context.interceptors.addAll(config.interceptors)
        return context.roundTrip(client, input)
    }

    /**
     * Lists subscriptions with a single request and response round trip. No paging loop runs here,
     * so any continuation between pages is left to the caller or other code.
     */
    override suspend fun listSubscriptions(input: ListSubscriptionsRequest): ListSubscriptionsResponse {
        val context = SdkHttpOperationBuilder(
            ListSubscriptionsRequest::class,
            ListSubscriptionsResponse::class,
        ).apply {
            serializeWith = ListSubscriptionsOperationSerializer()
            deserializeWith = ListSubscriptionsOperationDeserializer()

            operationName = "ListSubscriptions"
            serviceName = "Pricing Plan Manager"

            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics

            val attributesBuilder = AttributesBuilder()
            with(attributesBuilder) { "rpc.system" to "aws-api" }
            telemetry.attributes = attributesBuilder.attributes

            // Auth is resolved exactly as for the other operations.
            execution.auth = OperationAuthConfig(
                 authSchemeAdapter,
                configuredAuthSchemes,
                 identityProviderConfig
            )
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }.build()
        // Merges the client defaults into the list call's context before the middleware is
        // installed.
        mergeServiceDefaults(context.context)
        context.install(AwsRetryHeaderMiddleware())
        context.interceptors.add(AwsSpanInterceptor)
        context.interceptors.add(BusinessMetricsInterceptor())
        if(config.credentialsProvider is StaticCredentialsProvider) {
            context.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        context.install(UserAgent(awsUserAgentMetadata))
        context.install(RecursionDetection())
        context.interceptors.addAll(config.interceptors)
        // Returns one ListSubscriptionsResponse per call.
        return context.roundTrip(client, input)
    }

    /**
     * Updates a subscription through the shared pipeline, with the UpdateSubscription serde pair
     * and operation name.
     */
    override suspend fun updateSubscription(input: UpdateSubscriptionRequest): UpdateSubscriptionResponse {
        val context = SdkHttpOperationBuilder(
            UpdateSubscriptionRequest::class,
            UpdateSubscriptionResponse::class,
        ).apply {
            serializeWith = UpdateSubscriptionOperationSerializer()
            deserializeWith = UpdateSubscriptionOperationDeserializer()

            operationName = "UpdateSubscription"
            serviceName = "Pricing Plan Manager"

            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics

            val attributesBuilder = AttributesBuilder()
            with(attributesBuilder) { "rpc.system" to "aws-api" }
            telemetry.attributes = attributesBuilder.attributes

            // Shared auth inputs again; changes to config.authSchemes apply to updates too.
            execution.auth = OperationAuthConfig(
                 authSchemeAdapter,
                configuredAuthSchemes,
                 identityProviderConfig
            )
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(context.context)
        context.install(AwsRetryHeaderMiddleware())
        context.interceptors.add(AwsSpanInterceptor)
        context.interceptors.add(BusinessMetricsInterceptor())
        // Same static-credentials check as the other operations, evaluated per call against the
        // current config.
        if(config.credentialsProvider is StaticCredentialsProvider) {
            context.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        context.install(UserAgent(awsUserAgentMetadata))
        context.install(RecursionDetection())
        context.interceptors.addAll(config.interceptors)
        // Suspends until the update's response is decoded or an exception is raised.
        return context.roundTrip(client, input)
    }

    /**
     * Releases what the init block registered in managedResources. Only managed resources were
     * added there, so unmanaged ones passed in through config are left alone.
     */
    override fun close() {
        managedResources.unshareAll()
    }

    /**
     * Copies client-level settings into a call's execution context without overwriting keys
     * already present. putIfAbsentNotNull also skips null config values. For example, a null
     * callTimeout leaves CallTimeout unset, while a set one is added only if the context lacks it.
     */
    private fun mergeServiceDefaults(ctx: ExecutionContext) {
        ctx.putIfAbsentNotNull(HttpOperationContext.AttemptTimeout, config.attemptTimeout)
        ctx.putIfAbsentNotNull(HttpOperationContext.CallTimeout, config.callTimeout)

 // Client name, log mode and redacted headers use plain putIfAbsent, so the config value goes in
 // whenever the key is missing.
 ctx.putIfAbsent(SdkClientOption.ClientName, config.clientName)

 ctx.putIfAbsent(SdkClientOption.LogMode, config.logMode)

 ctx.putIfAbsent(SdkClientOption.LogRedactedHeaders, config.logRedactedHeaders)

 ctx.putIfAbsentNotNull(SdkClientOption.IdempotencyTokenProvider, config.idempotencyTokenProvider)

 // The configured region is used both as the region attribute and as the signing region. If region
 // is null, neither key is set by this method.
 ctx.putIfAbsentNotNull(AwsAttributes.Region, config.region)

 ctx.putIfAbsentNotNull(AwsSigningAttributes.SigningRegion, config.region)

 // The signing service name is the same string given to the SigV4 fallback scheme in init, so
 // signing uses one service name throughout.
 ctx.putIfAbsent(
 AwsSigningAttributes.SigningService,
 "pricingplanmanager",
 )
 // Puts the configured credentials provider into the context unless one is already present, for
 // signing to use.
 ctx.putIfAbsent(
 AwsSigningAttributes.CredentialsProvider,
 config.credentialsProvider,
 )

 // The application id is added only when configured, matching the optional value passed to the
 // user-agent metadata.
 ctx.putIfAbsentNotNull(AwsSdkClientOption.ApplicationId, config.applicationId)

    }
}
