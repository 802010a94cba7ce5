/*
 * Holds the inputs for creating a subscription as an immutable value built through a mutable DSL
 * builder. Callers write CreateSubscriptionRequest { ... }, which runs the block on a fresh
 * Builder, and build() then copies each builder field into a read-only property. copy seeds a
 * Builder from an existing instance, applies the block and builds a new object, leaving the
 * original unchanged. Every property is nullable and nothing is checked at build time, so an empty
 * block yields an instance with all six fields null. equals, hashCode and toString cover the same
 * six fields in the same order.
 */
package aws.sdk.kotlin.services.pricingplanmanager.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateSubscriptionRequest private constructor(builder: Builder) {
    public val approvalMode: ApprovalMode? = builder.approvalMode

    public val clientToken: String? = builder.clientToken

    /**
     * product's plan family
     */
    public val planFamily: String? = builder.planFamily

    public val planTier: String? = builder.planTier

    /**
     * The list is stored by reference, so a mutable list that is changed after being assigned to
     * the builder also changes what this request holds.
     */
    public val resourceArns: List<String>? = builder.resourceArns

    public val usageLevel: String? = builder.usageLevel

    public companion object {
        @Suppress("NAME_SHADOWING")
        public inline operator fun invoke(block: Builder.() -> Unit): CreateSubscriptionRequest =
            Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("CreateSubscriptionRequest(")
        append("approvalMode=$approvalMode,")
        append("clientToken=$clientToken,")
        append("planFamily=$planFamily,")
        append("planTier=$planTier,")
        append("resourceArns=$resourceArns,")
        append("usageLevel=$usageLevel")
        append(")")
    }

    /**
     * Each field is folded in with multiplier 31, and a null field counts as 0, so a request with
     * every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = approvalMode?.hashCode() ?: 0
        result = 31 * result + (clientToken?.hashCode() ?: 0)
        result = 31 * result + (planFamily?.hashCode() ?: 0)
        result = 31 * result + (planTier?.hashCode() ?: 0)
        result = 31 * result + (resourceArns?.hashCode() ?: 0)
        result = 31 * result + (usageLevel?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes rather than using an is-check means an instance of any other
        // class is never equal, even if its fields match.
        if (other == null || this::class != other::class) return false

        other as CreateSubscriptionRequest

        if (approvalMode != other.approvalMode) return false
        if (clientToken != other.clientToken) return false
        if (planFamily != other.planFamily) return false
        if (planTier != other.planTier) return false
        if (resourceArns != other.resourceArns) return false
        if (usageLevel != other.usageLevel) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): CreateSubscriptionRequest {
        val builder = Builder(this)
        builder.apply(block)
        return builder.build()
    }

    @SdkDsl
    public class Builder {
        public var approvalMode: ApprovalMode? = null

        public var clientToken: String? = null

        /**
         * product's plan family
         */
        public var planFamily: String? = null

        public var planTier: String? = null

        public var resourceArns: List<String>? = null

        public var usageLevel: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: CreateSubscriptionRequest) : this() {
            this.approvalMode = x.approvalMode
            this.clientToken = x.clientToken
            this.planFamily = x.planFamily
            this.planTier = x.planTier
            this.resourceArns = x.resourceArns
            this.usageLevel = x.usageLevel
        }

        @PublishedApi
        internal fun build(): CreateSubscriptionRequest = CreateSubscriptionRequest(this)

        /**
         * Makes no changes, because no field of this request is required.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
