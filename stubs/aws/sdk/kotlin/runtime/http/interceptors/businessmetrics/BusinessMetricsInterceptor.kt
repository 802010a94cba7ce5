// Replacement of the client runtime: adds the call's business metrics to the user agent.
package aws.sdk.kotlin.runtime.http.interceptors.businessmetrics

import aws.smithy.kotlin.runtime.businessmetrics.BusinessMetric
import aws.smithy.kotlin.runtime.businessmetrics.BusinessMetrics
import aws.smithy.kotlin.runtime.http.operation.HttpInterceptor
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public object AwsBusinessMetric {
    public enum class Credentials(override val identifier: String) : BusinessMetric {
        CREDENTIALS_CODE("e"),
    }
}

public class BusinessMetricsInterceptor : HttpInterceptor {
    override fun modifyBeforeSigning(context: ExecutionContext, request: HttpRequestBuilder) {
        val metrics = context.getOrNull(BusinessMetrics) ?: return
        val userAgent = request.headers["User-Agent"] ?: return
        request.headers.set("User-Agent", "$userAgent m/${metrics.joinToString(",") { it.identifier }}")
    }
}
