/*
 * An immutable request to cancel a subscription, made of three optional strings. The companion
 * invoke and copy both fill a Builder and call build(), and the constructor reads each builder
 * field once. Because nothing is required, build() accepts any combination, including all-null.
 * toString, equals and hashCode use all three fields in the same order.
 */
package aws.sdk.kotlin.services.pricingplanmanager.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CancelSubscriptionRequest private constructor(builder: Builder) {
    public val arn: String? = builder.arn
    public val clientToken: String? = builder.clientToken
    public val ifMatch: String? = builder.ifMatch

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CancelSubscriptionRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("CancelSubscriptionRequest(")
        append("arn=$arn,")
        append("clientToken=$clientToken,")
        append("ifMatch=$ifMatch")
        append(")")
    }

    override fun hashCode(): Int {
        // A null arn starts the hash at 0. Each later field multiplies the running value by 31
        // before adding its own hash, or 0 for null.
        var result = arn?.hashCode() ?: 0
        result = 31 * result + (clientToken?.hashCode() ?: 0)
        result = 31 * result + (ifMatch?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CancelSubscriptionRequest

        // Fields are compared with ==, so two null values match and strings match by content.
        if (arn != other.arn) return false
        if (clientToken != other.clientToken) return false
        if (ifMatch != other.ifMatch) return false

        return true
    }

    /**
     * The source request is left untouched. The block's changes reach only the new instance.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): CancelSubscriptionRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var arn: String? = null
        public var clientToken: String? = null
        public var ifMatch: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: CancelSubscriptionRequest) : this() {
            this.arn = x.arn
            this.clientToken = x.clientToken
            this.ifMatch = x.ifMatch
        }

        @PublishedApi
        internal fun build(): CancelSubscriptionRequest = CancelSubscriptionRequest(this)

        // No required field exists, so nothing is adjusted before build().
        internal fun correctErrors(): Builder = apply {}
    }
}
