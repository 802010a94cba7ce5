package aws.sdk.kotlin.services.pricingplanmanager.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Every member is nullable and build() checks nothing, so a request with all members null still
 * builds.
 */
public class AssociateResourcesToSubscriptionRequest private constructor(builder: Builder) {
    /**
     * The Amazon Resource Name (ARN) of the subscription to associate resources with.
     */
    public val arn: String? = builder.arn

    public val clientToken: String? = builder.clientToken

    /**
     * The ETag of the subscription to associate resources with.
     */
    public val ifMatch: String? = builder.ifMatch

    /**
     * A list of resource ARNs to associate with the subscription.
     */
    public val resourceArns: List<String>? = builder.resourceArns

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): AssociateResourcesToSubscriptionRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("AssociateResourcesToSubscriptionRequest(")
        append("arn=$arn,")
        append("clientToken=$clientToken,")
        append("ifMatch=$ifMatch,")
        append("resourceArns=$resourceArns")
        append(")")
    }

    /**
     * Must stay in step with equals. It uses the same four members, a null counts as 0, and each
     * step multiplies by 31.
     */
    override fun hashCode(): Int {
        var result = arn?.hashCode() ?: 0
        result = 31 * result + (clientToken?.hashCode() ?: 0)
        result = 31 * result + (ifMatch?.hashCode() ?: 0)
        result = 31 * result + (resourceArns?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This requires an exact class match, so an instance of any other class is never equal.
        if (other == null || this::class != other::class) return false

        other as AssociateResourcesToSubscriptionRequest

        if (arn != other.arn) return false
        if (clientToken != other.clientToken) return false
        if (ifMatch != other.ifMatch) return false
        // List equality is element by element and depends on order, so the same ARNs in another
        // order are not equal.
        if (resourceArns != other.resourceArns) return false

        return true
    }

    /**
     * Builder(this) passes the resourceArns list reference along, so the copy shares that list
     * unless block replaces it.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): AssociateResourcesToSubscriptionRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The Amazon Resource Name (ARN) of the subscription to associate resources with.
         */
        public var arn: String? = null

        public var clientToken: String? = null

        /**
         * The ETag of the subscription to associate resources with.
         */
        public var ifMatch: String? = null

        /**
         * A list of resource ARNs to associate with the subscription.
         */
        public var resourceArns: List<String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: AssociateResourcesToSubscriptionRequest) : this() {
            this.arn = x.arn
            this.clientToken = x.clientToken
            this.ifMatch = x.ifMatch
            this.resourceArns = x.resourceArns
        }

        @PublishedApi
        internal fun build(): AssociateResourcesToSubscriptionRequest = AssociateResourcesToSubscriptionRequest(this)

        // This does nothing because no member is required before build().
        internal fun correctErrors(): Builder = apply {}
    }
}
