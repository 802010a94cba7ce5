// Replacement of the client runtime: a timestamp over java.time.Instant.
package aws.smithy.kotlin.runtime.time

/**
 * Only ISO_8601 exists here; smithy-kotlin's TimestampFormat also has RFC_5322 and EPOCH_SECONDS.
 */
public enum class TimestampFormat { ISO_8601 }

public class Instant(public val value: java.time.Instant) {
    override fun equals(other: Any?): Boolean = other is Instant && value == other.value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = value.toString()

    public companion object {
        public fun fromEpochSeconds(seconds: Long): Instant = Instant(java.time.Instant.ofEpochSecond(seconds))
        public fun fromIso8601(text: String): Instant = Instant(java.time.OffsetDateTime.parse(text).toInstant())
    }
}
