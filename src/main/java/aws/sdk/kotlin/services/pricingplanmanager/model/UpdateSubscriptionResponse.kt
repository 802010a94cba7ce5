/*
 * Holds the result of an update call: a required eTag string and an optional Subscription. The
 * Builder accepts a null eTag, but the constructor rejects it with requireNotNull. correctErrors
 * replaces a missing eTag with an empty string so that build can succeed. The nested subscription
 * can be set directly or through a DSL block.
 */
package aws.sdk.kotlin.services.pricingplanmanager.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateSubscriptionResponse private constructor(builder: Builder) {
    /**
     * Throws IllegalArgumentException from build, and so from invoke and copy, while the builder's
     * eTag is null. For example, invoke { } with no eTag fails.
     */
    public val eTag: String = requireNotNull(builder.eTag) { "A non-null value must be provided for eTag" }

    public val subscription: Subscription? = builder.subscription

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateSubscriptionResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("UpdateSubscriptionResponse(")
        append("eTag=$eTag,")
        append("subscription=$subscription")
        append(")")
    }

    override fun hashCode(): Int {
        // No null check is needed because the constructor guarantees eTag is set.
        var result = eTag.hashCode()
        result = 31 * result + (subscription?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as UpdateSubscriptionResponse

        if (eTag != other.eTag) return false
        if (subscription != other.subscription) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): UpdateSubscriptionResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var eTag: String? = null

        public var subscription: Subscription? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: UpdateSubscriptionResponse) : this() {
            this.eTag = x.eTag
            this.subscription = x.subscription
        }

        @PublishedApi
        internal fun build(): UpdateSubscriptionResponse = UpdateSubscriptionResponse(this)

        // Builds a Subscription from the block and replaces any value set earlier.
        public fun subscription(block: Subscription.Builder.() -> Unit) {
            this.subscription = awsSdkKotlinServicesPricingplanmanagerModelSubscriptionDslBuilderRef(block)
        }

        internal fun correctErrors(): Builder = apply {
            // An empty string passes requireNotNull, so build succeeds even when no eTag was
            // supplied.
            if (eTag == null) eTag = ""
        }
    }
}
