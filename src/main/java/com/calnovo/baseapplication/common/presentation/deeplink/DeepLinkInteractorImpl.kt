/*
 * Resolution runs in a fixed order: openScreenWith tries the shared-article form, then the screen
 * name, and falls back to a home response when both give null. Each per-screen builder reads query
 * parameters through the text, int and long helpers, which treat an empty or unparseable value as
 * absent. A builder returns null when a required value is missing, so that link also ends at home.
 * The TYPE_* codes in the companion are what every response carries.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

import android.net.Uri

/**
 * Deep links name their screen by the first path segment, or by the host when there is no path
 * ("magazines://cydenex.example/reader?publicationId=5&issueId=9", "magazines://search?keyword=x"),
 * and carry the screen's values as query parameters. The shared-article links of the
 * config_deeplink_template form ("calnovo://issue/12/article/34") open that featured article. A
 * link naming no known screen, or missing a value its screen needs, opens home.
 *
 * @param sourceScreen the source screen reported for issue profiles opened from a link
 */
class DeepLinkInteractorImpl(private val sourceScreen: String) : DeepLinkInteractor {

    /**
     * The article form goes first because screen would read it wrongly. For issue/12/article/34
     * the first path segment is 12, which names no screen, so the link would open home instead of
     * article 34 of issue 12.
     */
    override suspend fun openScreenWith(uri: Uri): DeepLinkResponse =
        featuredArticle(uri) ?: screen(uri) ?: DeepLinkResponse(TYPE_HOME, DeepLinkArguments())

    private fun featuredArticle(uri: Uri): DeepLinkResponse? {
        val segments = uri.pathSegments
        // Unlike screen, the host must be exactly issue in lower case, with exactly three segments
        // and article in the middle. issue/x/article/34 fails the number parse below and falls
        // through to screen.
        if (uri.host != "issue" || segments.size != 3 || segments[1] != "article") return null
        val issueId = segments[0].toIntOrNull() ?: return null
        val articleId = segments[2].toIntOrNull() ?: return null
        return DeepLinkResponse(TYPE_EXPLORE_ARTICLE, DeepLinkExploreArguments().apply {
            addIssueId(issueId)
            addArticleId(articleId)
        })
    }

    private fun screen(uri: Uri): DeepLinkResponse? {
        // A path's first segment beats the host, and case is ignored, so .../Reader?... resolves
        // to reader. With neither a segment nor a host the name is null and the link opens home.
        val name = (uri.pathSegments.firstOrNull() ?: uri.host)?.lowercase() ?: return null
        return when (name) {
            "home" -> DeepLinkResponse(TYPE_HOME, DeepLinkArguments())
            "issue" -> issueProfile(uri)
            "issuelist" -> issueList(uri)
            "category" -> category(uri)
            "library" -> DeepLinkResponse(TYPE_LIBRARY, DeepLinkArguments())
            "explore" -> explore(uri)
            "freetrial" -> freeTrial(uri)
            "signup" -> signUp(uri)
            "reader" -> reader(uri)
            "fhsignup" -> DeepLinkResponse(TYPE_FH_SIGN_UP, DeepLinkArguments())
            "campaign" -> campaign(uri)
            "subscription" -> subscription(uri)
            "search" -> search(uri)
            "fhsignin" -> DeepLinkResponse(TYPE_FH_SIGN_IN, DeepLinkArguments())
            "preferences" -> DeepLinkResponse(TYPE_PREFERENCES, DeepLinkArguments())
            else -> null
        }
    }

    private fun issueProfile(uri: Uri): DeepLinkResponse? {
        val publicationId = uri.int("publicationId") ?: return null
        return DeepLinkResponse(TYPE_ISSUE_PROFILE, DeepLinkIssueProfileArguments().apply {
            addPublicationId(publicationId)
            // The issue is optional here and read as a Long, while publicationId is an Int. The
            // source screen always comes from the constructor, not from the link.
            uri.long("issueId")?.let { addIssueId(it) }
            addSourceScreen(this@DeepLinkInteractorImpl.sourceScreen)
        })
    }

    private fun issueList(uri: Uri): DeepLinkResponse? {
        val listId = uri.text("listId") ?: return null
        return DeepLinkResponse(TYPE_ISSUE_LIST, DeepLinkIssueListArguments().apply {
            addListId(listId)
            // A missing title is stored as an empty string, so the non-null listTitle getter never
            // throws. listType and sortBy are stored only when present, so their getters return
            // null otherwise.
            addListTitle(uri.text("listTitle") ?: "")
            uri.text("listType")?.let { addListType(it) }
            uri.text("sortBy")?.let { addSortBy(it) }
        })
    }

