package aws.sdk.kotlin.services.pricingplanmanager.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Every member is nullable and build() checks nothing, so a request with all members null still
 * builds.
 */
public class CancelSubscriptionChangeRequest private constructor(builder: Builder) {
    /**
     * The Amazon Resource Name (ARN) of the subscription to cancel the change for.
     */
    public val arn: String? = builder.arn

    public val clientToken: String? = builder.clientToken

    /**
     * The ETag of the subscription to cancel the change for.
     */
    public val ifMatch: String? = builder.ifMatch

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CancelSubscriptionChangeRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("CancelSubscriptionChangeRequest(")
        append("arn=$arn,")
        append("clientToken=$clientToken,")
        append("ifMatch=$ifMatch")
        append(")")
    }

    /**
     * Must stay in step with equals. It uses the same three members, a null counts as 0, and each
     * step multiplies by 31.
     */
    override fun hashCode(): Int {
        var result = arn?.hashCode() ?: 0
        result = 31 * result + (clientToken?.hashCode() ?: 0)
        result = 31 * result + (ifMatch?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This requires an exact class match, so an instance of any other class is never equal.
        if (other == null || this::class != other::class) return false

        other as CancelSubscriptionChangeRequest

        if (arn != other.arn) return false
        if (clientToken != other.clientToken) return false
        if (ifMatch != other.ifMatch) return false

        return true
    }

    /**
     * The copy starts from this request's values, and block overrides only the members it sets.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): CancelSubscriptionChangeRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The Amazon Resource Name (ARN) of the subscription to cancel the change for.
         */
        public var arn: String? = null

        public var clientToken: String? = null

        /**
         * The ETag of the subscription to cancel the change for.
         */
        public var ifMatch: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: CancelSubscriptionChangeRequest) : this() {
            this.arn = x.arn
            this.clientToken = x.clientToken
            this.ifMatch = x.ifMatch
        }

        @PublishedApi
        internal fun build(): CancelSubscriptionChangeRequest = CancelSubscriptionChangeRequest(this)

        // This does nothing because no member is required before build().
        internal fun correctErrors(): Builder = apply {}
    }
}
