/*
 * Turns a GetSubscription HTTP response into a GetSubscriptionResponse. Error statuses are handed
 * to throwGetSubscriptionError; otherwise the ETag header and the JSON body fill a builder, which
 * is then corrected and built.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.GetSubscriptionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetSubscriptionOperationDeserializer : HttpDeserializer.NonStreaming<GetSubscriptionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetSubscriptionResponse {
        // throwGetSubscriptionError returns Nothing, so a failed call never reaches the builder
        // below.
        if (!call.response.status.isSuccess()) {
            throwGetSubscriptionError(context, call, payload)
        }
        val builder = GetSubscriptionResponse.Builder()
        builder.eTag = call.response.headers["ETag"]
        payload?.let { builder.subscription = deserializeSubscriptionPayload(it) }
        builder.correctErrors()
        return builder.build()
    }
}
