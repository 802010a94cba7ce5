/*
 * Encodes a CancelSubscriptionRequest as the JSON body of the cancel call. The descriptors give
 * the JSON names of the two fields. The struct writer emits arn only when it is set and emits
 * clientToken on every call, taking it from the context's idempotency token provider when the
 * caller left it null.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.CancelSubscriptionRequest
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeCancelSubscriptionOperationBody(context: ExecutionContext, input: CancelSubscriptionRequest): ByteArray {
    val serializer = JsonSerializer()
    input.serializeCancelSubscriptionOperationBodyDocument(serializer, context)
    return serializer.toByteArray()
}

/**
 * Example: with arn set and clientToken null, the output is an object holding that arn and a newly
 * generated clientToken.
 */
private fun CancelSubscriptionRequest.serializeCancelSubscriptionOperationBodyDocument(serializer: Serializer, context: ExecutionContext) {
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        arn?.let { field(ARN_DESCRIPTOR, it) }
        // A token the caller supplied is sent unchanged; only a null one is replaced.
        if (clientToken != null) {
            field(CLIENTTOKEN_DESCRIPTOR, clientToken)
        } else {
            field(CLIENTTOKEN_DESCRIPTOR, context.idempotencyTokenProvider.generateToken())
        }
    }
}

private val ARN_DESCRIPTOR = SdkFieldDescriptor(
    SerialKind.String,
    JsonSerialName("arn"),
)

private val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(
    SerialKind.String,
    JsonSerialName("clientToken"),
)

/**
 * The object descriptor lists both fields that the struct writer may emit.
 */
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(ARN_DESCRIPTOR)
    field(CLIENTTOKEN_DESCRIPTOR)
}
