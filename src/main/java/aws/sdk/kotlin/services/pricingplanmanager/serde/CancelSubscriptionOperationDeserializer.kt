/*
 * Converts the HTTP response of a cancel-subscription call into a CancelSubscriptionResponse. A
 * non-success status is handed to throwCancelSubscriptionError before any builder is made. On
 * success, the ETag header and the payload, read as one Subscription, fill the builder before
 * correctErrors and build.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.CancelSubscriptionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CancelSubscriptionOperationDeserializer : HttpDeserializer.NonStreaming<CancelSubscriptionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CancelSubscriptionResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwCancelSubscriptionError(context, call, payload)
        val builder = CancelSubscriptionResponse.Builder()
        // ETag comes from the header; the whole payload is the Subscription.
        builder.eTag = response.headers["ETag"]
        // With no payload, subscription stays unset.
        if (payload != null) {
            builder.subscription = deserializeSubscriptionPayload(payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
