/*
 * Sends user activity events to a Gravity recommendation service and fetches recommended issues
 * from it. A single client is configured in init, and every call goes through it. Each track
 * method gets a stamped event from buildEvent, adds its own name-values and hands it to sendEvent.
 * getIssueRecommendations builds a request context, asks for items for the current user or device,
 * and turns them into PublicationIssue objects with mapRecommendationItems. Service failures are
 * logged and rethrown as CalnovoErrorType values.
 */
package app.recommendations.gravity

import android.util.Log
import app.recommendations.RecommendationsRepository
import app.repository.user.UserManagerRepository
import app.cydenex.data.repository.model.response.PublicationIssue
import com.gravityrd.receng.web.webshop.jsondto.GravityEvent
import com.gravityrd.receng.web.webshop.jsondto.GravityItem
import com.gravityrd.receng.web.webshop.jsondto.GravityItemRecommendation
import com.gravityrd.receng.web.webshop.jsondto.GravityNameValue
import com.gravityrd.receng.web.webshop.jsondto.GravityRecommendationContext
import com.gravityrd.recengclient.webshop.GravityClient
import com.gravityrd.recengclient.webshop.GravityRecommendationContextBuilder
import com.calnovo.common.domain.exception.CalnovoErrorType
import java.net.UnknownHostException

class RecommendationsRepositoryImpl(private val userManager: UserManagerRepository) : RecommendationsRepository {

    companion object {

        private const val YUSP_RECOMMENDATIONS_REMOTE_URL = "https://recengine.example/grrec-webshop-war/WebshopServlet"
        private const val YUSP_RECOMMENDATIONS_USER_NAME = "<yusp-user-name>"
        private const val YUSP_RECOMMENDATIONS_USER_PASSWORD = "<yusp-password>"

        /**
         * Result fields asked for in each recommendation request and read back in
         * mapRecommendationItems, so the two lists must stay in step.
         */
        private const val YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_PUBLICATION_ID = "itemId"
        private const val YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_LAST_ISSUE_NAME = "subtitle"
        private const val YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_LATEST_ISSUE_ID = "latestIssueId"
        private const val YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_PUBLICATION_TITLE = "title"
        private const val YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_IMAGE_URL = "imageUrl"

        /**
         * Keys of the name-values added to the recommendation request context.
         */
        private const val YUSP_RECOMMENDATIONS_CYDENEX_ID = "cydenexId"
        private const val YUSP_RECOMMENDATIONS_COUNTRY_CODE = "countryCode"
        private const val YUSP_RECOMMENDATIONS_TYPE = "type"
        private const val YUSP_RECOMMENDATIONS_MODE = "mode"
        private const val YUSP_RECOMMENDATIONS_PAGE = "page"
        private const val YUSP_RECOMMENDATIONS_PUBLICATION_ID = "currentItemId"

        private const val YUSP_RECOMMENDATIONS_MODE_DEVELOP = "DEVELOP"
        private const val YUSP_RECOMMENDATIONS_MODE_PRODUCTION = "PROD"
    }

    /**
     * The constant's name is sent as the event type string, so renaming a constant changes what
     * the service receives.
     */
    enum class EventType { VIEW, SHOW_RECOMMENDATION, TRACK, BUY, SUBSCRIBE, BUY_INIT, REC_CLICK }

    /**
     * Set once in init; every use goes through safe calls, so a null client would send nothing and
     * getIssueRecommendations would return an empty list.
     */
    private var client: GravityClient? = null

    init {
        client = GravityClient()
        client?.remoteUrl = YUSP_RECOMMENDATIONS_REMOTE_URL
        client?.userName = YUSP_RECOMMENDATIONS_USER_NAME
        client?.password = YUSP_RECOMMENDATIONS_USER_PASSWORD
    }

    override suspend fun trackViewEvent(publicationId: Int) {
        sendEvent(buildEvent(EventType.VIEW, publicationId))
    }

    override suspend fun trackReadEvent(publicationId: Int, issueId: Int) {
        val event = buildEvent(EventType.TRACK, publicationId)
        event.nameValues = arrayOf(
                GravityNameValue(NameValueKey.ISSUE_ID.value, issueId.toString())
        )
        sendEvent(event)
    }

