/*
 * Raises the exception for a failed GetSubscription call. It parses the restJson1 error code and
 * message, picks a modeled exception by that code, attaches error metadata and throws it. A body
 * that can't be parsed raises a generic PricingPlanManagerException, with the parse failure as its
 * cause.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.PricingPlanManagerException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal fun throwGetSubscriptionError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response body has already been read into payload, so the call is copied with a response
    // holding those bytes for the deserializers and the metadata below.
    val wrappedCall = call.copy(response = call.response.withPayload(payload))
    val parsedDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = PricingPlanManagerException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }
    // Codes must match exactly: "ValidationException" goes to ValidationExceptionDeserializer,
    // while an unlisted code yields a generic exception carrying the parsed message.
    val modeledException = when (parsedDetails.code) {
        "ThrottlingException" -> {
            ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        "AccessDeniedException" -> {
            AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        "InternalServerException" -> {
            InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        "ValidationException" -> {
            ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        "ResourceNotFoundException" -> {
            ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        else -> PricingPlanManagerException(parsedDetails.message)
    }
    setAseErrorMetadata(modeledException, wrappedCall.response, parsedDetails)
    throw modeledException
}
