/*
 * Entry point for a raw response body: it wraps the bytes in a JsonDeserializer and lets
 * deserializeSubscriptionDocument read the Subscription.
 */
package aws.sdk.kotlin.services.pricingplanmanager.serde

import aws.sdk.kotlin.services.pricingplanmanager.model.Subscription
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer

fun deserializeSubscriptionPayload(payload: ByteArray): Subscription {
    val deserializer = JsonDeserializer(payload)
    return deserializeSubscriptionDocument(deserializer)
}
