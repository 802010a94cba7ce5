/*
 * Builds the HTTP request for the update-subscription operation: a POST to a fixed path, with an
 * optional If-Match header and a JSON body produced by serializeUpdateSubscriptionOperationBody.
 * Content-Type is set only after the body exists, and only if the body is not empty.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.UpdateSubscriptionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateSubscriptionOperationSerializer : HttpSerializer.NonStreaming<UpdateSubscriptionRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateSubscriptionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/v1/UpdateSubscription"
        // The header is appended only when ifMatch is non-null, so a null value sends no If-Match
        // at all.
        input.ifMatch?.let { builder.headers.append("If-Match", it) }
        val payload = serializeUpdateSubscriptionOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
