/*
 * Produces a CancelSubscriptionChangeResponse from an HTTP response, or throws through
 * throwCancelSubscriptionChangeError for non-success statuses. On success the ETag header and a
 * Subscription decoded from the payload are set on a Builder, and correctErrors runs before build.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.CancelSubscriptionChangeResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CancelSubscriptionChangeOperationDeserializer : HttpDeserializer.NonStreaming<CancelSubscriptionChangeResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CancelSubscriptionChangeResponse {
        val response = call.response
        // The error function returns Nothing, so the lines below run only for success statuses.
        if (!response.status.isSuccess()) throwCancelSubscriptionChangeError(context, call, payload)
        val builder = CancelSubscriptionChangeResponse.Builder()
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
