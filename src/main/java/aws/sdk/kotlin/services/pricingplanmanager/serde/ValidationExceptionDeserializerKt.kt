/*
 * Reads a JSON error body into a ValidationException builder, copying the message and resourceId
 * keys. Each key has a field descriptor registered in one object descriptor, and the loop matches
 * each field index as deserializeStruct walks the object.
 */
@file:JvmName("ValidationExceptionDeserializerKt")

package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.ValidationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeValidationExceptionError(
    builder: ValidationException.Builder,
    payload: ByteArray
) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val RESOURCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("resourceId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
        field(RESOURCEID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
            // The loop ends only when findNextFieldIndex returns null at the end of the object.
            // Unknown keys are passed over with skipValue, and absent keys leave the matching
            // builder property unset.
            while (true) {
                when (findNextFieldIndex()) {
                    MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                    RESOURCEID_DESCRIPTOR.index -> builder.resourceId = deserializeString()
                    null -> break
                    else -> skipValue()
                }
            }
        }
}
