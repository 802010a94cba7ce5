// Replacement of the client runtime: the service exception base, its error metadata and the DSL marker.
package aws.smithy.kotlin.runtime

import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.collections.MutableAttributes
import aws.smithy.kotlin.runtime.collections.mutableAttributes
import aws.smithy.kotlin.runtime.http.HttpResponse

@DslMarker
public annotation class SdkDsl

public open class ServiceException : RuntimeException {
    public constructor() : super()
    public constructor(message: String?) : super(message)
    public constructor(message: String?, cause: Throwable?) : super(message, cause)

    public enum class ErrorType { Client, Server, Unknown }

    public open val sdkErrorMetadata: ServiceErrorMetadata = ServiceErrorMetadata()
}

public class ServiceErrorMetadata {
    public val attributes: MutableAttributes = mutableAttributes()

    public companion object {
        public val ErrorType: AttributeKey<ServiceException.ErrorType> = AttributeKey("ErrorType")
        public val ErrorCode: AttributeKey<String> = AttributeKey("ErrorCode")
        public val ErrorMessage: AttributeKey<String> = AttributeKey("ErrorMessage")
        public val ProtocolResponse: AttributeKey<HttpResponse> = AttributeKey("ProtocolResponse")
    }
}
