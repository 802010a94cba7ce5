/*
 * Builds the JSON body for disassociating resources from a subscription. Descriptors for arn,
 * clientToken and resourceArns form one object descriptor. arn and resourceArns are written only
 * when non-null, and clientToken on every call, generated from the context's idempotency token
 * provider when the input has none. The returned bytes become the HTTP body in
 * DisassociateResourcesFromSubscriptionOperationSerializer.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.DisassociateResourcesFromSubscriptionRequest
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

// Null members are left out of the body; ifMatch goes in a header.
internal fun serializeDisassociateResourcesFromSubscriptionOperationBody(context: ExecutionContext, input: DisassociateResourcesFromSubscriptionRequest): ByteArray {
    val serializer = JsonSerializer()
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("arn"))
    val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientToken"))
    val RESOURCEARNS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("resourceArns"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(CLIENTTOKEN_DESCRIPTOR)
        field(RESOURCEARNS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.arn?.let { field(ARN_DESCRIPTOR, it) }
        field(CLIENTTOKEN_DESCRIPTOR, input.clientToken ?: context.idempotencyTokenProvider.generateToken())
        // An empty list is not null, so it is still written; only a null list is left out.
        input.resourceArns?.let { field(RESOURCEARNS_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
