// Replacement of the client runtime: auth schemes, the scheme resolver and the identity provider config.
package aws.smithy.kotlin.runtime.http.auth

import aws.sdk.kotlin.runtime.auth.credentials.Credentials
import aws.sdk.kotlin.runtime.auth.credentials.CredentialsProvider
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.auth.awssigning.AwsSigner
import aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningAttributes
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/** The auth scheme ids an operation accepts, in order of preference. */
public fun interface AuthSchemeResolver {
    /**
     * Returns bare ids; the runtime's resolver takes auth scheme parameters and returns auth
     * options.
     */
    public suspend fun resolve(context: ExecutionContext): List<AuthSchemeId>
}

public fun interface IdentityProviderConfig {
    public fun identityProviderForScheme(schemeId: AuthSchemeId): CredentialsProvider
}

public interface AuthScheme {
    public val schemeId: AuthSchemeId
    public suspend fun sign(context: ExecutionContext, request: HttpRequestBuilder, credentials: Credentials)
}

public class SigV4AuthScheme(private val signer: AwsSigner, private val serviceName: String) : AuthScheme {
    override val schemeId: AuthSchemeId = AuthSchemeId.AwsSigV4

    override suspend fun sign(context: ExecutionContext, request: HttpRequestBuilder, credentials: Credentials) {
        val region = context.getOrNull(AwsSigningAttributes.SigningRegion)
            ?: throw IllegalStateException("No signing region: set the client's region")
        signer.sign(request, credentials, region, context.getOrNull(AwsSigningAttributes.SigningService) ?: serviceName)
    }
}
