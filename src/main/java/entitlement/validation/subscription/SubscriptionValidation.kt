/*
 * Implements the subscription check once per subscription kind behind the shared
 * hasActiveSubscription, and ValidationInteractorImpl picks the implementation by type. The
 * classic and time variants search the fulfilment API's lists by publication. The access variant
 * searches the entitlement API's access list by issue. The unknown variant always answers false.
 * Every variant that makes a call returns false for a guest before calling.
 */
package entitlement.validation.subscription

import app.prefs.UserPreferences
import app.remote.IssueAccessApi
import app.remote.SubscriptionApi

/**
 * Whether the user holds an active subscription of the publication, by kind of subscription.
 * Guests hold none.
 */
interface SubscriptionValidation {
    /**
     * Each implementation reads only one of the two ids: the classic and time variants compare
     * publicationId, and the access variant compares issueId.
     */
    suspend fun hasActiveSubscription(publicationId: Int, issueId: Int): Boolean
}

interface ClassicSubscriptionValidationInteractor : SubscriptionValidation

interface TimeSubscriptionValidationInteractor : SubscriptionValidation

interface AccessSubscriptionValidationInteractor : SubscriptionValidation {
    /**
     * Whether the user holds any active access (bundle) subscription at all.
     */
    suspend fun hasActiveSubscriptions(): Boolean
}

/**
 * Publications whose subscription kind is not known have no subscription to check.
 */
interface UnknownSubscriptionValidationInteractor : SubscriptionValidation

class ClassicSubscriptionValidationInteractorImpl(
    private val fulfillmentApi: SubscriptionApi,
    private val userPreferences: UserPreferences
) : ClassicSubscriptionValidationInteractor {
    /**
     * True when at least one returned entry matches the publication and is active. An empty list
     * gives false.
     */
    override suspend fun hasActiveSubscription(publicationId: Int, issueId: Int): Boolean {
        if (!userPreferences.isUserLogged) return false
        return fulfillmentApi.getIssueSubscriptionsValidation(userPreferences.userId, userPreferences.getCydenexId())
            .any { it.publicationId == publicationId && it.active }
    }
}

class TimeSubscriptionValidationInteractorImpl(
    private val fulfillmentApi: SubscriptionApi,
    private val userPreferences: UserPreferences
) : TimeSubscriptionValidationInteractor {
    override suspend fun hasActiveSubscription(publicationId: Int, issueId: Int): Boolean {
        if (!userPreferences.isUserLogged) return false
        return fulfillmentApi.getAutoRenewableIssueSubscriptions(userPreferences.userId)
            .any { it.publicationId == publicationId && it.active }
    }
}

class AccessSubscriptionValidationInteractorImpl(
    private val entitlementApi: IssueAccessApi,
    private val fulfillmentApi: SubscriptionApi,
    private val userPreferences: UserPreferences
) : AccessSubscriptionValidationInteractor {
    /**
     * publicationId is ignored: the answer is for the given issue, true when the access list holds
     * an entry for it with hasAccess set.
     */
    override suspend fun hasActiveSubscription(publicationId: Int, issueId: Int): Boolean {
        if (!userPreferences.isUserLogged) return false
        return entitlementApi.accessValidation(userPreferences.getCydenexId().toLong())
            .any { it.issueId == issueId && it.hasAccess }
    }

    /**
     * Looks at no publication or issue. Any active auto-renewable bundle subscription of the user
     * gives true.
     */
    override suspend fun hasActiveSubscriptions(): Boolean {
        if (!userPreferences.isUserLogged) return false
        return fulfillmentApi.getAutoRenewableBundleSubscriptions(userPreferences.userId).any { it.active }
    }
}

class UnknownSubscriptionValidationInteractorImpl : UnknownSubscriptionValidationInteractor {
    /**
     * Answers without any call or login check.
     */
    override suspend fun hasActiveSubscription(publicationId: Int, issueId: Int): Boolean = false
}
