/*
 * Represents a server-side failure from the pricing plan manager service and carries only a
 * message, which is passed up to PricingPlanManagerException. On each construction, its init block
 * marks the error metadata with the Server error type. Instances are made through the companion
 * invoke or copy on a nested Builder, and each compares and hashes by message alone.
 */
package aws.sdk.kotlin.services.pricingplanmanager.model

public class InternalServerException private constructor(builder: Builder) : aws.sdk.kotlin.services.pricingplanmanager.model.PricingPlanManagerException(builder.message) {
    init {
        // Runs for every instance, copies included, so the Server classification stays in place
        // when a Builder rebuilds the exception.
        sdkErrorMetadata.attributes[aws.smithy.kotlin.runtime.ServiceErrorMetadata.ErrorType] = aws.smithy.kotlin.runtime.ServiceException.ErrorType.Server
    }

    override fun toString(): String = buildString {
        append("InternalServerException(")
        append("message=${message}")
        append(")")
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for a null message, which keeps this consistent with
        // equals.
        return message.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as InternalServerException

        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): InternalServerException = Builder(this).apply(block).build()
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): InternalServerException = Builder().apply(block).build()
    }
    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.pricingplanmanager.model.InternalServerException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.pricingplanmanager.model.InternalServerException = InternalServerException(this)

        internal fun correctErrors(): Builder {
            // Replaces a null message with an empty string so that the exception always carries
            // text.
            if (message == null)
                message = ""
            return this
        }
    }
}
