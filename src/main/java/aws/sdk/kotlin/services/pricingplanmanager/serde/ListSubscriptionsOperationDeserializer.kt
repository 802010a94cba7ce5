/*
 * Turns a ListSubscriptions HTTP response into a ListSubscriptionsResponse. Error statuses go to
 * throwListSubscriptionsError; otherwise the JSON body is read into a builder, which is corrected
 * and built.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.ListSubscriptionsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListSubscriptionsOperationDeserializer : HttpDeserializer.NonStreaming<ListSubscriptionsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListSubscriptionsResponse {
        if (!call.response.status.isSuccess()) {
            throwListSubscriptionsError(context, call, payload)
        }
        val builder = ListSubscriptionsResponse.Builder()
        // With a null payload the builder keeps its defaults, and unlike GetSubscription no
        // response header is read.
        payload?.let { deserializeListSubscriptionsOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
