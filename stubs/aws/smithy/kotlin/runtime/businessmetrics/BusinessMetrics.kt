// Replacement of the client runtime: business metrics recorded on a call's context.
package aws.smithy.kotlin.runtime.businessmetrics

import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public interface BusinessMetric {
    public val identifier: String
}

public val BusinessMetrics: AttributeKey<MutableSet<BusinessMetric>> = AttributeKey("BusinessMetrics")

public fun ExecutionContext.emitBusinessMetric(metric: BusinessMetric) {
    if (BusinessMetrics !in this) set(BusinessMetrics, mutableSetOf())
    get(BusinessMetrics).add(metric)
}
