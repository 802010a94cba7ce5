/*
 * Reads a ConflictException JSON error body into a builder. Fields are matched through the
 * descriptors' JSON names. message and resourceId are copied as strings, any other field is
 * skipped, and the loop ends when no field remains.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.ConflictException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeConflictExceptionError(builder: ConflictException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Example: a body with message, resourceId and an extra code field sets the two builder
        // fields and skips code. Fields missing from the body leave the builder's values as they
        // were.
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                RESOURCEID_DESCRIPTOR.index -> builder.resourceId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

private val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(
    SerialKind.String,
    JsonSerialName("message"),
)

private val RESOURCEID_DESCRIPTOR = SdkFieldDescriptor(
    SerialKind.String,
    JsonSerialName("resourceId"),
)

private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(MESSAGE_DESCRIPTOR)
    field(RESOURCEID_DESCRIPTOR)
}
