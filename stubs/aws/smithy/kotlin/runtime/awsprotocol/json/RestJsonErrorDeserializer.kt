// Replacement of the client runtime: reads the code and message of a restJson1 error answer.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import com.fasterxml.jackson.databind.ObjectMapper

public object RestJsonErrorDeserializer {
    private val mapper = ObjectMapper()

    /** Throws when the payload is not a JSON object. */
    public fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        val body = payload?.let { mapper.readTree(it) }
        require(body == null || body.isObject) { "Error body is not a JSON object" }
        fun text(vararg names: String) = names.firstNotNullOfOrNull { body?.get(it)?.takeIf { v -> v.isTextual }?.asText() }
        val code = (headers["X-Amzn-ErrorType"] ?: text("code", "__type"))?.substringAfter('#')?.substringBefore(':')
        return ErrorDetails(code, text("message", "Message"), headers["X-Amzn-RequestId"])
    }
}
