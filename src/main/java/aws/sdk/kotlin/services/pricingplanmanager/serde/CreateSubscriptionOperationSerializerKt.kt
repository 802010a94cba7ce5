/*
 * Builds the JSON body for creating a subscription. Six field descriptors, one per body member,
 * form an object descriptor, and serializeStruct writes each member that is set. clientToken is
 * the one member written on every call; when the input leaves it null, it is generated from the
 * context. The serializer's bytes are returned for the caller to place in the HTTP body.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.CreateSubscriptionRequest
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

// Null members are left out; approvalMode is sent as its string value.
internal fun serializeCreateSubscriptionOperationBody(context: ExecutionContext, input: CreateSubscriptionRequest): ByteArray {
    val serializer = JsonSerializer()
    // The member is an enum, and the write below passes it.value, its wire string, rather than the
    // enum object.
    val APPROVALMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("approvalMode"))
    val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientToken"))
    val PLANFAMILY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("planFamily"))
    val PLANTIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("planTier"))
    val RESOURCEARNS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("resourceArns"))
    val USAGELEVEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("usageLevel"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPROVALMODE_DESCRIPTOR)
        field(CLIENTTOKEN_DESCRIPTOR)
        field(PLANFAMILY_DESCRIPTOR)
        field(PLANTIER_DESCRIPTOR)
        field(RESOURCEARNS_DESCRIPTOR)
        field(USAGELEVEL_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.approvalMode?.let { field(APPROVALMODE_DESCRIPTOR, it.value) }
        // Generated tokens come from the context's provider; a token set by the caller is sent
        // unchanged.
        field(CLIENTTOKEN_DESCRIPTOR, input.clientToken ?: context.idempotencyTokenProvider.generateToken())
        input.planFamily?.let { field(PLANFAMILY_DESCRIPTOR, it) }
        input.planTier?.let { field(PLANTIER_DESCRIPTOR, it) }
        // Only null is skipped: an empty list is still passed to field.
        input.resourceArns?.let { field(RESOURCEARNS_DESCRIPTOR, it) }
        input.usageLevel?.let { field(USAGELEVEL_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