    override suspend fun trackBuyEvent(publicationId: Int, issueId: Int, issuePrice: Double, currencyCode: String) {
        val event = buildEvent(EventType.BUY, publicationId)
        event.nameValues = arrayOf(
                GravityNameValue(NameValueKey.ISSUE_ID.value, issueId.toString()),
                GravityNameValue(NameValueKey.ISSUEPRICE_ID.value, issuePrice.toString()),
                GravityNameValue(NameValueKey.CURRENCYCODE_ID.value, currencyCode)
        )
        sendEvent(event)
    }

    override suspend fun trackSubscribeEvent(publicationId: Int, price: Double, currencyCode: String, credits: Int) {
        val event = buildEvent(EventType.SUBSCRIBE, publicationId)
        event.nameValues = arrayOf(
                GravityNameValue(NameValueKey.CURRENCYCODE_ID.value, currencyCode),
                GravityNameValue(NameValueKey.PRICESUBSCRIPTION_ID.value, price.toString()),
                GravityNameValue(NameValueKey.CREDITS_ID.value, credits.toString())
        )
        sendEvent(event)
    }

    override suspend fun trackShowRecommendActionEvent(scenario: String, publicationIds: List<Int>) {
        // No item id is set here. The shown publications travel as one comma-joined value, so [3,
        // 7, 12] becomes "3,7,12".
        val event = buildEvent(EventType.SHOW_RECOMMENDATION)
        event.nameValues = arrayOf(
                GravityNameValue(NameValueKey.PUBLICATION_IDS.value, publicationIds.joinToString(",")),
                GravityNameValue(NameValueKey.SCENARIO_ID.value, scenario)
        )
        sendEvent(event)
    }

    override suspend fun trackRecClickEvent(scenario: String?, publicationId: Int, recommendationId: Int?) {
        val event = buildEvent(EventType.REC_CLICK, publicationId)
        // A missing argument leaves a null entry instead of shortening the array, so the array
        // always has two slots: recommendation id first, then scenario.
        event.nameValues = arrayOf(
                if (recommendationId != null) GravityNameValue(NameValueKey.RECOMMENDATION_ID.value, recommendationId.toString()) else null,
                if (scenario != null) GravityNameValue(NameValueKey.SCENARIO_ID.value, scenario) else null
        )
        sendEvent(event)
    }

    override suspend fun trackBuyInitEvent(publicationId: Int, issueId: Int?, productType: Int) {
        val event = buildEvent(EventType.BUY_INIT, publicationId)
        val productTypeNameValue = GravityNameValue(NameValueKey.PRODUCTTYPE_ID.value, productType.toString())
        val issueIdNameValue = if (issueId != null) GravityNameValue(NameValueKey.ISSUE_ID.value, issueId.toString()) else null

        // The issue slot is null when issueId is null, and the product type always comes second.
        event.nameValues = arrayOf(issueIdNameValue, productTypeNameValue)
        sendEvent(event)
    }

