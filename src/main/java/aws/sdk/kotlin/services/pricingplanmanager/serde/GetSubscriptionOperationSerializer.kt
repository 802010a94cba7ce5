/*
 * Builds the HTTP request for GetSubscription as a POST to a fixed path. The body is the JSON from
 * serializeGetSubscriptionOperationBody, so no request field is placed in the URL or the headers.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.GetSubscriptionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetSubscriptionOperationSerializer : HttpSerializer.NonStreaming<GetSubscriptionRequest> {
    override fun serialize(context: ExecutionContext, input: GetSubscriptionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is set as already encoded, so no escaping is applied to it.
            path.encoded = "/v1/GetSubscription"
        }
        val payload = serializeGetSubscriptionOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing keeps any Content-Type already on the builder, and an Empty body gets no
        // Content-Type at all.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
