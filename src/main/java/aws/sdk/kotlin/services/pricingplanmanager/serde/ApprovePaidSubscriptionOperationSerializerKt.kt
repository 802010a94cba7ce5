/*
 * Writes the approve request body as a JSON object with arn and clientToken. The descriptors are
 * created on each call and registered in OBJ_DESCRIPTOR. serializeStruct emits the fields set
 * inside its block, and toByteArray returns the encoded bytes.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.ApprovePaidSubscriptionRequest
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

// Null members are left out of the body; ifMatch goes in a header.
internal fun serializeApprovePaidSubscriptionOperationBody(context: ExecutionContext, input: ApprovePaidSubscriptionRequest): ByteArray {
    val serializer = JsonSerializer()
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("arn"))
    val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(CLIENTTOKEN_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.arn?.let { field(ARN_DESCRIPTOR, it) }
        // clientToken is always written. When the caller set none, the context's
        // idempotencyTokenProvider generates one, so the body carries a token either way.
        field(CLIENTTOKEN_DESCRIPTOR, input.clientToken ?: context.idempotencyTokenProvider.generateToken())
    }
    return serializer.toByteArray()
}
