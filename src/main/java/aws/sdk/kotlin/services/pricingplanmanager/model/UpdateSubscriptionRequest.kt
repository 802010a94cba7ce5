/*
 * Carries the inputs of an update call as five optional strings: an arn, a client token, an
 * ifMatch value, a plan tier and a usage level. It is built only through its Builder, reached by
 * the companion invoke or by copy. build copies each builder field into an immutable property. No
 * field is required, so build does no checks and never fails on missing values. equals, hashCode
 * and toString all cover the same five fields in declaration order.
 */
package aws.sdk.kotlin.services.pricingplanmanager.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateSubscriptionRequest private constructor(builder: Builder) {
    public val arn: String? = builder.arn
    public val clientToken: String? = builder.clientToken
    public val ifMatch: String? = builder.ifMatch
    public val planTier: String? = builder.planTier
    public val usageLevel: String? = builder.usageLevel

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateSubscriptionRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("UpdateSubscriptionRequest(")
        append("arn=$arn,")
        append("clientToken=$clientToken,")
        append("ifMatch=$ifMatch,")
        append("planTier=$planTier,")
        append("usageLevel=$usageLevel")
        append(")")
    }

    /**
     * Folds the five fields left to right as 31 * result + hash, with null counting as 0. With
     * only usageLevel set, the result equals usageLevel.hashCode().
     */
    override fun hashCode(): Int {
        var result = arn?.hashCode() ?: 0
        result = 31 * result + (clientToken?.hashCode() ?: 0)
        result = 31 * result + (ifMatch?.hashCode() ?: 0)
        result = 31 * result + (planTier?.hashCode() ?: 0)
        result = 31 * result + (usageLevel?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as UpdateSubscriptionRequest

        if (arn != other.arn) return false
        if (clientToken != other.clientToken) return false
        if (ifMatch != other.ifMatch) return false
        if (planTier != other.planTier) return false
        if (usageLevel != other.usageLevel) return false

        return true
    }

    /**
     * Copies all five fields into a fresh Builder first. A block that sets only planTier therefore
     * keeps this request's arn, clientToken, ifMatch and usageLevel.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): UpdateSubscriptionRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var arn: String? = null
        public var clientToken: String? = null
        public var ifMatch: String? = null
        public var planTier: String? = null
        public var usageLevel: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: UpdateSubscriptionRequest) : this() {
            this.arn = x.arn
            this.clientToken = x.clientToken
            this.ifMatch = x.ifMatch
            this.planTier = x.planTier
            this.usageLevel = x.usageLevel
        }

        @PublishedApi
        internal fun build(): UpdateSubscriptionRequest = UpdateSubscriptionRequest(this)

        // Has nothing to correct, since all fields stay nullable after build.
        internal fun correctErrors(): Builder = apply {}
    }
}
