/*
 * Reads one Subscription JSON object from a Deserializer the caller supplies. Ten descriptors pair
 * each JSON key with its serial kind, and OBJ_DESCRIPTOR registers them. The loop then maps each
 * key it finds to a builder property until the object ends. Nested values are read from the same
 * deserializer: resourceArns through a list reader, and scheduledChange through
 * deserializeScheduledChangeDocument.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.Status
import aws.sdk.kotlin.services.pricingplanmanager.model.Subscription
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

fun deserializeSubscriptionDocument(
    deserializer: Deserializer,
): Subscription {
    val builder = Subscription.Builder()
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("arn"))
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val PLANFAMILY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("planFamily"))
    val PLANTIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("planTier"))
    val RESOURCEARNS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("resourceArns"))
    val SCHEDULEDCHANGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("scheduledChange"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("status"))
    val STATUSREASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("statusReason"))
    val UPDATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("updatedAt"))
    val USAGELEVEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("usageLevel"))
    // Registering a descriptor here gives it the index that findNextFieldIndex reports and that
    // the when below compares against.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(CREATEDAT_DESCRIPTOR)
        field(PLANFAMILY_DESCRIPTOR)
        field(PLANTIER_DESCRIPTOR)
        field(RESOURCEARNS_DESCRIPTOR)
        field(SCHEDULEDCHANGE_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(STATUSREASON_DESCRIPTOR)
        field(UPDATEDAT_DESCRIPTOR)
        field(USAGELEVEL_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                // createdAt and updatedAt are read as ISO 8601 text, not as epoch numbers.
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeInstant(TimestampFormat.ISO_8601)
                PLANFAMILY_DESCRIPTOR.index -> builder.planFamily = deserializeString()
                PLANTIER_DESCRIPTOR.index -> builder.planTier = deserializeString()
                // Each array element must be a value: [] gives an empty list, but a null element
                // such as the second in ["x", null] throws DeserializationException instead of
                // being dropped.
                RESOURCEARNS_DESCRIPTOR.index -> builder.resourceArns = deserializer.deserializeList(RESOURCEARNS_DESCRIPTOR) {
                    val arns = mutableListOf<String>()
                    while (hasNextElement()) {
                        if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'resourceArns'.")
                        arns.add(deserializeString())
                    }
                    arns
                }
                // The nested object is read from the shared deserializer, so the next key read
                // here is the one after scheduledChange.
                SCHEDULEDCHANGE_DESCRIPTOR.index -> builder.scheduledChange = deserializeScheduledChangeDocument(deserializer)
                // The status arrives as a JSON string and is turned into a Status by
                // Status.fromValue.
                STATUS_DESCRIPTOR.index -> builder.status = Status.fromValue(deserializeString())
                STATUSREASON_DESCRIPTOR.index -> builder.statusReason = deserializeString()
                UPDATEDAT_DESCRIPTOR.index -> builder.updatedAt = deserializeInstant(TimestampFormat.ISO_8601)
                USAGELEVEL_DESCRIPTOR.index -> builder.usageLevel = deserializeString()
                // A null index means the object has closed. Any key that is absent from the
                // payload leaves its builder property unset.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors and build run only after the whole object has been consumed.
    builder.correctErrors()
    return builder.build()
}
