/*
 * Turns a failed CancelSubscription HTTP response into a thrown exception. The payload is first
 * parsed by the restJson1 error deserializer to get an error code and message. The code then picks
 * a type-specific deserializer that reads the same payload, and an unmatched code becomes a
 * generic PricingPlanManagerException carrying the parsed message. Before the throw, metadata from
 * the response and the parsed details is attached to the exception.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.PricingPlanManagerException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal fun throwCancelSubscriptionError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The already-read payload is put back on the response and the call is copied, so the
    // deserializers and the metadata see a response that still has its body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the payload cannot be parsed as a restJson1 error, a generic exception is thrown with the
    // parse failure as its cause and with metadata from the response but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val baseErrorMessage = "Failed to parse response as 'restJson1' error"
        throw PricingPlanManagerException(baseErrorMessage, ex).apply {
            setAseErrorMetadata(this, wrappedCall.response, null)
        }
    }
    // Example: the code "ConflictException" routes to ConflictExceptionDeserializer, which reads
    // message and resourceId, while any code not listed falls to the generic branch.
    val parsedException =
        when (errorDetails.code) {
            "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
            else -> {
                // service's generic exceptions.
                PricingPlanManagerException(errorDetails.message)
            }
        }
    // Metadata is set after whichever branch built the exception, so every typed and generic
    // result carries it.
    setAseErrorMetadata(parsedException, wrappedResponse, errorDetails)
    throw parsedException
}
