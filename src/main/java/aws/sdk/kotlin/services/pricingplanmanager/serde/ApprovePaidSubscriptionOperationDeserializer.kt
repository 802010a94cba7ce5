/*
 * Converts an HTTP response for the approve operation into an ApprovePaidSubscriptionResponse. A
 * non-success status makes it throw a service exception instead. On success it reads the ETag
 * header, parses the payload as a Subscription, and runs correctErrors before build.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.ApprovePaidSubscriptionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ApprovePaidSubscriptionOperationDeserializer : HttpDeserializer.NonStreaming<ApprovePaidSubscriptionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ApprovePaidSubscriptionResponse {
        val response = call.response
        // The error function returns Nothing, so the lines below run only for success statuses.
        if (!response.status.isSuccess()) throwApprovePaidSubscriptionError(context, call, payload)
        val builder = ApprovePaidSubscriptionResponse.Builder()
        // ETag comes from the header; the whole payload is the Subscription.
        builder.eTag = response.headers["ETag"]
        if (payload != null) {
            // A null payload leaves subscription null on the response.
            builder.subscription = deserializeSubscriptionPayload(payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
