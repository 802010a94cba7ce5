/*
 * Holds the result of disassociating resources from a subscription: a required entity tag and an
 * optional Subscription. Instances are created with the companion invoke or with copy. Both run a
 * block on a Builder, then call build, which passes the Builder to the private constructor. That
 * constructor throws IllegalArgumentException while eTag is null, so any path that may leave it
 * unset needs correctErrors before build.
 */
package aws.sdk.kotlin.services.pricingplanmanager.model

public class DisassociateResourcesFromSubscriptionResponse private constructor(builder: Builder)  {
    /**
     * Checked at construction, so a built instance never holds a null eTag.
     */
    public val eTag: kotlin.String = builder.eTag ?: throw IllegalArgumentException("A non-null value must be provided for eTag")

    public val subscription: aws.sdk.kotlin.services.pricingplanmanager.model.Subscription? = builder.subscription

    override fun toString(): String = buildString {
        append("DisassociateResourcesFromSubscriptionResponse(")
        append("eTag=$eTag,")
        append("subscription=$subscription")
        append(")")
    }

    override fun hashCode(): Int {
        var result = eTag.hashCode()
        // Mixes the two fields by 31 and uses 0 for a null subscription, so instances that are
        // equal under equals also get the same hash code.
        result = 31 * result + (subscription?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DisassociateResourcesFromSubscriptionResponse

        if (eTag != other.eTag) return false
        if (subscription != other.subscription) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): DisassociateResourcesFromSubscriptionResponse = Builder(this).apply(block).build()
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DisassociateResourcesFromSubscriptionResponse = Builder().apply(block).build()
    }
    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        public var eTag: kotlin.String? = null

        public var subscription: aws.sdk.kotlin.services.pricingplanmanager.model.Subscription? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.pricingplanmanager.model.DisassociateResourcesFromSubscriptionResponse) : this() {
            this.eTag = x.eTag
            this.subscription = x.subscription
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.pricingplanmanager.model.DisassociateResourcesFromSubscriptionResponse = DisassociateResourcesFromSubscriptionResponse(this)

        public fun subscription(block: aws.sdk.kotlin.services.pricingplanmanager.model.Subscription.Builder.() -> kotlin.Unit) {
            // Replaces any earlier subscription with a new one built from the block, rather than
            // editing the existing value.
            this.subscription = awsSdkKotlinServicesPricingplanmanagerModelSubscriptionDslBuilderRef.invoke(block)
        }

        internal fun correctErrors(): Builder {
            // Fills a missing eTag with an empty string so that the following build does not
            // throw.
            if (eTag == null)
                eTag = ""
            return this
        }
    }
}
