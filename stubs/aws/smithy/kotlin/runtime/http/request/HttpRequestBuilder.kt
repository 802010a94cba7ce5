// Replacement of the client runtime: the mutable request that serializers, middleware and signers fill in.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.HeadersBuilder
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.HttpRequest
import aws.smithy.kotlin.runtime.http.UrlBuilder

public class HttpRequestBuilder {
    /**
     * Defaults to POST; smithy-kotlin's builder defaults to GET.
     */
    public var method: HttpMethod = HttpMethod.POST
    public val url: UrlBuilder = UrlBuilder()
    public val headers: HeadersBuilder = HeadersBuilder()
    public var body: HttpBody = HttpBody.Empty

    public fun build(): HttpRequest = HttpRequest(method, url.build(), headers.build(), body)
}

public fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) {
    url.apply(block)
}
