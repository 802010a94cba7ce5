/*
 * Turns an error response into an AccessDeniedException. It fills a fresh Builder from the JSON
 * payload, then runs correctErrors on the builder before build.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.AccessDeniedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class AccessDeniedExceptionDeserializer : HttpDeserializer.NonStreaming<AccessDeniedException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): AccessDeniedException {
        // A new builder is made on each call, so no field carries over between responses.
        val builder = AccessDeniedException.Builder()
        // A null payload leaves message unset; correctErrors runs either way.
        if (payload != null) {
            deserializeAccessDeniedExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
