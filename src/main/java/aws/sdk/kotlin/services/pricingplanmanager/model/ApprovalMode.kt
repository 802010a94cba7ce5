/*
 * Represents the approval mode as a closed set of known constants plus SdkUnknown, which keeps any
 * unrecognised value instead of failing.
 */
package aws.sdk.kotlin.services.pricingplanmanager.model

public sealed class ApprovalMode {
    public abstract val value: String

    public object Auto : ApprovalMode() {
        override val value: String = "AUTO"
    }

    public object Manual : ApprovalMode() {
        override val value: String = "MANUAL"
    }

    public data class SdkUnknown(override val value: String) : ApprovalMode() {
        override fun toString(): String = value
    }

    override fun toString(): String = value

    public companion object {
        /**
         * Matching is exact and case-sensitive: "AUTO" gives Auto, while "auto" gives
         * SdkUnknown("auto").
         */
        public fun fromValue(value: String): ApprovalMode = when (value) {
            "AUTO" -> Auto
            "MANUAL" -> Manual
            else -> SdkUnknown(value)
        }
    }
}