    private fun category(uri: Uri): DeepLinkResponse? {
        val categoryId = uri.int("categoryId") ?: return null
        return DeepLinkResponse(TYPE_CATEGORY, DeepLinkCategoryArguments().apply {
            addCategoryId(categoryId)
            addCategoryName(uri.text("categoryName") ?: "")
        })
    }

    /**
     * With an issue and an article it opens that featured article, otherwise the explore tab.
     */
    private fun explore(uri: Uri): DeepLinkResponse {
        val issueId = uri.int("issueId")
        val articleId = uri.int("articleId")
        // Both ids are needed: issueId=9 alone gives the plain explore tab.
        return if (issueId != null && articleId != null) {
            DeepLinkResponse(TYPE_EXPLORE_ARTICLE, DeepLinkExploreArguments().apply {
                addIssueId(issueId)
                addArticleId(articleId)
            })
        } else {
            DeepLinkResponse(TYPE_EXPLORE, DeepLinkArguments())
        }
    }

    private fun freeTrial(uri: Uri): DeepLinkResponse? {
        val productId = uri.long("productId") ?: return null
        return DeepLinkResponse(TYPE_FREE_TRIAL, DeepLinkFreeTrialDisclaimerArguments().apply { addProductId(productId) })
    }

    /**
     * With an email the sign-up form opens with it filled in; without one, sign-up through the
     * library tab.
     */
    private fun signUp(uri: Uri): DeepLinkResponse {
        val email = uri.text("email")
        return if (email != null) {
            DeepLinkResponse(TYPE_SIGN_UP_EMAIL, DeepLinkEmailArguments().apply { addEmail(email) })
        } else {
            DeepLinkResponse(TYPE_SIGN_UP, DeepLinkArguments())
        }
    }

    private fun reader(uri: Uri): DeepLinkResponse? {
        val publicationId = uri.int("publicationId") ?: return null
        // Both ids are required here, while pageIndex and articleId are added only when present.
        val issueId = uri.int("issueId") ?: return null
        return DeepLinkResponse(TYPE_READER, DeepLinkReaderArguments().apply {
            addPublicationId(publicationId)
            addIssueId(issueId)
            uri.int("pageIndex")?.let { addPageIndex(it) }
            uri.int("articleId")?.let { addArticleId(it) }
            addSourceScreen(this@DeepLinkInteractorImpl.sourceScreen)
        })
    }

    private fun campaign(uri: Uri): DeepLinkResponse? {
        val listId = uri.text("listId") ?: return null
        // Both listId and campaignCode are required; only the title falls back to an empty string.
        val campaignCode = uri.text("campaignCode") ?: return null
        return DeepLinkResponse(TYPE_CAMPAIGN, DeepLinkCampaignArguments().apply {
            addListId(listId)
            addListTitle(uri.text("listTitle") ?: "")
            addCampaignCode(campaignCode)
        })
    }

    private fun subscription(uri: Uri): DeepLinkResponse? {
        val publicationId = uri.long("publicationId") ?: return null
        return DeepLinkResponse(TYPE_SUBSCRIPTION, DeepLinkSubscriptionArguments().apply { addPublicationId(publicationId) })
    }

    private fun search(uri: Uri): DeepLinkResponse? {
        val keyword = uri.text("keyword") ?: return null
        return DeepLinkResponse(TYPE_SEARCH, DeepLinkSearchArguments().apply { addSearchParam(keyword) })
    }

    /**
     * An empty value counts as missing: ?keyword= gives null, so search returns null and the link
     * opens home.
     */
    private fun Uri.text(name: String): String? = getQueryParameter(name)?.takeIf { it.isNotEmpty() }

    /**
     * Non-numbers and values outside the Int range both give null, so publicationId=abc or
     * categoryId=99999999999 make the builders that require them fail.
     */
    private fun Uri.int(name: String): Int? = text(name)?.toIntOrNull()

    private fun Uri.long(name: String): Long? = text(name)?.toLongOrNull()

    /**
     * Each code is distinct; changing a value changes which screen the presenter opens for that
     * response.
     */
    companion object {
        const val TYPE_HOME = 1
        const val TYPE_ISSUE_PROFILE = 2
        const val TYPE_ISSUE_LIST = 3
        const val TYPE_CATEGORY = 4
        const val TYPE_LIBRARY = 5
        const val TYPE_EXPLORE = 6
        const val TYPE_EXPLORE_ARTICLE = 7
        const val TYPE_FREE_TRIAL = 8
        const val TYPE_SIGN_UP_EMAIL = 9
        const val TYPE_READER = 10
        const val TYPE_SIGN_UP = 11
        const val TYPE_FH_SIGN_UP = 12
        const val TYPE_CAMPAIGN = 13
        const val TYPE_SUBSCRIPTION = 14
        const val TYPE_SEARCH = 15
        const val TYPE_FH_SIGN_IN = 16
        const val TYPE_PREFERENCES = 17
    }
}
