// Plain stand-in for request signing: adds X-Amz-Date and an Authorization header naming the access key and scope, with an HMAC-SHA256 over the request; not the published signing algorithm.
package aws.smithy.kotlin.runtime.auth.awssigning

import aws.sdk.kotlin.runtime.auth.credentials.Credentials
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import java.security.MessageDigest
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

public object DefaultAwsSigner : AwsSigner {
    private val dateFormat = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")

    private fun ByteArray.hex(): String = joinToString("") { "%02x".format(it) }

    override fun sign(request: HttpRequestBuilder, credentials: Credentials, region: String, service: String) {
        val date = ZonedDateTime.now(ZoneOffset.UTC).format(dateFormat)
        request.headers.set("X-Amz-Date", date)
        val bodyHash = MessageDigest.getInstance("SHA-256").digest(request.body.readAll() ?: ByteArray(0)).hex()
        val scope = "${date.take(8)}/$region/$service/aws4_request"
        val toSign = listOf(request.method.name, request.url.path.encoded, "host:${request.url.host}", "x-amz-date:$date", bodyHash).joinToString("\n")
        // Keys the HMAC with the raw secret, whereas SigV4 derives the key from date, region and
        // service.
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(credentials.secretAccessKey.toByteArray(), "HmacSHA256")) }
        val signature = mac.doFinal(toSign.toByteArray()).hex()
        request.headers.set("Authorization", "AWS4-HMAC-SHA256 Credential=${credentials.accessKeyId}/$scope, SignedHeaders=host;x-amz-date, Signature=$signature")
    }
}
