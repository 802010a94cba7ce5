/*
 * Builds the CreateSubscription HTTP request as a POST to a fixed path, with a JSON body from
 * serializeCreateSubscriptionOperationBody. Unlike the cancel request, it takes no header from the
 * input.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.CreateSubscriptionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateSubscriptionOperationSerializer : HttpSerializer.NonStreaming<CreateSubscriptionRequest> {
    override fun serialize(context: ExecutionContext, input: CreateSubscriptionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/v1/CreateSubscription"
        val payload = serializeCreateSubscriptionOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is set to JSON only when the body is non-empty and the header is not
        // already present.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
