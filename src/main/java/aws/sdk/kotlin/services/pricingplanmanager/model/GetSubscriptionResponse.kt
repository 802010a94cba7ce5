/*
 * Models the answer to a get-subscription call: a required entity tag plus an optional
 * Subscription. Instances come from the companion invoke or from copy. Each applies a block to a
 * Builder, and its build passes that Builder to the private constructor. The constructor rejects a
 * null eTag with IllegalArgumentException, so a Builder that might lack one needs correctErrors
 * before build.
 */
package aws.sdk.kotlin.services.pricingplanmanager.model

public class GetSubscriptionResponse private constructor(builder: Builder)  {
    /**
     * Failing here keeps eTag non-null in every built instance, and hashCode and toString rely on
     * that.
     */
    public val eTag: kotlin.String = builder.eTag ?: throw IllegalArgumentException("A non-null value must be provided for eTag")

    public val subscription: aws.sdk.kotlin.services.pricingplanmanager.model.Subscription? = builder.subscription

    override fun toString(): String = buildString {
        append("GetSubscriptionResponse(")
        append("eTag=$eTag,")
        append("subscription=$subscription")
        append(")")
    }

    override fun hashCode(): Int {
        var result = eTag.hashCode()
        result = 31 * result + (subscription?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetSubscriptionResponse

        if (eTag != other.eTag) return false
        // Compares Subscription values with their own equals, so two responses match only when
        // both subscriptions are equal or both are null.
        if (subscription != other.subscription) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): GetSubscriptionResponse = Builder(this).apply(block).build()
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetSubscriptionResponse = Builder().apply(block).build()
    }
    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        public var eTag: kotlin.String? = null

        public var subscription: aws.sdk.kotlin.services.pricingplanmanager.model.Subscription? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.pricingplanmanager.model.GetSubscriptionResponse) : this() {
            this.eTag = x.eTag
            this.subscription = x.subscription
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.pricingplanmanager.model.GetSubscriptionResponse = GetSubscriptionResponse(this)

        public fun subscription(block: aws.sdk.kotlin.services.pricingplanmanager.model.Subscription.Builder.() -> kotlin.Unit) {
            // Overwrites any subscription already set with one built fresh from the block.
            this.subscription = awsSdkKotlinServicesPricingplanmanagerModelSubscriptionDslBuilderRef.invoke(block)
        }

        internal fun correctErrors(): Builder {
            if (eTag == null)
                // Puts an empty string in place of a missing eTag so that build succeeds.
                eTag = ""
            return this
        }
    }
}
