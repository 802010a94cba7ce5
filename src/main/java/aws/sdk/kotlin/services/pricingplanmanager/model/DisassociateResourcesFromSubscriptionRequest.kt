/*
 * Holds the inputs for detaching resources from a subscription: the subscription arn, a
 * clientToken, an ifMatch value and the resourceArns list. It follows the same pattern as the
 * other request types. The companion invoke runs a DSL block on a fresh Builder, and build()
 * copies the fields into read-only properties. copy seeds a Builder from an existing instance, so
 * only the fields the block changes differ. No field is required, so build never throws and an
 * empty block gives an instance whose four fields are all null.
 */
package aws.sdk.kotlin.services.pricingplanmanager.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DisassociateResourcesFromSubscriptionRequest private constructor(builder: Builder) {
    public val arn: String? = builder.arn

    public val clientToken: String? = builder.clientToken

    public val ifMatch: String? = builder.ifMatch

    /**
     * The list is kept by reference, not copied, so later changes to a mutable list passed in show
     * through this property.
     */
    public val resourceArns: List<String>? = builder.resourceArns

    public companion object {
        @Suppress("NAME_SHADOWING")
        public inline operator fun invoke(block: Builder.() -> Unit): DisassociateResourcesFromSubscriptionRequest =
            Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DisassociateResourcesFromSubscriptionRequest(")
        append("arn=$arn,")
        append("clientToken=$clientToken,")
        append("ifMatch=$ifMatch,")
        append("resourceArns=$resourceArns")
        append(")")
    }

    override fun hashCode(): Int {
        // The fields are combined in declaration order with multiplier 31, and null counts as 0.
        // For example, if only arn is set, the result is arn.hashCode() times 31 cubed.
        var result = arn?.hashCode() ?: 0
        result = 31 * result + (clientToken?.hashCode() ?: 0)
        result = 31 * result + (ifMatch?.hashCode() ?: 0)
        result = 31 * result + (resourceArns?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an instance of exactly this class can be equal.
        if (other == null || this::class != other::class) return false

        other as DisassociateResourcesFromSubscriptionRequest

        if (arn != other.arn) return false
        if (clientToken != other.clientToken) return false
        if (ifMatch != other.ifMatch) return false
        if (resourceArns != other.resourceArns) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): DisassociateResourcesFromSubscriptionRequest {
        val builder = Builder(this)
        builder.apply(block)
        return builder.build()
    }

    @SdkDsl
    public class Builder {
        public var arn: String? = null

        public var clientToken: String? = null

        public var ifMatch: String? = null

        public var resourceArns: List<String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DisassociateResourcesFromSubscriptionRequest) : this() {
            this.arn = x.arn
            this.clientToken = x.clientToken
            this.ifMatch = x.ifMatch
            this.resourceArns = x.resourceArns
        }

        @PublishedApi
        internal fun build(): DisassociateResourcesFromSubscriptionRequest = DisassociateResourcesFromSubscriptionRequest(this)

        /**
         * Leaves every field as it is, because none of the four is required.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
