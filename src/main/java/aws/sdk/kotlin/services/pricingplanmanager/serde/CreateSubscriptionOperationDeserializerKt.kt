/*
 * Turns a failed CreateSubscription HTTP response into a thrown exception. The restJson1 error
 * deserializer extracts an error code and message from the payload. The code then selects a
 * deserializer that rebuilds the typed exception from the same payload, and unknown codes become a
 * generic PricingPlanManagerException. Response metadata is attached before the throw.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.PricingPlanManagerException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal fun throwCreateSubscriptionError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The payload is reattached to the response so the typed deserializers and the metadata can
    // still read the body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // A payload that is not a restJson1 error leads to a generic exception that wraps the parse
    // failure and carries response metadata but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val baseErrorMessage = "Failed to parse response as 'restJson1' error"
        throw PricingPlanManagerException(baseErrorMessage, ex).apply {
            setAseErrorMetadata(this, wrappedCall.response, null)
        }
    }
    // This table has one code more than the cancel operation, ServiceQuotaExceededException.
    // Example: "ThrottlingException" selects ThrottlingExceptionDeserializer, while an unlisted
    // code keeps only the parsed message.
    val parsedException =
        when (errorDetails.code) {
            "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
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
    // The parsed error details are attached to whichever exception was chosen, just before it is
    // thrown.
    setAseErrorMetadata(parsedException, wrappedResponse, errorDetails)
    throw parsedException
}
