// Replacement of the client runtime: credentials and their providers.
package aws.sdk.kotlin.runtime.auth.credentials

/**
 * Only a key id and secret; the SDK's Credentials also carry an optional session token and
 * expiration.
 */
public data class Credentials(val accessKeyId: String, val secretAccessKey: String)

public interface CredentialsProvider {
    public suspend fun resolve(): Credentials
}

public class StaticCredentialsProvider(private val credentials: Credentials) : CredentialsProvider {
    override suspend fun resolve(): Credentials = credentials
}

/** Reads AWS_ACCESS_KEY_ID and AWS_SECRET_ACCESS_KEY. */
public class EnvironmentCredentialsProvider : CredentialsProvider {
    override suspend fun resolve(): Credentials {
        val accessKeyId = System.getenv("AWS_ACCESS_KEY_ID")
        val secretAccessKey = System.getenv("AWS_SECRET_ACCESS_KEY")
        if (accessKeyId.isNullOrEmpty() || secretAccessKey.isNullOrEmpty()) {
            throw IllegalStateException("No credentials: set the client's credentialsProvider, or AWS_ACCESS_KEY_ID and AWS_SECRET_ACCESS_KEY")
        }
        return Credentials(accessKeyId, secretAccessKey)
    }
}
