// Replacement of the client runtime: JSON serializer and deserializer over jackson-core's streaming API.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.ElementIterator
import aws.smithy.kotlin.runtime.serde.FieldIterator
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.JsonToken
import java.io.ByteArrayOutputStream

public data class JsonSerialName(public val name: String) : FieldTrait

private val factory = JsonFactory()

private val SdkFieldDescriptor.serialName: String get() = (trait as JsonSerialName).name

public class JsonSerializer : Serializer, StructSerializer {
    private val out = ByteArrayOutputStream()
    private val generator = factory.createGenerator(out)

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer = apply { generator.writeStartObject() }

    override fun field(descriptor: SdkFieldDescriptor, value: String): Unit = generator.writeStringField(descriptor.serialName, value)

    override fun field(descriptor: SdkFieldDescriptor, value: Int): Unit = generator.writeNumberField(descriptor.serialName, value)

    override fun field(descriptor: SdkFieldDescriptor, value: List<String>) {
        generator.writeArrayFieldStart(descriptor.serialName)
        value.forEach(generator::writeString)
        generator.writeEndArray()
    }

    override fun endStruct(): Unit = generator.writeEndObject()

    public fun toByteArray(): ByteArray {
        generator.flush()
        return out.toByteArray()
    }
}

/**
 * Reads one JSON document token by token. Structs and lists nested in it are read from the same
 * stream; after a value is read, the parser stands on that value's last token.
 */
public class JsonDeserializer(payload: ByteArray) : Deserializer, FieldIterator, ElementIterator {
    private val parser: JsonParser = factory.createParser(payload)
    private val structs = ArrayDeque<SdkObjectDescriptor>()

    private fun next(): JsonToken = try {
        parser.nextToken() ?: throw DeserializationException("Unexpected end of JSON input")
    } catch (ex: JsonProcessingException) {
        throw DeserializationException(ex.message, ex)
    }

    private fun expect(token: JsonToken) {
        if (parser.currentToken == null) next()
        if (parser.currentToken != token) throw DeserializationException("Expected $token but found ${parser.currentToken}")
    }

    override fun beginStruct(descriptor: SdkObjectDescriptor): FieldIterator {
        expect(JsonToken.START_OBJECT)
        structs.addLast(descriptor)
        return this
    }

    override fun beginList(descriptor: SdkFieldDescriptor): ElementIterator {
        expect(JsonToken.START_ARRAY)
        return this
    }

    override fun findNextFieldIndex(): Int? {
        while (true) {
            if (next() == JsonToken.END_OBJECT) {
                structs.removeLast()
                return null
            }
            val fields = structs.last().fields
            val name = parser.currentName()
            if (next() == JsonToken.VALUE_NULL) continue
            // An unknown field name gives fields.size here, unlike smithy-kotlin, which returns
            // FieldIterator.UNKNOWN_FIELD (-1).
            return fields.firstOrNull { it.serialName == name }?.index ?: fields.size
        }
    }

    override fun skipValue() {
        parser.skipChildren()
    }

    override fun hasNextElement(): Boolean = next() != JsonToken.END_ARRAY

    override fun nextHasValue(): Boolean = parser.currentToken != JsonToken.VALUE_NULL

    override fun deserializeString(): String {
        expect(JsonToken.VALUE_STRING)
        return parser.text
    }

    override fun deserializeInt(): Int {
        expect(JsonToken.VALUE_NUMBER_INT)
        return parser.intValue
    }

    /**
     * The format argument is ignored and the value is always read as an ISO 8601 string, whereas
     * smithy-kotlin also reads epoch-seconds numbers and RFC 5322 dates.
     */
    override fun deserializeInstant(format: TimestampFormat): Instant = try {
        Instant.fromIso8601(deserializeString())
    } catch (ex: java.time.format.DateTimeParseException) {
        throw DeserializationException("Invalid timestamp: ${ex.parsedString}", ex)
    }
}
