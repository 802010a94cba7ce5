/*
 * Holds one immutable subscription record whose instances are made only through the nested
 * Builder, either by the companion invoke with a configuration block or by copy starting from an
 * existing instance. The private constructor reads the builder's fields and throws
 * IllegalArgumentException from requireNotNull when any of the seven required ones is null, while
 * scheduledChange, statusReason and usageLevel may stay null. equals, hashCode and toString all
 * cover the same ten properties, so two instances built from equal values compare equal.
 * correctErrors can fill the required builder fields with defaults so that a later build does not
 * throw.
 */
package aws.sdk.kotlin.services.pricingplanmanager.model

/**
 * Your current subscription details.
 * @param arn The unique Amazon Resource Name (ARN) of the subscription.
 * @param createdAt The timestamp when your subscription was created.
 * @param planFamily The plan family details of your subscription.
 * @param planTier The plan tier details of your subscription.
 * @param resourceArns The list of ARNs for resources that are associated with your subscription.
 * @param scheduledChange The scheduled change details for your subscription.
 * @param status The current status of your subscription.
 * @param statusReason The reason for the current status of your subscription.
 * @param updatedAt The timestamp when your subscription was last updated.
 * @param usageLevel The current usage level of your subscription.
 */
public class Subscription private constructor(builder: Builder) {
    /**
     * Each required property is checked in declaration order, so when several are missing the
     * exception names arn first.
     */
    public val arn: String = requireNotNull(builder.arn) { "A non-null value must be provided for arn" }
    public val createdAt: aws.smithy.kotlin.runtime.time.Instant = requireNotNull(builder.createdAt) { "A non-null value must be provided for createdAt" }
    public val planFamily: String = requireNotNull(builder.planFamily) { "A non-null value must be provided for planFamily" }
    public val planTier: String = requireNotNull(builder.planTier) { "A non-null value must be provided for planTier" }
    public val resourceArns: List<String> = requireNotNull(builder.resourceArns) { "A non-null value must be provided for resourceArns" }
    /**
     * Optional properties are taken as they are, with no check, and may be null.
     */
    public val scheduledChange: ScheduledChange? = builder.scheduledChange
    public val status: Status = requireNotNull(builder.status) { "A non-null value must be provided for status" }
    public val statusReason: String? = builder.statusReason
    public val updatedAt: aws.smithy.kotlin.runtime.time.Instant = requireNotNull(builder.updatedAt) { "A non-null value must be provided for updatedAt" }
    public val usageLevel: String? = builder.usageLevel

    /**
     * Prints every property, including nulls as "null", so the output shows every value the record
     * holds.
     */
    override fun toString(): String = buildString {
        append("Subscription(")
        append("arn=$arn,")
        append("createdAt=$createdAt,")
        append("planFamily=$planFamily,")
        append("planTier=$planTier,")
        append("resourceArns=$resourceArns,")
        append("scheduledChange=$scheduledChange,")
        append("status=$status,")
        append("statusReason=$statusReason,")
        append("updatedAt=$updatedAt,")
        append("usageLevel=$usageLevel")
        append(")")
    }

    /**
     * Folds each property into the running result as 31 * result + hash, and nullable properties
     * add 0 when null; for example, a null scheduledChange leaves that step at 31 * result.
     */
    override fun hashCode(): Int {
        var result = arn.hashCode()
        result = 31 * result + (createdAt.hashCode())
        result = 31 * result + (planFamily.hashCode())
        result = 31 * result + (planTier.hashCode())
        result = 31 * result + (resourceArns.hashCode())
        result = 31 * result + (scheduledChange?.hashCode() ?: 0)
        result = 31 * result + (status.hashCode())
        result = 31 * result + (statusReason?.hashCode() ?: 0)
        result = 31 * result + (updatedAt.hashCode())
        result = 31 * result + (usageLevel?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class before the cast below, so comparing against null
        // or any other type returns false.
        if (javaClass != other?.javaClass) return false

        other as Subscription

        if (arn != other.arn) return false
        if (createdAt != other.createdAt) return false
        if (planFamily != other.planFamily) return false
        if (planTier != other.planTier) return false
        if (resourceArns != other.resourceArns) return false
        if (scheduledChange != other.scheduledChange) return false
        if (status != other.status) return false
        if (statusReason != other.statusReason) return false
        if (updatedAt != other.updatedAt) return false
        if (usageLevel != other.usageLevel) return false

        return true
    }

    /**
     * Starts a Builder preloaded with this instance's values, runs block to change some of them,
     * then builds a new instance; resourceArns keeps the same list reference unless block assigns
     * a new one.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): Subscription =
        Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        // Every builder field starts as null, so a build without setting the seven required ones
        // throws.
        public var arn: String? = null
        public var createdAt: aws.smithy.kotlin.runtime.time.Instant? = null
        public var planFamily: String? = null
        public var planTier: String? = null
        public var resourceArns: List<String>? = null
        public var scheduledChange: ScheduledChange? = null
        public var status: Status? = null
        public var statusReason: String? = null
        public var updatedAt: aws.smithy.kotlin.runtime.time.Instant? = null
        public var usageLevel: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: Subscription) : this() {
            this.arn = x.arn
            this.createdAt = x.createdAt
            this.planFamily = x.planFamily
            this.planTier = x.planTier
            this.resourceArns = x.resourceArns
            this.scheduledChange = x.scheduledChange
            this.status = x.status
            this.statusReason = x.statusReason
            this.updatedAt = x.updatedAt
            this.usageLevel = x.usageLevel
        }

        // Runs the required-field checks of the private constructor and can therefore throw
        // IllegalArgumentException.
        @PublishedApi
        internal fun build(): Subscription = Subscription(this)

        /**
         * Builds a [ScheduledChange]
         */
        public inline fun scheduledChange(block: aws.sdk.kotlin.services.pricingplanmanager.model.ScheduledChange.Builder.() -> kotlin.Unit) {
            // Replaces any earlier scheduledChange with one built by ScheduledChange.invoke from
            // the nested block.
            this.scheduledChange = aws.sdk.kotlin.services.pricingplanmanager.model.ScheduledChange.invoke(block)
        }

        // Sets only the required fields that are still null and returns the same builder, so a
        // later build passes every requireNotNull check; optional fields and fields already set
        // are left unchanged.
        internal fun correctErrors(): Builder {
            if (arn == null) arn = ""
            // Missing timestamps become epoch second 0.
            if (createdAt == null) createdAt = aws.smithy.kotlin.runtime.time.Instant.fromEpochSeconds(0)
            if (planFamily == null) planFamily = ""
            if (planTier == null) planTier = ""
            if (resourceArns == null) resourceArns = listOf()
            // A missing status becomes an SdkUnknown value carrying the text "no value provided"
            // rather than null.
            if (status == null) status = Status.SdkUnknown("no value provided")
            if (updatedAt == null) updatedAt = aws.smithy.kotlin.runtime.time.Instant.fromEpochSeconds(0)
            return this
        }
    }

    public companion object {
        /**
         * Creates a fresh empty Builder, applies block, then builds, so block must set every
         * required field or build throws.
         */
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.pricingplanmanager.model.Subscription = Builder().apply(block).build()
    }
}
