/*
 * Exposes Subscription's companion so builders can invoke its DSL constructor.
 */
@file:JvmName("CreateSubscriptionResponseKt")

package aws.sdk.kotlin.services.pricingplanmanager.model

internal val awsSdkKotlinServicesPricingplanmanagerModelSubscriptionDslBuilderRef: Subscription.Companion = Subscription.Companion
