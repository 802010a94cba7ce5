// Replacement of the client runtime: the user agent that the client sends.
package aws.sdk.kotlin.runtime.http

public data class ApiMetadata(val serviceId: String, val version: String)

public class AwsUserAgentMetadata(public val userAgent: String) {
    public companion object {
        public fun fromEnvironment(api: ApiMetadata, appId: String?): AwsUserAgentMetadata {
            // Unlike the SDK's user agent, no aws-sdk-kotlin/version part leads the string.
            val parts = listOf(
                "api/${api.serviceId.replace(' ', '-').lowercase()}#${api.version}",
                "os/${System.getProperty("os.name").replace(' ', '-')}",
                "lang/kotlin#${KotlinVersion.CURRENT}",
            ) + listOfNotNull(appId?.let { "app/$it" })
            return AwsUserAgentMetadata(parts.joinToString(" "))
        }
    }
}
