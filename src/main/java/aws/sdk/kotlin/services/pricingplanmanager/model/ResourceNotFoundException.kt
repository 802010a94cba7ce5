/*
 * Models the service's not-found error: a message handed to PricingPlanManagerException plus an
 * optional resourceId held here. The companion invoke and copy both fill a Builder and call
 * build(). The private constructor passes the message to the superclass, and the init block then
 * tags sdkErrorMetadata with the Client error type. equals and hashCode compare the message and
 * resourceId, and toString prints both. The cause, the stack trace and the metadata are ignored in
 * comparisons.
 */
package aws.sdk.kotlin.services.pricingplanmanager.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class ResourceNotFoundException private constructor(builder: Builder) : PricingPlanManagerException(builder.message) {
    /**
     * Nullable and taken from the builder at construction. It does not appear in the superclass
     * message.
     */
    public val resourceId: String? = builder.resourceId

    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ResourceNotFoundException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ResourceNotFoundException(")
        append("message=$message,")
        append("resourceId=$resourceId")
        append(")")
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        // The hash starts from the message, or 0 if it is null, then becomes 31 times that plus
        // the resourceId hash. A null message with resourceId hash 5 gives 5.
        result = 31 * result + (resourceId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ResourceNotFoundException

        // Messages are compared by value through the superclass property, so two separately thrown
        // instances can be equal.
        if (message != other.message) return false
        if (resourceId != other.resourceId) return false

        return true
    }

    /**
     * A new exception is built from this one's message and resourceId. It has its own stack trace
     * and its own metadata entry from init.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): ResourceNotFoundException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: String? = null
        public var resourceId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ResourceNotFoundException) : this() {
            this.message = x.message
            // Both fields must be copied here for copy to keep them. Adding a field means adding a
            // line.
            this.resourceId = x.resourceId
        }

        @PublishedApi
        internal fun build(): ResourceNotFoundException = ResourceNotFoundException(this)

        // Only useful before build(): the message goes to the superclass at construction.
        internal fun correctErrors(): Builder = apply {
            if (message == null) message = ""
        }
    }
}
