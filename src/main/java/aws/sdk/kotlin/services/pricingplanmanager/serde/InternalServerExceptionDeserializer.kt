/*
 * Builds an InternalServerException from an error response body. It does not check the status and
 * is reached from error dispatch such as throwGetSubscriptionError. Without a payload, the builder
 * is corrected and built with nothing read into it.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.InternalServerException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class InternalServerExceptionDeserializer : HttpDeserializer.NonStreaming<InternalServerException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InternalServerException {
        val builder = InternalServerException.Builder()
        payload?.let { deserializeInternalServerExceptionError(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
