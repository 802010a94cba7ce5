/*
 * Builds the HTTP request for CancelSubscription: a POST to a fixed path, an optional If-Match
 * header from the input, and a JSON body from serializeCancelSubscriptionOperationBody.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.CancelSubscriptionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CancelSubscriptionOperationSerializer : HttpSerializer.NonStreaming<CancelSubscriptionRequest> {
    override fun serialize(context: ExecutionContext, input: CancelSubscriptionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/v1/CancelSubscription"
        // A null ifMatch sends no If-Match header at all.
        input.ifMatch?.let { builder.headers.append("If-Match", it) }
        val payload = serializeCancelSubscriptionOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing keeps any Content-Type already present, and an empty body gets no
        // Content-Type.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
