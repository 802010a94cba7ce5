/*
 * Maps one JSON object onto a ScheduledChange with three members: effectiveAt, planTier and
 * usageLevel. It uses one descriptor per key and a find-next-field loop inside deserializeStruct,
 * then builds the result once the object closes.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.ScheduledChange
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Reads one JSON object into a ScheduledChange, from the stream the caller is reading. Missing
 * keys leave their fields unset, and unknown keys are skipped.
 */
fun deserializeScheduledChangeDocument(
    deserializer: Deserializer,
): ScheduledChange {
    val builder = ScheduledChange.Builder()
    // Timestamp kind, read as ISO 8601 text: "2027-01-01T00:00:00Z" becomes that Instant.
    val EFFECTIVEAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("effectiveAt"))
    val PLANTIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("planTier"))
    val USAGELEVEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("usageLevel"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EFFECTIVEAT_DESCRIPTOR)
        field(PLANTIER_DESCRIPTOR)
        field(USAGELEVEL_DESCRIPTOR)
    }

    // deserializeStruct must consume the object through its closing brace, so the caller's stream
    // resumes at the next token.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                EFFECTIVEAT_DESCRIPTOR.index -> builder.effectiveAt = deserializeInstant(TimestampFormat.ISO_8601)
                PLANTIER_DESCRIPTOR.index -> builder.planTier = deserializeString()
                // planTier and usageLevel stay plain strings, with no enum check.
                USAGELEVEL_DESCRIPTOR.index -> builder.usageLevel = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
