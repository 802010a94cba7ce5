package aws.sdk.kotlin.services.pricingplanmanager.model

import aws.smithy.kotlin.runtime.ServiceException

// Base of every error this service throws, modeled or not.
public open class PricingPlanManagerException : ServiceException {
    /**
     * These mirror ServiceException's constructors, so subclasses pass message and cause straight
     * through.
     */
    public constructor() : super()
    public constructor(message: String?) : super(message)
    public constructor(message: String?, cause: Throwable?) : super(message, cause)
}
