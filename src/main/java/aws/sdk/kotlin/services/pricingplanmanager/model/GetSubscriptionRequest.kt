/*
 * Carries the subscription ARN for a get-subscription request, and that field may be null.
 * Instances come from the companion invoke or from copy, which apply a block to a Builder before
 * build passes it to the private constructor. No field is checked, so build never throws.
 */
package aws.sdk.kotlin.services.pricingplanmanager.model

public class GetSubscriptionRequest private constructor(builder: Builder)  {
    public val arn: kotlin.String? = builder.arn

    override fun toString(): String = buildString {
        append("GetSubscriptionRequest(")
        append("arn=$arn")
        append(")")
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for a null arn, so two requests without an
        // arn hash alike and are also equal.
        return arn.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetSubscriptionRequest

        if (arn != other.arn) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): GetSubscriptionRequest = Builder(this).apply(block).build()
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetSubscriptionRequest = Builder().apply(block).build()
    }
    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        public var arn: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.pricingplanmanager.model.GetSubscriptionRequest) : this() {
            this.arn = x.arn
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.pricingplanmanager.model.GetSubscriptionRequest = GetSubscriptionRequest(this)

        /**
         * Returns the builder unchanged because arn has no required value to fill in.
         */
        internal fun correctErrors(): Builder {
            
            return this
        }
    }
}
