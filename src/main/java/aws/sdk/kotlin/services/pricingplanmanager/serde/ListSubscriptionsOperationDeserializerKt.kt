/*
 * Handles both outcomes of a list-subscriptions response. throwListSubscriptionsError parses a
 * failed response's error code, builds the matching modeled exception, attaches service error
 * metadata and throws it. deserializeListSubscriptionsOperationBody fills a
 * ListSubscriptionsResponse builder from a successful JSON body. It reads nextToken and the
 * subscriptions array, handing each array element to deserializeSubscriptionDocument on the same
 * deserializer.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.ListSubscriptionsResponse
import aws.sdk.kotlin.services.pricingplanmanager.model.PricingPlanManagerException
import aws.sdk.kotlin.services.pricingplanmanager.model.Subscription
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Returns Nothing: every path ends in a throw. This operation's code list has no ConflictException
 * branch, so that code falls through to the generic exception here.
 */
internal fun throwListSubscriptionsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // Unparsable error bodies, such as an HTML page, give the generic exception with the parse
        // error as its cause and null error details.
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
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> PricingPlanManagerException(errorDetails.message)
    }
    setAseErrorMetadata(parsedException, wrappedResponse, errorDetails)
    throw parsedException
}

/**
 * Fills only the members present in the body; missing keys leave the builder's fields as they
 * were.
 */
internal fun deserializeListSubscriptionsOperationBody(builder: ListSubscriptionsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val SUBSCRIPTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("subscriptions"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(SUBSCRIPTIONS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex yields a descriptor's index for each known key and null once the
        // object ends; any other value means an unknown key, which skipValue passes over.
        loop@while (true) {
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // The list is read through the outer deserializer, and the assignment replaces any
                // earlier value, so a repeated key keeps the last list.
                SUBSCRIPTIONS_DESCRIPTOR.index -> builder.subscriptions = deserializer.deserializeList(SUBSCRIPTIONS_DESCRIPTOR) {
                    val subscriptions = mutableListOf<Subscription>()
                    while (hasNextElement()) {
                        // A JSON null element is rejected, so the list never holds nulls.
                        if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'subscriptions'.")
                        // The element reader shares this stream and must consume exactly one
                        // object; otherwise the next hasNextElement check starts in the middle of
                        // an element.
                        subscriptions.add(deserializeSubscriptionDocument(deserializer))
                    }
                    subscriptions
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
