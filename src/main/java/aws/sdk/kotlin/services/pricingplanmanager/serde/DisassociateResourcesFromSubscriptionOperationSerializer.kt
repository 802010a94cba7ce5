/*
 * Builds the HTTP request for disassociating resources: a POST to a fixed path, an If-Match header
 * when ifMatch is set, and the JSON body from
 * serializeDisassociateResourcesFromSubscriptionOperationBody.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.DisassociateResourcesFromSubscriptionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DisassociateResourcesFromSubscriptionOperationSerializer : HttpSerializer.NonStreaming<DisassociateResourcesFromSubscriptionRequest> {
    override fun serialize(context: ExecutionContext, input: DisassociateResourcesFromSubscriptionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/v1/DisassociateResourcesFromSubscription"
        // ifMatch travels only as this header; the body serializer does not write it.
        input.ifMatch?.let { builder.headers.append("If-Match", it) }
        val payload = serializeDisassociateResourcesFromSubscriptionOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing keeps any Content-Type already on the builder, and an empty body gets none.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
