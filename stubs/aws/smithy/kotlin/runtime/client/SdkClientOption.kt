// Replacement of the client runtime: client options carried on a call's context.
package aws.smithy.kotlin.runtime.client

import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.util.UUID

/**
 * Two fixed values here; the runtime's LogMode combines request and response flags with plus.
 */
public enum class LogMode { Default, LogRequestWithResponse }

public fun interface IdempotencyTokenProvider {
    public fun generateToken(): String

    public companion object {
        public val Default: IdempotencyTokenProvider = IdempotencyTokenProvider { UUID.randomUUID().toString() }
    }
}

public object SdkClientOption {
    public val ClientName: AttributeKey<String> = AttributeKey("ClientName")
    public val LogMode: AttributeKey<LogMode> = AttributeKey("LogMode")
    public val LogRedactedHeaders: AttributeKey<Boolean> = AttributeKey("LogRedactedHeaders")
    public val IdempotencyTokenProvider: AttributeKey<IdempotencyTokenProvider> = AttributeKey("IdempotencyTokenProvider")
}

public val ExecutionContext.idempotencyTokenProvider: IdempotencyTokenProvider
    get() = get(SdkClientOption.IdempotencyTokenProvider)
