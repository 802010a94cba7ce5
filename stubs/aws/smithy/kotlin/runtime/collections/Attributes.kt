// Replacement of the client runtime: typed attribute maps.
package aws.smithy.kotlin.runtime.collections

public class AttributeKey<T : Any>(public val name: String) {
    override fun toString(): String = name
}

public interface Attributes {
    public fun <T : Any> getOrNull(key: AttributeKey<T>): T?
    public operator fun <T : Any> get(key: AttributeKey<T>): T = getOrNull(key) ?: throw IllegalStateException("No value for attribute $key")
    public operator fun contains(key: AttributeKey<*>): Boolean
}

public interface MutableAttributes : Attributes {
    public operator fun <T : Any> set(key: AttributeKey<T>, value: T)
}

public fun mutableAttributes(): MutableAttributes = MapAttributes()

private class MapAttributes : MutableAttributes {
    private val map = mutableMapOf<AttributeKey<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getOrNull(key: AttributeKey<T>): T? = map[key] as T?
    override fun contains(key: AttributeKey<*>): Boolean = key in map
    override fun <T : Any> set(key: AttributeKey<T>, value: T) {
        map[key] = value
    }
}

public fun <T : Any> MutableAttributes.putIfAbsent(key: AttributeKey<T>, value: T) {
    if (key !in this) set(key, value)
}

public fun <T : Any> MutableAttributes.putIfAbsentNotNull(key: AttributeKey<T>, value: T?) {
    if (value != null) putIfAbsent(key, value)
}

public class AttributesBuilder {
    public val attributes: MutableAttributes = mutableAttributes()

    public infix fun String.to(value: String) {
        attributes[AttributeKey(this)] = value
    }
}
