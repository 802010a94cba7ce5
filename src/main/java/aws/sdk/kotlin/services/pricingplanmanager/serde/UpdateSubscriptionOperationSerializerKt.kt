/*
 * Encodes an update-subscription request as a JSON object with the keys arn, clientToken, planTier
 * and usageLevel. Field descriptors are built on each call and grouped into one object descriptor,
 * and serializeStruct writes the fields through it. The resulting bytes become the HTTP body in
 * UpdateSubscriptionOperationSerializer. clientToken is the one field that is always written,
 * using the idempotency token provider from the execution context when the input has none.
 */
@file:JvmName("UpdateSubscriptionOperationSerializerKt")

package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.UpdateSubscriptionRequest
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeUpdateSubscriptionOperationBody(
    context: ExecutionContext,
    input: UpdateSubscriptionRequest
): ByteArray {
    val serializer = JsonSerializer()
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("arn"))
    val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientToken"))
    val PLANTIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("planTier"))
    val USAGELEVEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("usageLevel"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(CLIENTTOKEN_DESCRIPTOR)
        field(PLANTIER_DESCRIPTOR)
        field(USAGELEVEL_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
            // Null arn, planTier and usageLevel are left out of the JSON rather than written as
            // null. For example, input with only planTier set yields just the planTier and
            // clientToken keys.
            input.arn?.let { field(ARN_DESCRIPTOR, it) }

            // A missing client token is replaced by a freshly generated idempotency token
            field(CLIENTTOKEN_DESCRIPTOR, input.clientToken ?: context.idempotencyTokenProvider.generateToken())

            input.planTier?.let { field(PLANTIER_DESCRIPTOR, it) }
            input.usageLevel?.let { field(USAGELEVEL_DESCRIPTOR, it) }
        }
    return serializer.toByteArray()
}
