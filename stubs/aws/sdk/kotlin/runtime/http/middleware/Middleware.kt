// Replacement of the client runtime: request middleware for the user agent, retry headers and recursion detection.
package aws.sdk.kotlin.runtime.http.middleware

import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.smithy.kotlin.runtime.http.operation.ModifyRequestMiddleware
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.util.UUID

public class UserAgent(private val metadata: AwsUserAgentMetadata) : ModifyRequestMiddleware {
    override fun modifyRequest(context: ExecutionContext, request: HttpRequestBuilder, attempt: Int, maxAttempts: Int) {
        request.headers.set("User-Agent", metadata.userAgent)
    }
}

/** One invocation id for all attempts of a call, and the attempt number. */
public class AwsRetryHeaderMiddleware : ModifyRequestMiddleware {
    private val invocationId = UUID.randomUUID().toString()

    override fun modifyRequest(context: ExecutionContext, request: HttpRequestBuilder, attempt: Int, maxAttempts: Int) {
        request.headers.set("amz-sdk-invocation-id", invocationId)
        request.headers.set("amz-sdk-request", "attempt=$attempt; max=$maxAttempts")
    }
}

public class RecursionDetection : ModifyRequestMiddleware {
    override fun modifyRequest(context: ExecutionContext, request: HttpRequestBuilder, attempt: Int, maxAttempts: Int) {
        val traceId = System.getenv("_X_AMZN_TRACE_ID")
        if (System.getenv("AWS_LAMBDA_FUNCTION_NAME") != null && traceId != null) request.headers.setMissing("X-Amzn-Trace-Id", traceId)
    }
}
