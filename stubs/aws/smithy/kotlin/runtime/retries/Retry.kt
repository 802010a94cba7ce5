// Replacement of the client runtime: the retry loop and the policy that says which failures it retries.
package aws.smithy.kotlin.runtime.retries

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException
import kotlinx.coroutines.delay

public fun interface RetryPolicy {
    public fun shouldRetry(error: Throwable): Boolean

    public companion object {
        /** Retries server errors and throttling, nothing else. */
        public val Default: RetryPolicy = RetryPolicy { error ->
            val attributes = (error as? ServiceException)?.sdkErrorMetadata?.attributes
            attributes != null && (attributes.getOrNull(ServiceErrorMetadata.ErrorType) == ServiceException.ErrorType.Server ||
                attributes.getOrNull(ServiceErrorMetadata.ErrorCode) == "ThrottlingException")
        }
    }
}

public class RetryStrategy(public val maxAttempts: Int = 3, private val baseDelayMillis: Long = 50) {
    public suspend fun <T> retry(policy: RetryPolicy, block: suspend (attempt: Int) -> T): T {
        var attempt = 1
        while (true) {
            try {
                return block(attempt)
            } catch (error: Exception) {
                if (attempt >= maxAttempts || !policy.shouldRetry(error)) throw error
            }
            // Waits 50, 100, 200 ms and so on with no jitter, unlike smithy-kotlin's
            // StandardRetryStrategy, which randomizes its exponential backoff.
            delay(baseDelayMillis shl (attempt - 1))
            attempt++
        }
    }
}
