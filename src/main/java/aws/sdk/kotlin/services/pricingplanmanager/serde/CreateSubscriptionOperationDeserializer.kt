/*
 * Turns a CreateSubscription HTTP response into a CreateSubscriptionResponse. A non-success status
 * goes to throwCreateSubscriptionError, which is declared to return Nothing, so it never returns.
 * On success, the ETag header and, when a payload exists, the deserialized subscription fill the
 * builder.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.CreateSubscriptionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateSubscriptionOperationDeserializer : HttpDeserializer.NonStreaming<CreateSubscriptionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateSubscriptionResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwCreateSubscriptionError(context, call, payload)
        val builder = CreateSubscriptionResponse.Builder()
        builder.eTag = response.headers["ETag"]
        if (payload != null) {
            // The whole payload is read as the subscription, so a null body leaves subscription
            // unset.
            builder.subscription = deserializeSubscriptionPayload(payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
