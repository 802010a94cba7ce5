/*
 * Builds the HTTP request for the approve operation: a POST to a fixed path, an If-Match header
 * when ifMatch is set, and a JSON body from the body serializer. Content-Type is added only for a
 * non-empty body.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.ApprovePaidSubscriptionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ApprovePaidSubscriptionOperationSerializer : HttpSerializer.NonStreaming<ApprovePaidSubscriptionRequest> {
    override fun serialize(context: ExecutionContext, input: ApprovePaidSubscriptionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/v1/ApprovePaidSubscription"
        // A null ifMatch sends no If-Match header at all.
        input.ifMatch?.let { builder.headers.append("If-Match", it) }
        val payload = serializeApprovePaidSubscriptionOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already on the builder in place.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
