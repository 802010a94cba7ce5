/*
 * Holds the result of a create-subscription call: a required eTag string and an optional
 * Subscription. Values are built in the same DSL style as requests, but the private constructor
 * throws IllegalArgumentException if the builder's eTag is still null, so build() fails unless
 * eTag was set. correctErrors fills a missing eTag with an empty string, which lets such a builder
 * pass that check. The nested subscription(block) helper builds a Subscription in place through
 * the companion reference declared alongside this class.
 */
package aws.sdk.kotlin.services.pricingplanmanager.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateSubscriptionResponse private constructor(builder: Builder) {
    public val eTag: String = requireNotNull(builder.eTag) { "A non-null value must be provided for eTag" }

    public val subscription: Subscription? = builder.subscription

    public companion object {
        @Suppress("NAME_SHADOWING")
        public inline operator fun invoke(block: Builder.() -> Unit): CreateSubscriptionResponse =
            Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("CreateSubscriptionResponse(")
        append("eTag=$eTag,")
        append("subscription=$subscription")
        append(")")
    }

    override fun hashCode(): Int {
        // eTag is non-null after construction, so it is hashed directly without the null-to-0
        // fallback used for subscription.
        var result = eTag.hashCode()
        result = 31 * result + (subscription?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CreateSubscriptionResponse

        if (eTag != other.eTag) return false
        if (subscription != other.subscription) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): CreateSubscriptionResponse {
        val builder = Builder(this)
        builder.apply(block)
        return builder.build()
    }

    @SdkDsl
    public class Builder {
        public var eTag: String? = null

        public var subscription: aws.sdk.kotlin.services.pricingplanmanager.model.Subscription? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: CreateSubscriptionResponse) : this() {
            // Seeding from an existing response always sets eTag, so copy only fails if its block
            // sets eTag back to null.
            this.eTag = x.eTag
            this.subscription = x.subscription
        }

        @PublishedApi
        internal fun build(): CreateSubscriptionResponse = CreateSubscriptionResponse(this)

        public fun subscription(block: aws.sdk.kotlin.services.pricingplanmanager.model.Subscription.Builder.() -> Unit) {
            this.subscription = awsSdkKotlinServicesPricingplanmanagerModelSubscriptionDslBuilderRef.invoke(block)
        }

        internal fun correctErrors(): Builder = apply {
            if (eTag == null) eTag = ""
        }
    }
}
