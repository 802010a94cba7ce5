/*
 * Turns a failed disassociate-resources response into a thrown exception.
 * RestJsonErrorDeserializer parses the error code and message from the headers and body. The code
 * picks a modeled exception deserializer, service error metadata is attached, and the result is
 * thrown. The return type is Nothing, so every path ends in a throw.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.PricingPlanManagerException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal fun throwDisassociateResourcesFromSubscriptionError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The already-read payload is wrapped back into the response, and the copied call carries it
    // to each exception deserializer and to the metadata.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A body that cannot be parsed as an error gives the generic exception, with the parse
        // failure as its cause and no error details in its metadata.
        throw PricingPlanManagerException("Failed to parse response as 'restJson1' error", ex).apply {
            setAseErrorMetadata(this, wrappedCall.response, null)
        }
    }
    // Unlisted codes become the generic exception; metadata is set on every branch.
    val parsedException = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> PricingPlanManagerException(errorDetails.message)
    }
    setAseErrorMetadata(parsedException, wrappedResponse, errorDetails)
    throw parsedException
}
