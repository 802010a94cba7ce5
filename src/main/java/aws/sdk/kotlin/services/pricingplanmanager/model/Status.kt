/*
 * Maps status strings to a closed set of singleton values. fromValue matches exact, case-sensitive
 * strings and wraps any other string in SdkUnknown, so an unrecognized value comes back unchanged
 * through value and toString.
 */
package aws.sdk.kotlin.services.pricingplanmanager.model

public sealed class Status {
    public abstract val value: String

    public object Active : Status() {
        override val value: String = "ACTIVE"
    }

    public object PendingApproval : Status() {
        override val value: String = "PENDING_APPROVAL"
    }

    public object Cancelled : Status() {
        override val value: String = "CANCELLED"
    }

    public data class SdkUnknown(override val value: String) : Status() {
        override fun toString(): String = value
    }

    override fun toString(): String = value

    public companion object {
        /**
         * For example, "active" does not match ACTIVE and yields SdkUnknown("active"). Two
         * SdkUnknown values with the same text are equal because SdkUnknown is a data class.
         */
        public fun fromValue(value: String): Status = when (value) {
            "ACTIVE" -> Active
            "PENDING_APPROVAL" -> PendingApproval
            "CANCELLED" -> Cancelled
            else -> SdkUnknown(value)
        }
    }
}
