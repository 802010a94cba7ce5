// Replacement of the client runtime: an operation's pipeline (serialize, resolve the endpoint, middleware, interceptors, sign, send, deserialize) with retries and timeouts.
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.client.LogMode
import aws.smithy.kotlin.runtime.client.SdkClientOption
import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.http.auth.AuthScheme
import aws.smithy.kotlin.runtime.http.auth.AuthSchemeResolver
import aws.smithy.kotlin.runtime.http.auth.IdentityProviderConfig
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.SdkHttpClient
import aws.smithy.kotlin.runtime.http.Url
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.retries.RetryPolicy
import aws.smithy.kotlin.runtime.retries.RetryStrategy
import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlinx.coroutines.withTimeout

public interface HttpSerializer<T> {
    public interface NonStreaming<T> : HttpSerializer<T> {
        public fun serialize(context: ExecutionContext, input: T): HttpRequestBuilder
    }
}

public interface HttpDeserializer<T> {
    public interface NonStreaming<T> : HttpDeserializer<T> {
        public fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): T
    }
}

public object HttpOperationContext {
    public val AttemptTimeout: AttributeKey<Duration> = AttributeKey("AttemptTimeout")
    public val CallTimeout: AttributeKey<Duration> = AttributeKey("CallTimeout")
}

/** Changes a request before it is signed. */
public interface HttpInterceptor {
    /**
     * Only this hook exists, and it edits the builder in place; the runtime's interceptors have
     * hooks for each phase and return the changed request.
     */
    public fun modifyBeforeSigning(context: ExecutionContext, request: HttpRequestBuilder) {}
}

public interface ModifyRequestMiddleware {
    public fun modifyRequest(context: ExecutionContext, request: HttpRequestBuilder, attempt: Int, maxAttempts: Int)
}

public class Endpoint(public val uri: Url)

public fun interface EndpointResolver {
    public suspend fun resolve(context: ExecutionContext): Endpoint
}

public class OperationAuthConfig(
    public val resolver: AuthSchemeResolver,
    public val configuredAuthSchemes: Map<AuthSchemeId, AuthScheme>,
    public val identityProviderConfig: IdentityProviderConfig,
)

public class ExecutionConfig {
    public lateinit var auth: OperationAuthConfig
    public lateinit var endpointResolver: EndpointResolver
    public lateinit var retryStrategy: RetryStrategy
    public lateinit var retryPolicy: RetryPolicy
}

public class SdkHttpOperationBuilder<I : Any, O : Any>(inputType: KClass<I>, outputType: KClass<O>) {
    public lateinit var serializeWith: HttpSerializer.NonStreaming<I>
    public lateinit var deserializeWith: HttpDeserializer.NonStreaming<O>
    public var operationName: String? = null
    public var serviceName: String? = null
    public val telemetry: TelemetryConfig = TelemetryConfig()
    public val execution: ExecutionConfig = ExecutionConfig()

    /**
     * Ignores operationName and serviceName; the runtime's builder also puts them on the
     * operation's context.
     */
    public fun build(): SdkHttpOperation<I, O> = SdkHttpOperation(serializeWith, deserializeWith, execution)
}

public class SdkHttpOperation<I, O> internal constructor(
    internal val serializer: HttpSerializer.NonStreaming<I>,
    internal val deserializer: HttpDeserializer.NonStreaming<O>,
    internal val execution: ExecutionConfig,
) {
    public val context: ExecutionContext = ExecutionContext()
    public val interceptors: MutableList<HttpInterceptor> = mutableListOf()
    internal val middleware = mutableListOf<ModifyRequestMiddleware>()

    public fun install(middleware: ModifyRequestMiddleware) {
        this.middleware.add(middleware)
    }
}

private suspend fun <T> withOptionalTimeout(timeout: Duration?, block: suspend () -> T): T =
    if (timeout == null) block() else withTimeout(timeout) { block() }

/** Serializes once, so every attempt sends the same body and idempotency token. */
public suspend fun <I, O> SdkHttpOperation<I, O>.roundTrip(client: SdkHttpClient, input: I): O =
    withOptionalTimeout(context.getOrNull(HttpOperationContext.CallTimeout)) {
        val request = serializer.serialize(context, input)
        execution.retryStrategy.retry(execution.retryPolicy) { attempt ->
            withOptionalTimeout(context.getOrNull(HttpOperationContext.AttemptTimeout)) { attempt(client, request, attempt) }
        }
    }

private suspend fun <I, O> SdkHttpOperation<I, O>.attempt(client: SdkHttpClient, request: HttpRequestBuilder, attempt: Int): O {
    // Copies only scheme, host and port, dropping any endpoint path, which the runtime places
    // before the operation's path.
    val endpoint = execution.endpointResolver.resolve(context).uri
    request.url.scheme = endpoint.scheme
    request.url.host = endpoint.host
    request.url.port = endpoint.port
    middleware.forEach { it.modifyRequest(context, request, attempt, execution.retryStrategy.maxAttempts) }
    interceptors.forEach { it.modifyBeforeSigning(context, request) }

    val auth = execution.auth
    val schemeId = auth.resolver.resolve(context).firstOrNull { it in auth.configuredAuthSchemes }
        ?: throw IllegalStateException("None of the auth schemes this operation accepts is configured")
    val credentials = auth.identityProviderConfig.identityProviderForScheme(schemeId).resolve()
    auth.configuredAuthSchemes.getValue(schemeId).sign(context, request, credentials)

    // Prints to standard error; the runtime writes wire logs through its telemetry logger.
    val log = context.getOrNull(SdkClientOption.LogMode) == LogMode.LogRequestWithResponse
    val showSecrets = context.getOrNull(SdkClientOption.LogRedactedHeaders) == true
    val built = request.build()
    if (log) {
        System.err.println("${built.method} ${built.url}")
        built.headers.entries().forEach { (name, values) ->
            val shown = if (name.equals("Authorization", ignoreCase = true) && !showSecrets) "***" else values.joinToString()
            System.err.println("$name: $shown")
        }
    }
    val call = client.call(built)
    if (log) System.err.println("HTTP ${call.response.status.value}")
    return deserializer.deserialize(context, call, call.response.body.readAll())
}
