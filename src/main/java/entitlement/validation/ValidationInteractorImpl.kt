/*
 * Answers ValidationInteractor's issue questions by calling the entitlement API. Subscription
 * questions go to one injected validator per SubscriptionType, chosen in validatorFor. Both issue
 * methods read the login flag and ids from UserPreferences and make no network call for a guest.
 * getSubscriptionState reuses hasAccessToSubscription, so the same validator decides both whether
 * a subscription is held and which state is shown.
 */
package entitlement.validation

import app.prefs.UserPreferences
import app.remote.IssueAccessApi
import app.subscription.SingleIssueState
import app.subscription.SubscriptionAction
import app.subscription.SubscriptionState
import app.subscription.SubscriptionType
import entitlement.validation.issue.AccessIssueValidationInteractor
import entitlement.validation.issue.ClassicIssueValidationInteractor
import entitlement.validation.subscription.AccessSubscriptionValidationInteractor
import entitlement.validation.subscription.ClassicSubscriptionValidationInteractor
import entitlement.validation.subscription.SubscriptionValidation
import entitlement.validation.subscription.TimeSubscriptionValidationInteractor
import entitlement.validation.subscription.UnknownSubscriptionValidationInteractor

/**
 * An issue the user's classic verification lists is read; one the store's access list grants
 * without it (free, or covered by a subscription) is added to the library by checkout; otherwise
 * it is for sale. Guests own nothing. A subscription the user
 * already holds lets them read the latest issue; otherwise its kind decides which purchase flow
 * is offered, and an unknown kind offers none.
 */
class ValidationInteractorImpl(
    private val userPreferences: UserPreferences,
    private val entitlementApi: IssueAccessApi,
    private val accessSubscriptionValidationInteractor: AccessSubscriptionValidationInteractor,
    private val classicSubscriptionValidationInteractor: ClassicSubscriptionValidationInteractor,
    private val timeSubscriptionValidationInteractor: TimeSubscriptionValidationInteractor,
    private val accessIssueValidationInteractor: AccessIssueValidationInteractor,
    private val classicIssueValidationInteractor: ClassicIssueValidationInteractor,
    private val unknownSubscriptionValidationInteractor: UnknownSubscriptionValidationInteractor
) : ValidationInteractor {

    /**
     * Verification is fetched first because Read outranks AddToLibrary. An issue that is both
     * verified and granted by the access list yields Read. The access list is requested only when
     * the classic check fails.
     */
    override suspend fun getSingleIssueState(issueId: Int): SingleIssueState {
        if (!userPreferences.isUserLogged) return SingleIssueState.Buy
        val verification = entitlementApi.verification(userPreferences.userId, ANDROID_PLATFORM_ID)
        if (classicIssueValidationInteractor.hasAccess(verification, issueId)) return SingleIssueState.Read
        val accessList = entitlementApi.accessValidation(userPreferences.getCydenexId().toLong())
        return if (accessIssueValidationInteractor.hasAccess(accessList, issueId)) SingleIssueState.AddToLibrary
        else SingleIssueState.Buy
    }

    /**
     * Uses the same two sources as getSingleIssueState, in the opposite order and combined with
     * or. The access list is asked first, and verification only when the access list grants
     * nothing, so either source alone returns true.
     */
    override suspend fun hasAccessToSingleIssue(issueId: Int): Boolean {
        if (!userPreferences.isUserLogged) return false
        val accessList = entitlementApi.accessValidation(userPreferences.getCydenexId().toLong())
        if (accessIssueValidationInteractor.hasAccess(accessList, issueId)) return true
        val verification = entitlementApi.verification(userPreferences.userId, ANDROID_PLATFORM_ID)
        return classicIssueValidationInteractor.hasAccess(verification, issueId)
    }

    /**
     * Branch order matters. UNKNOWN answers None with no network call. A held subscription of any
     * other kind wins over its purchase flow. Every type without its own branch, such as
     * BUNDLE_SUBSCRIPTION, falls through to Access(Buy). For example, TIME_SUBSCRIPTION with no
     * active entry gives Time.
     */
    override suspend fun getSubscriptionState(
        subscriptionType: SubscriptionType,
        publicationId: Int,
        issueId: Int
    ): SubscriptionState = when {
        subscriptionType == SubscriptionType.UNKNOWN -> SubscriptionState.None
        hasAccessToSubscription(subscriptionType, publicationId, issueId) -> SubscriptionState.ReadLatestIssue
        subscriptionType == SubscriptionType.CLASSIC_SUBSCRIPTION -> SubscriptionState.Classic
        subscriptionType == SubscriptionType.TIME_SUBSCRIPTION -> SubscriptionState.Time
        else -> SubscriptionState.Access(SubscriptionAction.Buy)
    }

    override suspend fun hasAccessToSubscription(
        subscriptionType: SubscriptionType,
        publicationId: Int,
        issueId: Int
    ): Boolean = validatorFor(subscriptionType).hasActiveSubscription(publicationId, issueId)

    /**
     * A when expression without else must cover every SubscriptionType, so a new type fails to
     * compile here until a validator is chosen for it.
     */
    private fun validatorFor(subscriptionType: SubscriptionType): SubscriptionValidation = when (subscriptionType) {
        SubscriptionType.CLASSIC_SUBSCRIPTION -> classicSubscriptionValidationInteractor
        SubscriptionType.TIME_SUBSCRIPTION -> timeSubscriptionValidationInteractor
        SubscriptionType.BUNDLE_SUBSCRIPTION -> accessSubscriptionValidationInteractor
        SubscriptionType.UNKNOWN -> unknownSubscriptionValidationInteractor
    }
}

/** The distribution platform the entitlement service verifies for (the catalog's Android platform). */
const val ANDROID_PLATFORM_ID = 1
