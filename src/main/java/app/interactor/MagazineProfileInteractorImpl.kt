/*
 * Connects the issue profile screen to analytics, the recommendations tracker, the reader and the
 * catalog API. Most tracking methods fill a SparseArray keyed by string resource ids and pass it
 * to the injected AnalyticsTracker. One method instead builds a string-keyed map and uses the
 * static tracker call. trackClickPurchase routes purchase clicks by PurchaseMode to a single-issue
 * or a subscription helper. Every recommendations event is started through CoroutineLauncher with
 * the injected dispatchers, and the two data queries return null when their feature is switched
 * off.
 */
package app.interactor

import android.util.SparseArray
import app.core.tracking.AnalyticsTracker as Analytics
import app.core.tracking.AnalyticsTracker
import app.cydenex.data.repository.model.SubscriptionDto
import app.remote.CatalogApi
import app.repository.database.NewsstandsDatabaseRepository
import app.regions.ResourcesRepository
import app.issues.IssueManager
import app.subscription.IssueView
import app.issue.presenter.PurchaseType as PurchaseMode
import app.navigation.util.StringUtils2
import app.configuration.repository.ConfigurationRepository
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import com.audiencemedia.app2257.R

class MagazineProfileInteractorImpl(
    private val configurationRepository: ConfigurationRepository,
    private val recommendationsInteractor: RecommendationsInteractor,
    private val calnovoSdkRepository: IssueManager,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val resourcesRepository: ResourcesRepository,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val newsstandsApiRepository: CatalogApi,
    private val coroutineDispatchers: CoroutineDispatchers
) : MagazineProfileInteractor {

    override fun shouldHandleGooglePurchase() = configurationRepository.isGooglePurchaseHandled()

    /**
     * Unlike the other tracking methods, this one resolves each parameter key to its string and
     * sends a HashMap through the static Analytics.trackEvent call. It then also records a
     * recommendations view event for the publication.
     */
    override fun trackOpenIssueProfileEvent(
        issueId: Int,
        publicationId: Int,
        publicationName: String,
        sourceScreen: String
    ) {
        with(hashMapOf<String, String>()) {
            this[resourcesRepository.getString(R.string.an_param_publication_id)] = publicationId.toString()
            this[resourcesRepository.getString(R.string.an_param_publication_name)] = publicationName
            this[resourcesRepository.getString(R.string.an_param_issue_id)] = issueId.toString()
            this[resourcesRepository.getString(R.string.an_param_source_screen)] = sourceScreen
            Analytics.trackEvent(
                resourcesRepository.getString(R.string.an_event_open_issue_profile),
                this
            )

            trackViewEventYusp(publicationId)
        }
    }

    /**
     * The ids arrive already as strings and are stored unchanged. The keys are raw resource ids,
     * which the tracker receives without resolving them here.
     */
    override fun trackOnOpenCategoryClick(issueId: String, publicationId: String) =
        with(SparseArray<String>()) {
            this.put(R.string.an_param_issue_id, issueId)
            this.put(R.string.an_param_publication_id, publicationId)
            calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_category, this)
        }

    override fun trackOpenIssueMoreInfoEvent(issueId: Int, publicationId: Int) =
        with(SparseArray<String>()) {
            this.put(R.string.an_param_publication_id, publicationId.toString())
            this.put(R.string.an_param_issue_id, issueId.toString())
            calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_detail_more, this)
        }

    /**
     * The list-type value is resolved through getScreenName, not getString, so it carries whatever
     * screen-name form the tracker produces for the articles list.
     */
    override fun trackOpenTocListClickEvent(issueId: Int, publicationId: Int) =
        with(SparseArray<String>()) {
            this.put(R.string.an_param_publication_id, publicationId.toString())
            this.put(R.string.an_param_issue_id, issueId.toString())
            this.put(
                R.string.an_param_list_type,
                calnovoAnalyticsRepository.getScreenName(R.string.an_value_issue_profile_list_type_articles)
            )
            calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_view_all, this)
        }


    /**
     * Sends an action rather than a click, under the add-to-library event id, with the publication
     * name alongside both ids.
     */
    override fun trackClickCheckout(
        publicationId: Int,
        issueId: Int,
        publicationName: String
    ) {
        with(SparseArray<String>()) {
            this.put(R.string.an_param_publication_id, publicationId.toString())
            this.put(R.string.an_param_issue_id, issueId.toString())
            this.put(R.string.an_param_publication_name, publicationName)
            calnovoAnalyticsRepository.trackAction(R.string.an_click_issue_add_library, this)
        }
    }

    /**
     * The same parameter array is sent twice, first as the access-bundle purchase action and then
     * as the generic purchase action, so both events carry identical parameters.
     */
    override fun trackClickAycrAccessBundle(
        issueId: Int,
        publicationId: Int,
        publicationName: String,
        isFreeTrial: Boolean,
        sourceScreen: String
    ) {
        with(SparseArray<String>()) {
            this.put(R.string.an_param_publication_id, publicationId.toString())
            this.put(R.string.an_param_issue_id, issueId.toString())
            this.put(R.string.an_param_publication_name, publicationName)
            this.put(R.string.an_param_free_trial, isFreeTrial.toString())
            this.put(R.string.an_param_source_screen, sourceScreen)
            this.put(
                R.string.an_param_item_type,
                resourcesRepository.getString(R.string.an_param_item_type_access_bundle)
            )
            // PurchaseType here is the nested enum, because the imported one is aliased to
            // PurchaseMode. Its name gives the literal "Access".
            this.put(R.string.an_param_subscription_type, PurchaseType.Access.name)
            calnovoAnalyticsRepository.trackAction(R.string.an_click_issue_purchase_access_bundle, this)
            calnovoAnalyticsRepository.trackAction(R.string.an_click_issue_purchase, this)
        }
    }

    /**
     * articleId is optional: a null id leaves the article key out of the parameters and does not
     * affect the click.
     */
    override fun trackClickIssueProfileCard(
        publicationId: Int,
        issueId: Int,
        cardPosition: Int,
        listName: String,
        sourceScreen: String,
        articleId: Int?
    ) {
        with(SparseArray<String>()) {
            this.put(R.string.an_param_publication_id, publicationId.toString())
            this.put(R.string.an_param_issue_id, issueId.toString())
            articleId?.let {
                this@with.put(R.string.zsdk_an_param_article_id, articleId.toString())
            }
            this.put(R.string.an_param_clicked_card_position, cardPosition.toString())
            this.put(R.string.an_param_clicked_list_name, listName)
            this.put(R.string.an_param_source_screen, sourceScreen)
            calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_card, this)
            // The check is a case-sensitive substring test. A list named "Recommended for you"
            // also sends a recommendation click under the same scenario id that getRecommendations
            // uses, while "recommended issues" does not.
            if (listName.contains("Recommended")) {
                trackRecClickEventYusp(
                    "A_ITEM_YMAL",
                    publicationId,
                    null
                )
            }
        }
    }

    /**
     * Only SINGLE_ISSUE and SUBSCRIPTION produce events. Any other PurchaseMode returns without
     * tracking anything, and subscription, frequency and bannerCampaignId are used only on the
     * subscription path.
     */
    override fun trackClickPurchase(
        issueId: Int,
        publicationId: Int,
        productType: Int,
        publicationName: String,
        subscription: SubscriptionDto?,
        frequency: String,
        purchaseMode: PurchaseMode,
        bannerCampaignId: String?,
        sourceScreen: String
    ) {
        when (purchaseMode) {
            PurchaseMode.SINGLE_ISSUE -> trackOnClickSingleIssueEvents(
                issueId,
                publicationId,
                productType,
                sourceScreen
            )
            PurchaseMode.SUBSCRIPTION -> trackOnClickSubscriptionEvents(
                issueId,
                publicationId,
                productType,
                subscription,
                bannerCampaignId,
                frequency,
                sourceScreen
            )
            else -> Unit
        }
    }

    /**
     * The recommendations buy-init event gets the issue id here, while the subscription path
     * passes null for it.
     */
    private fun trackOnClickSingleIssueEvents(
        issueId: Int,
        publicationId: Int,
        productType: Int,
        sourceScreen: String
    ) {
        trackBuyInitEventYusp(publicationId, issueId, productType)
        with(SparseArray<String>()) {
            this.put(R.string.an_param_issue_id, issueId.toString())
            this.put(R.string.an_param_publication_id, publicationId.toString())
            // Order matters because the array is mutated after this call. The profile-buy click
            // carries only the two ids, and the purchase click sent next also carries source
            // screen and item type.
            calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_buy, this)
            this.put(R.string.an_param_source_screen, sourceScreen)
            this.put(
                R.string.an_param_item_type,
                resourcesRepository.getString(R.string.an_param_item_type_single_issue)
            )
            calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_purchase, this)
        }
    }

    private fun trackOnClickSubscriptionEvents(
        issueId: Int,
        publicationId: Int,
        productType: Int,
        subscription: SubscriptionDto?,
        bannerCampaignId: String?,
        renewalFrequency: String,
        sourceScreen: String
    ) {
        // The issue id is deliberately left out of the buy-init event, since a subscription is
        // tied to the publication, while the analytics parameters below still include it.
        trackBuyInitEventYusp(publicationId, null, productType)
        with(SparseArray<String>()) {
            this.put(R.string.an_param_issue_id, issueId.toString())
            this.put(R.string.an_param_publication_id, publicationId.toString())
            this.put(
                R.string.an_param_item_type,
                resourcesRepository.getString(R.string.an_param_item_type_subscription)
            )
            this.put(R.string.an_param_source_screen, sourceScreen)

            // The branches are exclusive. A non-empty bannerCampaignId is recorded alone and skips
            // every subscription detail. Only without it is the subscription read, and with
            // neither the array keeps just ids, item type and source screen.
            when {
                !StringUtils2.isEmptyOrNull(bannerCampaignId) -> this.put(
                    R.string.an_param_banner_campaign_id,
                    bannerCampaignId
                )
                subscription != null -> {
                    // The coupon campaign code is taken only from the first price. A null price
                    // list, an empty one or a missing coupon leaves the campaign key unset.
                    subscription.prices?.firstOrNull()?.couponDto?.let {
                        if (!StringUtils2.isEmptyOrNull(it.campaignCode)) {
                            this.put(
                                R.string.an_param_banner_campaign_id,
                                it.campaignCode
                            )
                        }
                    }

                    this.put(R.string.an_param_subscription_name, subscription.product.name)
                    // The product type is mapped through the nested PurchaseType enum. For
                    // example, type 3 is recorded as "Time", and an unlisted type such as 7 falls
                    // back to "SingleIssue".
                    this.put(
                        R.string.an_param_subscription_type,
                        PurchaseType.getType(subscription.product.type).name
                    )
                    this.put(R.string.an_param_renewal_frequency, renewalFrequency)
                    // Null credits are recorded as "1". For example, credits of 12 give "12".
                    this.put(
                        R.string.an_param_campaign_num_issues,
                        subscription.product.credits?.toString() ?: "1"
                    )

                    calnovoAnalyticsRepository.trackClick(
                        R.string.an_click_issue_purchase,
                        this
                    )
                }

                else -> Unit
            }

            // The key was already set above with the same value, so this put overwrites it without
            // changing what is sent.
            this.put(R.string.an_param_source_screen, sourceScreen)
            calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_subscribe, this)
            calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_purchase, this)
        }
    }

    /**
     * The reader is opened first. If that suspending call throws, neither the read click nor the
     * recommendations read event is recorded.
     */
    override suspend fun openReader(issueId: Int, publicationId: Int, isCheckout: Boolean) {
        calnovoSdkRepository.openReader(issueId)
        trackOpenIssueClickEvent(issueId, publicationId.toString(), isCheckout)
        trackReadEventYusp(issueId, publicationId)
    }

    override suspend fun openStoryById(issueId: Int, storyId: Int) {
        calnovoSdkRepository.openStoryById(storyId = storyId, issueId = issueId)
    }

    /**
     * The access type records whether the reader was reached through checkout or through an
     * existing entitlement, resolved with getScreenName.
     */
    private fun trackOpenIssueClickEvent(
        issueId: Int,
        publicationId: String,
        isCheckout: Boolean
    ) {
        with(SparseArray<String>()) {
            this.put(R.string.an_param_publication_id, publicationId)
            this.put(R.string.an_param_issue_id, issueId.toString())
            this.put(
                R.string.an_param_access_type,
                when (isCheckout) {
                    true -> calnovoAnalyticsRepository.getScreenName(R.string.an_value_access_type_checkout)
                    else -> calnovoAnalyticsRepository.getScreenName(R.string.an_value_access_type_entitlement)
                }
            )
            calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_read, this)
        }
    }

    /**
     * Returns null when newsstands are disabled; otherwise the table of contents is requested for
     * the currently stored cydenex.
     */
    override suspend fun getIssueTocInformationList(publicationId: Int) =
        if (!configurationRepository.isCydenexDisabled()) {
            // The current cydenex is read from the database on every call, so the request always
            // uses whichever cydenex is stored at that moment.
            val currentCydenexId = newsstandsDatabaseRepository.getCurrentCydenex().id
            newsstandsApiRepository.getIssueTocInformationList(currentCydenexId, publicationId)
        } else {
            null
        }

    /**
     * Returns null when recommendations are disabled. Otherwise it passes the fixed scenario id
     * "A_ITEM_YMAL", the same one used by the show and click tracking below.
     */
    override suspend fun getRecommendations(publicationId: Int) =
        if (recommendationsInteractor.areRecommendationsEnabled) {
            recommendationsInteractor.getRecommendations(
                publicationId,
                25,
                1,
                "A_ITEM_YMAL"
            )
        } else {
            null
        }

    /**
     * Only the publication ids of the shown items are forwarded, in list order, under the same
     * scenario id.
     */
    override fun trackShowRecommendActionEventYusp(recommendations: List<IssueView>) {
        CoroutineLauncher.launch(
            block = {
                recommendationsInteractor.trackShowRecommendActionEvent(
                    "A_ITEM_YMAL",
                    recommendations.map { it.publicationId })
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * Each helper below wraps a single recommendations tracker call in CoroutineLauncher.launch
     * with the injected dispatchers. This lets the non-suspending tracking methods start these
     * events.
     */
    private fun trackBuyInitEventYusp(publicationId: Int, issueId: Int?, productType: Int) {
        CoroutineLauncher.launch(
            block = {
                recommendationsInteractor.trackBuyInitEvent(publicationId, issueId, productType)
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * recId is passed through as given. The only caller in this class supplies null.
     */
    private fun trackRecClickEventYusp(scenarioId: String, publicationId: Int, recId: Int?) {
        CoroutineLauncher.launch(
            block = {
                recommendationsInteractor.trackRecClickEvent(scenarioId, publicationId, recId)
            },
            dispatchers = coroutineDispatchers
        )
    }

    private fun trackViewEventYusp(publicationId: Int) {
        CoroutineLauncher.launch(
            block = {
                recommendationsInteractor.trackViewEvent(publicationId)
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * The argument order flips here: the tracker receives publicationId before issueId.
     */
    private fun trackReadEventYusp(issueId: Int, publicationId: Int) {
        CoroutineLauncher.launch(
            block = {
                recommendationsInteractor.trackReadEvent(publicationId, issueId)
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * getType maps 3 to Time, 2 to Count and 4 to Access. Every other id, including 1, 0 and
     * negatives, becomes SingleIssue, so no id is ever rejected.
     */
    enum class PurchaseType {
        SingleIssue, Access, Time, Count;

        companion object {
            fun getType(typeId: Int): PurchaseType =
                when (typeId) {
                    3 -> Time
                    2 -> Count
                    4 -> Access
                    else -> SingleIssue
                }
        }
    }
}
