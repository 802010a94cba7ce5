/*
 * An immutable page of subscriptions: a required list and an optional nextToken. The companion
 * invoke and copy fill a Builder, and build() hands it to the constructor. The constructor throws
 * IllegalArgumentException if subscriptions is null, which correctErrors() prevents by setting an
 * empty list. equals and hashCode compare the list by its elements, in order.
 */
package aws.sdk.kotlin.services.pricingplanmanager.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListSubscriptionsResponse private constructor(builder: Builder) {
    public val nextToken: String? = builder.nextToken

    /**
     * An empty list is accepted; only null throws. That means a page with no subscriptions builds
     * fine.
     */
    public val subscriptions: List<Subscription> = requireNotNull(builder.subscriptions) { "A non-null value must be provided for subscriptions" }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListSubscriptionsResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ListSubscriptionsResponse(")
        append("nextToken=$nextToken,")
        append("subscriptions=$subscriptions")
        append(")")
    }

    override fun hashCode(): Int {
        var result = nextToken?.hashCode() ?: 0
        // A List's hash is derived from its elements in order, so two pages holding equal
        // subscriptions in a different order hash differently.
        result = 31 * result + subscriptions.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListSubscriptionsResponse

        if (nextToken != other.nextToken) return false
        if (subscriptions != other.subscriptions) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): ListSubscriptionsResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var nextToken: String? = null

        public var subscriptions: List<Subscription>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListSubscriptionsResponse) : this() {
            this.nextToken = x.nextToken
            // Assigns the same list reference as the source response, so a copy and its original
            // share one list object.
            this.subscriptions = x.subscriptions
        }

        @PublishedApi
        internal fun build(): ListSubscriptionsResponse = ListSubscriptionsResponse(this)

        internal fun correctErrors(): Builder = apply {
            // A missing list becomes an empty list, so build() succeeds.
            if (subscriptions == null) subscriptions = emptyList()
        }
    }
}
