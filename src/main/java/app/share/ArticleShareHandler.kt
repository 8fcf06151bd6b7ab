/*
 * Supplies three ShareListener objects that each build a plain-text ACTION_SEND intent and open it
 * in a system chooser. The deep-link listener calls createDeepLinkUrl, which assembles link data
 * from the article ids and the configured URL template, records an analytics action, and passes a
 * DeepLinkCreateCallback. That callback turns the returned URL into the share intent. The Play
 * Store listener always shares the store page of the running app. The external-article listener
 * shares the article's own URL and author, or falls back to the store link when either is missing.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.SparseArray
import app.configuration.repository.ConfigurationRepository
import app.core.tracking.AnalyticsTracker
import app.repository.sharing.SharingRepository
import com.audiencemedia.app2257.R
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.presentation.reader.model.ShareArticleData
import f.a.a.a_2
import f.a.b.b_2
import f.a.b.e_2
import f.a.b.p0.d_2

class ArticleShareHandler(private val configurationRepository: ConfigurationRepository,
        private val calnovoAnalyticsRepository: AnalyticsTracker) : SharingRepository {

    /**
     * Keeps the context and article data until link creation reports back; when an error is
     * reported, nothing is shown to the user.
     */
    private class DeepLinkCreateCallback(
            private val handler: ArticleShareHandler,
            private val context: Context,
            private val shareArticleData: ShareArticleData) : b_2.c_2 {

        /**
         * A null url with no error still produces an intent, and string concatenation then writes
         * "null" as the last line of the body.
         */
        override fun onLinkCreate(url: String?, error: e_2?) {
            if (error == null) {
                val chooserIntent = handler.getShareDeepLinkIntent(context,
                        url,
                        shareArticleData.articleName,
                        shareArticleData.issueName,
                        shareArticleData.publicationName)
                handler.createSendIntentChooser(context, chooserIntent)
            }
        }
    }

    /**
     * Adapter that routes an SDK share click into createDeepLinkUrl with a new callback bound to
     * that click's context and data.
     */
    private class DeepLinkShareListener(private val handler: ArticleShareHandler) : CalnovoConfiguration.ShareListener {

        override fun onShareArticleClick(context: Context, data: ShareArticleData) {
            handler.createDeepLinkUrl(context, data, DeepLinkCreateCallback(handler, context, data))
        }
    }

    /**
     * trackShareArticle runs no matter what error the callback later receives, so a share is
     * counted even when no chooser appears.
     */
    internal fun createDeepLinkUrl(
            context: Context,
            data: ShareArticleData,
            callback: b_2.c_2 ) {
        createDeepLink(context,
                data.articleName,
                data.issueId,
                data.articleId,
                data.articleThumbnail, configurationRepository.getDeepLinkTemplate(), callback)
        trackShareArticle(data)
    }

    private fun createDeepLink(
            context: Context,
            articleName: String?,
            issueId: Int,
            articleId: Int,
            articleThumbnail: String?,
            urlTemplate: String? = null,
            callback: b_2.c_2 ) {

        val resources = context.resources
        val issueIdString = issueId.toString()
        val articleIdString = articleId.toString()
        val deepLinkScheme = resources.getString(R.string.deeplink_scheme)
        val buo = a_2()
        // For issueId 12 and articleId 34 this sets "explore?issueId=12&articleId=34".
        buo.g("explore?issueId=$issueIdString&articleId=$articleIdString")
        buo.i(
                resources.getString(com.calnovo.sdk.R.string.zsdk_share_article_subject,
                        articleName,
                        resources.getString(R.string.application_name))
        )
        buo.h(articleThumbnail)
        val contentMetadata = buo.b()
        contentMetadata.b().put("deeplink_url",
                deepLinkScheme +
                        "://" +
                        deepLinkScheme +
                        ".com/explore?issueId=" +
                        issueIdString +
                        "&articleId=" +
                        articleIdString)

        val linkProperties = d_2()
        linkProperties.k("sharing")
        linkProperties.j("mail")

        // With a null or empty template none of the three platform URL keys is set.
        if (!urlTemplate.isNullOrEmpty()) {
            val articleUrl = getArticleUrl(urlTemplate!!, issueIdString, articleIdString)

            // The same article URL is used for desktop, Android and iOS.
            linkProperties.a("\$desktop_url", articleUrl)
            linkProperties.a("\$android_url", articleUrl)
            linkProperties.a("\$ios_url", articleUrl)
        }

        buo.a(context, linkProperties, callback)
    }

    // Fills the issue and article ids into the configured article URL template.
    private fun getArticleUrl(urlTemplate: String, issueId: String, articleId: String): String {
        // Replaces every occurrence of each placeholder, so "t/ISSUE_ID/a/ARTICLE_ID" with 12 and
        // 34 becomes "t/12/a/34"; a template without the placeholders comes back unchanged.
        return urlTemplate.replace("ISSUE_ID", issueId)
                .replace("ARTICLE_ID", articleId)

    }

    internal fun createSendIntentChooser(context: Context, intent: Intent) {
        // The chooser title comes from the send_button resource.
        val chooserIntent = Intent.createChooser(intent, context.resources.getText(R.string.send_button))
        // Lets startActivity work when the context is not an Activity, which Android otherwise
        // refuses.
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooserIntent)
    }

    private fun createTextBody(
            resources: Resources,
            deepLinkUrl: String?,
            articleName: String?,
            issueName: String?,
            publicationName: String?): String {

        // Puts a localized line carrying the app name first, then article, publication, issue and
        // URL on separate lines; note that publication comes before issue, unlike the parameter
        // order, and any null value is written as "null".
        return resources.getString(com.calnovo.sdk.R.string.zsdk_share_article_body,
                resources.getString(R.string.application_name)) +
                "\n" +
                articleName +
                "\n" +
                publicationName +
                "\n" +
                issueName +
                "\n" +
                deepLinkUrl
    }

    private fun createTextBodyForExternalArticle(
            resources: Resources,
            url: String,
            articleName: String?,
            authorName: String): String {

        // Puts the formatted line with app name, article and author first, then a blank line, then
        // the external URL.
        return resources.getString(
                com.calnovo.sdk.R.string.zsdk_share_external_article_body,
                resources.getString(R.string.application_name),
                articleName,
                authorName) +
                "\n" + "\n" +
                url
    }

    /**
     * The subject uses the same string resource and arguments as the title set on the link in
     * createDeepLink, so the two read alike.
     */
    internal fun getShareDeepLinkIntent(
            context: Context,
            deepLinkUrl: String?,
            articleName: String?,
            issueName: String?,
            publicationName: String?): Intent {

        val resources = context.resources
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(
                com.calnovo.sdk.R.string.zsdk_share_article_subject,
                articleName,
                resources.getString(R.string.application_name)))
        intent.putExtra(Intent.EXTRA_TEXT,
                createTextBody(resources, deepLinkUrl, articleName, issueName, publicationName))
        intent.type = "text/plain"

        return intent
    }

    private fun getShareExternalArticleIntent(
            context: Context,
            articleName: String?,
            authorName: String,
            externalUrl: String ): Intent {

        val resources = context.resources
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(
                com.calnovo.sdk.R.string.zsdk_share_external_article_subject,
                resources.getString(R.string.application_name)))

        intent.putExtra(Intent.EXTRA_TEXT,
                createTextBodyForExternalArticle(resources, externalUrl, articleName, authorName))
        intent.type = "text/plain"

        return intent
    }

    private fun getShareToPlayStoreIntent(packageName: String): Intent {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + packageName)
        intent.type = "text/plain"

        return intent
    }

    private fun trackShareArticle(shareArticleData: ShareArticleData) {
        // Keys are string resource ids for the analytics parameter names, and the capacity of 3
        // matches the three values put below.
        val values = SparseArray<String>(3)
        values.put(R.string.an_param_publication_id, shareArticleData.publicationId.toString())
        values.put(R.string.an_param_issue_id, shareArticleData.issueId.toString())
        values.put(R.string.an_param_article_id, shareArticleData.articleId.toString())

        calnovoAnalyticsRepository.trackAction(
                com.calnovo.sdk.R.string.zsdk_an_action_share_featured_article, values)
    }

    override fun getBranchShareArticleListener(): CalnovoConfiguration.ShareListener =
        DeepLinkShareListener(this)

    override fun getSharePlayStoreLinkListener(): CalnovoConfiguration.ShareListener =
        object : CalnovoConfiguration.ShareListener {
            override fun onShareArticleClick(context: Context, data: ShareArticleData) {
                createSendIntentChooser(
                        context,
                        getShareToPlayStoreIntent(context.packageName)
                )
            }
        }

    override fun getShareExternalArticleListener(): CalnovoConfiguration.ShareListener =
        object : CalnovoConfiguration.ShareListener {
            override fun onShareArticleClick(context: Context, data: ShareArticleData ) {
                // When either the author or the external URL is missing, the Play Store link is
                // shared instead.
                if (data.authorName != null && data.externalUrl!= null) {
                    val chooserIntent = getShareExternalArticleIntent(
                            context,
                            data.articleName,
                            data.authorName!!,
                            data.externalUrl!!)
                    createSendIntentChooser(context, chooserIntent)
                } else {
                    createSendIntentChooser(context, getShareToPlayStoreIntent(context.packageName))
                }
            }
        }
}
