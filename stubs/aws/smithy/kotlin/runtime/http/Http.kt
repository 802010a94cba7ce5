// Replacement of the client runtime: HTTP messages, URLs, headers and bodies, and the engine that sends them.
package aws.smithy.kotlin.runtime.http

import java.io.Closeable
import java.net.URI
import java.util.TreeMap
import kotlinx.coroutines.future.await

/**
 * Only POST; the runtime's HttpMethod also has GET, PUT, DELETE and the other methods.
 */
public enum class HttpMethod { POST }

public open class Headers internal constructor(protected val values: TreeMap<String, MutableList<String>>) {
    public operator fun get(name: String): String? = values[name]?.firstOrNull()
    public fun entries(): Set<Map.Entry<String, List<String>>> = values.entries
}

public class HeadersBuilder : Headers(TreeMap(String.CASE_INSENSITIVE_ORDER)) {
    public fun append(name: String, value: String) {
        values.getOrPut(name) { mutableListOf() }.add(value)
    }

    public fun set(name: String, value: String) {
        values[name] = mutableListOf(value)
    }

    public fun setMissing(name: String, value: String) {
        if (name !in values) set(name, value)
    }

    public fun build(): Headers = Headers(TreeMap(values))
}

public class Url(public val scheme: String, public val host: String, public val port: Int, public val path: String) {
    override fun toString(): String = "$scheme://$host:$port$path"

    public companion object {
        /**
         * Drops query, fragment and user info, which the runtime's Url keeps.
         */
        public fun parse(text: String): Url {
            val uri = URI(text)
            requireNotNull(uri.host) { "Not an absolute URL: $text" }
            val port = if (uri.port != -1) uri.port else if (uri.scheme == "http") 80 else 443
            return Url(uri.scheme, uri.host, port, uri.rawPath ?: "")
        }
    }
}

public class UrlBuilder {
    public class PathBuilder {
        public var encoded: String = ""
    }

    public var scheme: String = "https"
    public var host: String = ""
    public var port: Int = 443
    public val path: PathBuilder = PathBuilder()

    public fun build(): Url = Url(scheme, host, port, path.encoded)
}

/**
 * Only empty and in-memory bodies; the runtime also has streaming bodies, which its readAll reads.
 */
public sealed class HttpBody {
    public object Empty : HttpBody()
    public class Bytes(internal val bytes: ByteArray) : HttpBody()

    public fun readAll(): ByteArray? = (this as? Bytes)?.bytes

    public companion object {
        public fun fromBytes(bytes: ByteArray?): HttpBody = if (bytes == null || bytes.isEmpty()) Empty else Bytes(bytes)
    }
}

public data class HttpStatusCode(public val value: Int)

public fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

public data class HttpRequest(val method: HttpMethod, val url: Url, val headers: Headers, val body: HttpBody)

public data class HttpResponse(val status: HttpStatusCode, val headers: Headers, val body: HttpBody)

public data class HttpCall(val request: HttpRequest, val response: HttpResponse)

public interface HttpClientEngine : Closeable {
    public suspend fun roundTrip(request: HttpRequest): HttpResponse
}

/** Sends requests with the JDK's HTTP client. */
public class DefaultHttpEngine : HttpClientEngine {
    /**
     * Uses the JDK client over HTTP/1.1; the runtime's default JVM engine is built on OkHttp.
     */
    private val client = java.net.http.HttpClient.newBuilder().version(java.net.http.HttpClient.Version.HTTP_1_1).build()

    @Volatile
    private var closed = false

    override suspend fun roundTrip(request: HttpRequest): HttpResponse {
        check(!closed) { "The HTTP engine is closed" }
        val body = java.net.http.HttpRequest.BodyPublishers.ofByteArray(request.body.readAll() ?: ByteArray(0))
        val builder = java.net.http.HttpRequest.newBuilder(URI(request.url.toString())).method(request.method.name, body)
        request.headers.entries().forEach { (name, values) -> values.forEach { builder.header(name, it) } }
        val response = client.sendAsync(builder.build(), java.net.http.HttpResponse.BodyHandlers.ofByteArray()).await()
        val headers = HeadersBuilder()
        response.headers().map().forEach { (name, values) -> values.forEach { headers.append(name, it) } }
        return HttpResponse(HttpStatusCode(response.statusCode()), headers.build(), HttpBody.fromBytes(response.body()))
    }

    override fun close() {
        closed = true
    }
}

public class SdkHttpClient(private val engine: HttpClientEngine) {
    public suspend fun call(request: HttpRequest): HttpCall = HttpCall(request, engine.roundTrip(request))
}
