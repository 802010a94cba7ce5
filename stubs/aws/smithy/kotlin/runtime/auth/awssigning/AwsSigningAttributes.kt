// Replacement of the client runtime: the signing attributes of a call and the signer interface.
package aws.smithy.kotlin.runtime.auth.awssigning

import aws.sdk.kotlin.runtime.auth.credentials.Credentials
import aws.sdk.kotlin.runtime.auth.credentials.CredentialsProvider
import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder

public object AwsSigningAttributes {
    public val SigningRegion: AttributeKey<String> = AttributeKey("SigningRegion")
    public val SigningService: AttributeKey<String> = AttributeKey("SigningService")
    public val CredentialsProvider: AttributeKey<CredentialsProvider> = AttributeKey("CredentialsProvider")
}

public interface AwsSigner {
    /**
     * Edits in place; the runtime's signer takes a config, returns a result.
     */
    public fun sign(request: HttpRequestBuilder, credentials: Credentials, region: String, service: String)
}
