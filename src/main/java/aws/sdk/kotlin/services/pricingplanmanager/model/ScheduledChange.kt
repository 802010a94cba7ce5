/*
 * Holds three optional values, a time and two strings, in an immutable object that can only be
 * made through its nested Builder. The companion invoke and copy both run a DSL block against a
 * Builder and then call build. build passes the builder to the private constructor, which reads
 * each field once. equals and hashCode compare the same three fields, so instances with equal
 * values act as the same map key.
 */
package aws.sdk.kotlin.services.pricingplanmanager.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

public class ScheduledChange private constructor(builder: Builder) {
    /**
     * Values are read from the builder once, so later changes to that builder never reach this
     * instance.
     */
    public val effectiveAt: Instant? = builder.effectiveAt
    public val planTier: String? = builder.planTier
    public val usageLevel: String? = builder.usageLevel

    public companion object {
        // inline because Subscription.Builder.scheduledChange, itself inline, passes its block here.
        public inline operator fun invoke(block: Builder.() -> Unit): ScheduledChange = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ScheduledChange(")
        append("effectiveAt=$effectiveAt,")
        append("planTier=$planTier,")
        append("usageLevel=$usageLevel")
        append(")")
    }

    /**
     * Folds the fields in declaration order as 31 * result + hash, with null counting as 0. For
     * example, all three null gives 0, and only usageLevel set gives usageLevel.hashCode().
     */
    override fun hashCode(): Int {
        var result = effectiveAt?.hashCode() ?: 0
        result = 31 * result + (planTier?.hashCode() ?: 0)
        result = 31 * result + (usageLevel?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ScheduledChange

        if (effectiveAt != other.effectiveAt) return false
        if (planTier != other.planTier) return false
        if (usageLevel != other.usageLevel) return false

        return true
    }

    /**
     * Seeds a Builder from this instance, so only the fields the block sets change. An empty block
     * yields an equal but distinct instance.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): ScheduledChange = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var effectiveAt: Instant? = null
        public var planTier: String? = null
        public var usageLevel: String? = null

        // Published so that the inline invoke and copy can call it from the caller's code.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ScheduledChange) : this() {
            this.effectiveAt = x.effectiveAt
            this.planTier = x.planTier
            this.usageLevel = x.usageLevel
        }

        @PublishedApi
        internal fun build(): ScheduledChange = ScheduledChange(this)

        // Returns the builder unchanged, since every field may stay null.
        internal fun correctErrors(): Builder = apply {}
    }
}
