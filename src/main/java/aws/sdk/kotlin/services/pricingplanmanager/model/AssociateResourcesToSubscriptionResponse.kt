/*
 * Holds the result of associating resources with a subscription: a required eTag and an optional
 * Subscription. Instances are made only through Builder, either by the companion invoke, which
 * runs a DSL block on a fresh Builder, or by copy, which seeds a Builder from an existing instance
 * before running the block. build passes the Builder to the private constructor, which throws
 * IllegalArgumentException if eTag is still null.
 */
package aws.sdk.kotlin.services.pricingplanmanager.model

import aws.smithy.kotlin.runtime.SdkDsl

public class AssociateResourcesToSubscriptionResponse private constructor(builder: Builder) {
    /**
     * The updated ETag of the subscription after associating resources.
     */
    public val eTag: String = requireNotNull(builder.eTag) { "A non-null value must be provided for eTag" }

    /**
     * The subscription with the associated resources.
     */
    public val subscription: Subscription? = builder.subscription

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): AssociateResourcesToSubscriptionResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("AssociateResourcesToSubscriptionResponse(")
        append("eTag=$eTag,")
        append("subscription=$subscription")
        append(")")
    }

    /**
     * eTag is non-null, so it is hashed directly. A null subscription adds 0, which matches
     * equals, where two null subscriptions compare equal.
     */
    override fun hashCode(): Int {
        var result = eTag.hashCode()
        result = 31 * result + (subscription?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as AssociateResourcesToSubscriptionResponse

        if (eTag != other.eTag) return false
        if (subscription != other.subscription) return false

        return true
    }

    /**
     * The original instance stays unchanged, and copy() with no block gives an equal but separate
     * object.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): AssociateResourcesToSubscriptionResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The updated ETag of the subscription after associating resources.
         */
        public var eTag: String? = null

        /**
         * The subscription with the associated resources.
         */
        public var subscription: Subscription? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: AssociateResourcesToSubscriptionResponse) : this() {
            this.eTag = x.eTag
            this.subscription = x.subscription
        }

        @PublishedApi
        internal fun build(): AssociateResourcesToSubscriptionResponse = AssociateResourcesToSubscriptionResponse(this)

        public fun subscription(block: Subscription.Builder.() -> kotlin.Unit) {
            this.subscription = awsSdkKotlinServicesPricingplanmanagerModelSubscriptionDslBuilderRef(block)
        }

        internal fun correctErrors(): Builder = apply {
            // Filling in a missing eTag lets build pass the constructor's requireNotNull check
            // instead of throwing.
            if (eTag == null) eTag = ""
        }
    }
}
