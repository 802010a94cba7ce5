@file:JvmName("AssociateResourcesToSubscriptionResponseKt")

package aws.sdk.kotlin.services.pricingplanmanager.model

/**
 * Builder.subscription(block) uses this to build a Subscription from its DSL block.
 */
internal val awsSdkKotlinServicesPricingplanmanagerModelSubscriptionDslBuilderRef = Subscription.Companion
