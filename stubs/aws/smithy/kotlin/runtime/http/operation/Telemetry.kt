// Plain stand-in for telemetry: the provider, metrics and span settings that the client passes on record nothing.
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.collections.Attributes

public interface TelemetryProvider {
    public companion object {
        public val None: TelemetryProvider = object : TelemetryProvider {}
    }
}

public class OperationMetrics(public val scope: String, public val provider: TelemetryProvider)

public class TelemetryConfig {
    public var provider: TelemetryProvider = TelemetryProvider.None
    public var scope: String = ""
    public var metrics: OperationMetrics? = null
    public var attributes: Attributes? = null
}