    /**
     * Returns an empty list when the service gives no items. Any failure during the request is
     * rethrown as NetworkError for an unknown host and as InternalError for anything else.
     */
    override suspend fun getIssueRecommendations(count: Int, page: Int, scenario: String, currentItemId: Int?): List<PublicationIssue> {

        val fieldsWeWant = listOf(YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_PUBLICATION_ID,
                YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_LAST_ISSUE_NAME,
                YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_LATEST_ISSUE_ID,
                YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_PUBLICATION_TITLE,
                YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_IMAGE_URL)
        // count is how many items are asked for; page and the cydenex fields are sent as
        // strings.
        val builder = GravityRecommendationContextBuilder(scenario, count)
                .addNameValue(YUSP_RECOMMENDATIONS_TYPE, "recommendation")
                .addNameValue(YUSP_RECOMMENDATIONS_MODE, getEnvironmentMode())
                .addNameValue(YUSP_RECOMMENDATIONS_PAGE, page.toString())
                .addNameValue(YUSP_RECOMMENDATIONS_COUNTRY_CODE, userManager.cydenexLocaleCode)
                .addNameValue(YUSP_RECOMMENDATIONS_CYDENEX_ID, userManager.getCydenexId().toString())
                .addResultNameValues(fieldsWeWant)

        // The current item is sent only when the caller supplies one.
        if (currentItemId != null) {
            builder.addNameValue(YUSP_RECOMMENDATIONS_PUBLICATION_ID, currentItemId.toString())
        }

        val context: GravityRecommendationContext = builder.build()

        var items: Array<GravityItem>? = null

        try {
            // Anonymous users send a null user id, so only the device id identifies them in the
            // request.
            val userId = if (userManager.isUserLogged) {
                userManager.userId.toString()
            } else {
                null
            }
            val recommendations: GravityItemRecommendation? = client?.getItemRecommendation(userId, userManager.getDeviceId(), context)

            recommendations?.let {
                items = recommendations.items
            }
        } catch (exception: Exception) {
            Log.e(RecommendationsTags.TAG, exception.message.toString())
            when (exception) {
                is UnknownHostException -> throw CalnovoErrorType.NetworkError(exception.localizedMessage)
                else -> throw CalnovoErrorType.InternalError(exception.localizedMessage)
            }
        }

        // Mapping runs outside the try, so its NoSuchElementException or NumberFormatException
        // reaches the caller unwrapped. The !! is reached only when items is non-null and
        // non-empty.
        return if (items == null || items?.isEmpty() == true) ArrayList<PublicationIssue>() else mapRecommendationItems(items!!)

    }

    /**
     * userId is always the string of userManager.userId, even when no user is logged in, unlike
     * getIssueRecommendations.
     */
    private fun buildEvent(eventType: EventType, publicationId: Int? = null): GravityEvent {

        return GravityEvent().apply {
            this.eventType = eventType.name
            this.cookieId = userManager.getDeviceId()
            this.userId = userManager.userId.toString()
            // Time is in whole seconds as an Int; integer division drops the milliseconds, so 5250
            // ms becomes 5.
            this.time = (System.currentTimeMillis() / 1000).toInt()

            publicationId?.let {
                this.itemId = publicationId.toString()
            }
        }
    }

    // Every item must carry the latest issue id, subtitle and image url; a missing one throws NoSuchElementException
    private fun mapRecommendationItems(itemsWs: Array<com.gravityrd.receng.web.webshop.jsondto.GravityItem>): List<PublicationIssue> {
        val items = arrayListOf<PublicationIssue>()
        // publicationId comes from itemId and id from the latest issue id, both through toInt, so
        // a non-numeric value throws NumberFormatException. The name shown is the item's title
        // property, not the requested title field.
        itemsWs.forEach { itemWs ->
            items.add(PublicationIssue(
                    id = itemWs.nameValues.first { it.name == YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_LATEST_ISSUE_ID }.value.toInt(),
                    name = itemWs.nameValues.first { it.name == YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_LAST_ISSUE_NAME }.value,
                    publicationId = itemWs.itemId.toInt(),
                    coverUrl = itemWs.nameValues.first { it.name == YUSP_RECOMMENDATIONS_SEARCH_RESULT_VALUE_IMAGE_URL }.value,
                    publicationName = itemWs.title
            )
            )
        }
        return items
    }

    /**
     * Always returns the production value, so every request carries mode PROD.
     */
    private fun getEnvironmentMode(): String {
        return YUSP_RECOMMENDATIONS_MODE_PRODUCTION
    }

    private fun sendEvent(event: GravityEvent) {
        // Each event is sent alone in a one-element array.
        client?.addEvents(arrayOf(event), true)
    }

    /**
     * The string value, not the constant name, is the key sent with the event.
     */
    enum class NameValueKey(val value: String) {
        ISSUE_ID("issueId"),
        PUBLICATION_IDS("itemIds"),
        SCENARIO_ID("scenarioId"),
        RECOMMENDATION_ID("recId"),
        ISSUEPRICE_ID("priceIssue"),
        CURRENCYCODE_ID("currencyCode"),
        CREDITS_ID("credits"),
        PRICESUBSCRIPTION_ID("priceSubscription"),
        PRODUCTTYPE_ID("productType")
    }

}
