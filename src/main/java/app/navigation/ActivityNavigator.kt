/*
 * Turns navigation requests from screens into Android intents. Each method builds an Intent for
 * one target screen, fills it with string-keyed extras that the receiving activity reads, and
 * starts it from the host activity, either plainly or for a result under a request code. The host
 * activity is held weakly and read again through get() at each use. Issue-detail routes all end in
 * navigateIssueDetail, authentication routes pick a mode on one shared screen by setting a single
 * boolean extra, and home routes pick a tab through TAB_MENU_ID_EXTRA. Help and contact routes
 * turn device metadata into support tags, custom fields or a URL query.
 */
package app.navigation

import android.app.Activity
import android.app.ActivityOptions
import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.coroutines.launchCoroutine
import app.device.DeviceMetadata
import app.library.BookmarkGroupView
import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView
import app.library.LibraryActionMode
import app.navigation.NavigatorConstants.REQUEST_CODE_AUTHENTICATION_ACTIVITY
import app.navigation.NavigatorConstants.REQUEST_CODE_ISSUES_BY_TITLE
import app.navigation.NavigatorConstants.REQUEST_CODE_MAGAZINE_PROFILE
import app.navigation.NavigatorConstants.REQUEST_CODE_PAYMENT_INFO
import app.navigation.NavigatorConstants.REQUEST_CODE_PREFERENCES
import app.navigation.NavigatorConstants.REQUEST_CODE_PURCHASE
import app.navigation.NavigatorConstants.REQUEST_CODE_RESTORE_PURCHASES
import app.navigation.NavigatorConstants.REQUEST_CODE_THANK_YOU
import app.navigation.NavigatorConstants.TAG
import app.navigation.util.StringUtils2
import app.subscription.IssueDetailView
import app.subscription.IssueView
import app.subscription.OrderBundleResult
import app.subscription.OrderResultView
import app.subscription.ProductItem
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.Auth0AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordActivity
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginActivity
import com.calnovo.baseapplication.common.presentation.category.view.activity.CategoryIssueListActivity
import com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivity
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.BundleThankYouActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.CampaignIssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.FreeTrialActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueCoverActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueMoreInfoActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PublicationIssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.RecommendedIssuesListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.ThankYouActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.TocListActivity
import com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.MyLibraryBookmarksByTitleActivity
import com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.MyLibraryIssuesByTitleActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.AddPaymentMethodActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.InternationalStoresActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.LegalInformationActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.NotificationPreferencesActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PaymentSummaryActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PreferencesActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.RestorePurchaseActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.SyncLibraryActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.ThirdPartyLibrariesActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.UserProfileActivity
import com.calnovo.baseapplication.common.presentation.story.view.FeaturedArticlesActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.baseapplication.onboarding.presentation.view.activity.OnboardingActivity
import com.calnovo.sdk.presentation.reader.view.activity.HowToNavigateActivity
import java.lang.ref.WeakReference
import java.net.URI
import java.util.Locale
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.CustomField
import zendesk.support.Support
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.guide.ViewArticleActivity
import zendesk.support.request.RequestActivity

/**
 * Implements Navigator on top of one host activity, built either from that activity or from a
 * fragment; its only state is the weak reference below.
 */
class ActivityNavigator(activity: Activity) : Navigator {

    /**
     * Held weakly so that a navigator kept by a presenter or listener does not keep a finished
     * activity from being garbage collected. Methods call get() again instead of keeping a strong
     * copy on the class, and the safe calls (?.) on the result skip the start and transition calls
     * once the reference has been cleared.
     */
    private val activity: WeakReference<Activity> = WeakReference(activity)

    /**
     * Takes the fragment's current activity. The !! throws NullPointerException if the fragment is
     * not attached when the navigator is built, and a later detach does not update the stored
     * reference.
     */
    constructor(fragment: Fragment) : this(fragment.activity!!)

    /**
     * Packs the issue, the analytics source screen and the deep-link flag into a Bundle rather
     * than an Intent, so navigateIssueDetail can copy them onto its MagazineProfileActivity intent
     * in one putExtras call. Only a View passed as sharedView gets the shared-element transition.
     */
    override fun navigateToIssueDetail(sharedView: Any?, issueView: IssueView, sourceScreen: String, isDeepLink: Boolean) {
        val bundle = Bundle()
        bundle.putParcelable("EXTRA_ISSUE_VIEW", issueView)
        bundle.putString("EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE", sourceScreen)
        bundle.putBoolean("EXTRA_IS_DEEPLINK", isDeepLink)
        navigateIssueDetail(sharedView, bundle)
    }

    /**
     * Builds the same bundle and takes the same path as navigateToIssueDetail above, so it also
     * starts MagazineProfileActivity for a result through navigateIssueDetail.
     */
    override fun navigateToIssueDetailForResult(sharedView: Any?, issueView: IssueView, sourceScreen: String, isDeepLink: Boolean) {
        val bundle = Bundle()
        bundle.putParcelable("EXTRA_ISSUE_VIEW", issueView)
        bundle.putString("EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE", sourceScreen)
        bundle.putBoolean("EXTRA_IS_DEEPLINK", isDeepLink)
        navigateIssueDetail(sharedView, bundle)
    }

    /**
     * Sends only the publication identifier and no EXTRA_ISSUE_VIEW, and never animates because
     * sharedView is null. The receiving screen therefore gets one identity extra or the other,
     * depending on which overload ran.
     */
    override fun navigateToIssueDetail(publicationId: Int, sourceScreen: String, isDeepLink: Boolean) {
        val bundle = Bundle()
        bundle.putInt("EXTRA_PUBLICATION_IDENTIFIER", publicationId)
        bundle.putString("EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE", sourceScreen)
        bundle.putBoolean("EXTRA_IS_DEEPLINK", isDeepLink)
        navigateIssueDetail(null, bundle)
    }

    /**
     * Builds a minimal IssueView from the two ids and leaves its other three constructor arguments
     * null, then reuses the IssueView overload with no shared view. For example, issueId 42 and
     * publicationId 7 give IssueView(42, 7, null, null, null) under EXTRA_ISSUE_VIEW.
     */
    override fun navigateToIssueDetail(issueId: Int, publicationId: Int, sourceScreen: String, isDeepLink: Boolean) {
        navigateToIssueDetail(null,
                IssueView(issueId, publicationId, null, null, null),
                sourceScreen,
                isDeepLink)
    }

    /**
     * Adds EXTRA_CAMPAIGN_CODE to the usual issue extras. Unlike the other issue-detail routes it
     * puts no EXTRA_IS_DEEPLINK. sourceScreen may be null, and the key is then stored with a null
     * value.
     */
    override fun navigateToIssueDetailWithinCampaign(sharedView: Any, issueView: IssueView, campaignCode: String, sourceScreen: String?) {
        val bundle = Bundle()
        bundle.putParcelable("EXTRA_ISSUE_VIEW", issueView)
        bundle.putString("EXTRA_CAMPAIGN_CODE", campaignCode)
        bundle.putString("EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE", sourceScreen)
        navigateIssueDetail(sharedView, bundle)
    }

    /**
     * Convenience overload: with no shared element, the list opens without a scene transition.
     */
    override fun navigateToCategoryIssueList(categoryId: Int, categoryTitle: String, isDeepLink: Boolean) {
        navigateToCategoryIssueList(null, categoryId, categoryTitle, isDeepLink)
    }

    override fun navigateToCategoryIssueList(sharedView: Any?, categoryId: Int, categoryTitle: String, isDeepLink: Boolean) {
        val activity = activity.get()
        val intent = Intent(activity, CategoryIssueListActivity::class.java)
        intent.putExtra("EXTRA_LIST_TITLE", categoryTitle)
        // The category id goes as a String under EXTRA_ISSUE_LIST_IDENTIFIER, the same key and
        // type the generic issue-list route uses, so category 12 arrives as "12".
        intent.putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", categoryId.toString())
        intent.putExtra("EXTRA_IS_DEEPLINK", isDeepLink)

        // Only a real View can be a shared element; any other object, or null, falls back to a
        // plain start. This route passes the SDK's toolbar title transition name as the target
        // name and does not set the view's own transitionName, unlike navigateToIssueCover and
        // navigateIssueDetail.
        if (sharedView is View) {
            val options = ActivityOptions.makeSceneTransitionAnimation(activity, sharedView, activity?.getString(com.calnovo.sdk.R.string.toolbar_title_transition))
            // The literal request code 1011 is also used by the campaign, recommendation and
            // publication issue lists, so a result arriving under it does not tell which list
            // screen sent it.
            activity?.startActivityForResult(intent, 1011, options.toBundle())
        } else {
            activity?.startActivityForResult(intent, 1011)
        }
    }

    /**
     * Delegates with sortBy null, so EXTRA_SORT_BY is left out entirely.
     */
    override fun navigateToIssueList(issueListIdentifier: String, issueListName: String?, issueListType: String?, listViewTypeId: Int, isDeepLink: Boolean) {
        navigateToIssueList(issueListIdentifier, issueListName, issueListType, null, listViewTypeId, isDeepLink)
    }

    override fun navigateToIssueList(issueListIdentifier: String, issueListName: String?, issueListType: String?, sortBy: String?, listViewTypeId: Int, isDeepLink: Boolean) {
        val intent = Intent(activity.get(), IssueListActivity::class.java)
        intent.putExtra("EXTRA_LIST_VIEW_TYPE_ID", listViewTypeId)
        intent.putExtra("EXTRA_LIST_TITLE", issueListName)
        intent.putExtra("EXTRA_LIST_TYPE", issueListType)
        intent.putExtra("EXTRA_IS_DEEPLINK", isDeepLink)

        // EXTRA_SORT_BY is added only when a sort was given, so the receiver can spot "no sort
        // requested" by the key being absent. The title and type, by contrast, are always put,
        // possibly with null values.
        if (sortBy != null) {
            intent.putExtra("EXTRA_SORT_BY", sortBy)
        }
        intent.putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", issueListIdentifier)

        activity.get()?.startActivityForResult(intent, 1011)
    }

    /**
     * setResult has to run before finish for the code to reach the caller's onActivityResult. A
     * null resultCode keeps whatever result was set earlier, which is RESULT_CANCELED if none was
     * set.
     */
    override fun closeScreen(resultCode: Int?) {
        if (resultCode != null) {
            activity.get()?.setResult(resultCode)
        }
        activity.get()?.finish()
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for its scheme, and ignores input for
     * which StringUtils2.isEmptyOrNull returns true. No ActivityNotFoundException is caught here,
     * so a URL that no installed app can open throws to the caller.
     */
    override fun navigateToUrl(url: String) {
        if (!StringUtils2.isEmptyOrNull(url)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            activity.get()?.startActivity(intent)
        }
    }

    override fun navigateToHowTo() {
        val intent = Intent(activity.get(), HowToNavigateActivity::class.java)
        activity.get()?.startActivity(intent)
    }

    /**
     * The bookmark groups are copied into an ArrayList because putParcelableArrayListExtra accepts
     * only ArrayList. The publication name is sent as the screen's title extra.
     */
    override fun navigateBookmarksByTitle(publicationId: Int, publicationName: String, groupedBookmarks: List<BookmarkGroupView>) {
        val intent = Intent(activity.get(), MyLibraryBookmarksByTitleActivity::class.java)
        intent.putExtra("BOOKMARK_TITLE_EXTRA", publicationName)
        intent.putExtra("PUBLICATION_ID_EXTRA", publicationId)
        intent.putParcelableArrayListExtra("GROUPED_BOOKMARKS_EXTRA", ArrayList(groupedBookmarks))
        activity.get()?.startActivity(intent)
    }

    /**
     * The grouped issues go from an array to an ArrayList for the same reason. The cast of
     * libraryActionMode to Parcelable is checked at runtime and throws ClassCastException if the
     * value does not implement it. The result comes back under REQUEST_CODE_ISSUES_BY_TITLE.
     */
    override fun navigateToTitleIssues(groupedIssues: Array<GroupedIssueView>, libraryActionMode: LibraryActionMode, vararg imageViews: Any) {
        val intent = Intent(activity.get(), MyLibraryIssuesByTitleActivity::class.java)
        intent.putParcelableArrayListExtra("GROUPED_ISSUES_EXTRA", ArrayList(groupedIssues.toList()))
        intent.putExtra("ActionMode", libraryActionMode as android.os.Parcelable)
        activity.get()?.startActivityForResult(intent, REQUEST_CODE_ISSUES_BY_TITLE)
    }

    /**
     * Builds the custom fields attached to a support request, each pairing a fixed numeric field
     * id from 1 to 16 with one value. Field 1 holds the same formatted app title that
     * navigateToHelp uses as the request subject (app name, app version and core version through
     * the zendesk_title_app format), and field 2 holds the brand string. The rest copy
     * DeviceMetadata values one to one, so the app and core versions appear inside field 1 and
     * again on their own in fields 7 and 8.
     */
    private fun getZendeskAdditionalInfo(context: Context, deviceMetadata: DeviceMetadata): List<CustomField> {
        val customFields = mutableListOf<CustomField>()
        customFields.add(CustomField(1, context.getString(R.string.zendesk_title_app, context.getString(R.string.application_name), deviceMetadata.appVersion, deviceMetadata.coreVersion)))
        customFields.add(CustomField(2, context.getString(R.string.zendesk_brand)))
        customFields.add(CustomField(3, deviceMetadata.appName))
        customFields.add(CustomField(4, deviceMetadata.platform))
        customFields.add(CustomField(5, deviceMetadata.deviceModel))
        customFields.add(CustomField(6, deviceMetadata.androidVersion))
        customFields.add(CustomField(7, deviceMetadata.appVersion))
        customFields.add(CustomField(8, deviceMetadata.coreVersion))
        customFields.add(CustomField(9, deviceMetadata.batteryLevel))
        customFields.add(CustomField(10, deviceMetadata.totalSpace))
        customFields.add(CustomField(11, deviceMetadata.freeSpace))
        customFields.add(CustomField(12, deviceMetadata.networkType))
        customFields.add(CustomField(13, deviceMetadata.userId))
        customFields.add(CustomField(14, deviceMetadata.email))
        customFields.add(CustomField(15, deviceMetadata.countryCode))
        customFields.add(CustomField(16, deviceMetadata.language))

        return customFields
    }

    /**
     * Builds search tags for a support request. Each variable part is lowercased with the default
     * locale and has its spaces replaced by underscores. For example, platform "Android Phone",
     * brand "My Brand", app version "5.2" and core version "3.1 beta" give
     * "app_version_android_phone_my_brand_5.2 (3.1_beta)". The core version sits in parentheses
     * after a literal space, which is not replaced.
     */
    private fun getZendeskTags(context: Context, deviceMetadata: DeviceMetadata): List<String> {
        val zendeskTags = mutableListOf<String>()
        zendeskTags.add("app_version_${deviceMetadata.platform.lowercase(Locale.getDefault()).replace(" ", "_")}_${context.getString(R.string.zendesk_brand).lowercase(Locale.getDefault()).replace(" ", "_")}_${deviceMetadata.appVersion.lowercase(Locale.getDefault()).replace(" ", "_")} (${deviceMetadata.coreVersion.lowercase(Locale.getDefault()).replace(" ", "_")})")
        zendeskTags.add("device_android_${deviceMetadata.deviceModel.lowercase(Locale.getDefault()).replace(" ", "_")}")
        zendeskTags.add("os_android_${deviceMetadata.androidVersion.lowercase(Locale.getDefault()).replace(" ", "_")}")
        zendeskTags.add("lan_${deviceMetadata.language.lowercase(Locale.getDefault()).replace(" ", "_")}")
        zendeskTags.add("system_android")

        // The publisher, publication and publisher-name tags are added only when their metadata
        // strings are non-empty. Publisher "31" becomes the tag "publisher31" with no separator. A
        // non-empty publisher name adds the fixed tag shown below, not the name itself.
        if (deviceMetadata.publisherId.isNotEmpty()) {
            zendeskTags.add("publisher${deviceMetadata.publisherId}")
        }

        if (deviceMetadata.publicationId.isNotEmpty()) {
            zendeskTags.add("pubid${deviceMetadata.publicationId}")
        }

        if (deviceMetadata.publisherName.isNotEmpty()) {
            zendeskTags.add("BAX")
        }
        // Authentication option strings are appended as given, without the lowercasing and
        // underscore treatment applied above.
        zendeskTags.addAll(deviceMetadata.authOptions)

        return zendeskTags
    }

    /**
     * Sets up the support SDK and opens its help center. The order matters: Support.init takes the
     * Zendesk instance, so Zendesk has to be initialised first, and the identity is set before any
     * help screen is shown.
     */
    override fun navigateToHelp(deviceMetadataView: DeviceMetadata) {
        // Zendesk application and client ids are stored encrypted in the resources
        activity.get()?.let {
            // Runs only while the activity is still reachable. The application id and OAuth client
            // id pass through StringUtils2.decrypt before use, while the help-center URL is used
            // as stored.
            Zendesk.INSTANCE.init(it,
                    it.getString(R.string.zendesk_url),
                    StringUtils2.decrypt(it.getString(R.string.zendesk_application_id)),
                    StringUtils2.decrypt(it.getString(R.string.zendesk_oauth_client_id)))
        }
        Support.INSTANCE.init(Zendesk.INSTANCE)

        // A non-empty email becomes the identity's email identifier, so requests can be tied to
        // that address. Otherwise a fully anonymous identity with no identifier is used.
        val identity = if (deviceMetadataView.email.isNotEmpty()) {
            val identityBuilder = AnonymousIdentity.Builder()
            identityBuilder.withEmailIdentifier(deviceMetadataView.email)
            identityBuilder.build()
        } else {
            AnonymousIdentity.Builder().build()
        }
        Zendesk.INSTANCE.setIdentity(identity)

        // Each entry of the zendesk_category_list string array is parsed with toLong, so "12"
        // becomes 12L, and a non-numeric entry throws NumberFormatException. If the activity is
        // gone the array is null and the id list stays empty.
        val categoryIds = activity.get()?.applicationContext?.resources?.getStringArray(R.array.zendesk_category_list)
        val articleIds = mutableListOf<Long>()
        categoryIds?.forEach {
            articleIds.add(it.toLong())
        }
        // Configuration for the contact-us request screen. Its subject repeats the formatted app
        // title, and it carries the custom fields and tags built above, so a request sent from the
        // help center includes the device metadata.
        val contactUsScreenRequestUiConfig = activity.get()?.let {
            RequestActivity.builder().withRequestSubject(it.getString(R.string.zendesk_title_app, it.getString(R.string.application_name), deviceMetadataView.appVersion, deviceMetadataView.coreVersion))
                    .withCustomFields(getZendeskAdditionalInfo(it, deviceMetadataView))
                    .withTags(getZendeskTags(it, deviceMetadataView))
                    .config()
        }
        // Article screen configuration. The contact-us button on both the article screen and the
        // help-center screen follows the same zendesk_show_contact_us boolean resource.
        val viewArticleUiConfig = activity.get()?.run {
            ViewArticleActivity.builder()
                    .withContactUsButtonVisible(resources.getBoolean(R.bool.zendesk_show_contact_us))
                    .config()
        }

        // Opens the help center filtered to the parsed category ids and the configured label, and
        // hands over both screen configurations so the screens opened from it use them. Inside
        // run, this is the activity.
        activity.get()?.run {
            HelpCenterActivity.builder()
                    .withArticlesForCategoryIds(articleIds)
                    .withContactUsButtonVisible(resources.getBoolean(R.bool.zendesk_show_contact_us))
                    .withLabelNames(activity.get()?.getString(R.string.zendesk_label))
                    .show(this, contactUsScreenRequestUiConfig, viewArticleUiConfig)
        }
    }

    /**
     * Opens a chooser over the apps that handle ACTION_SEND for an email to the contact address.
     * The device metadata text is the body, and the same formatted string serves as both the
     * subject and the chooser title.
     */
    override fun navigateToContactUsEmail(deviceMetadataContent: String) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.get()?.getString(R.string.contact_us_email)))
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.get()?.run { getString(R.string.send_email_dialog, activity.get()?.getString(R.string.application_name)) })
            intent.type = "text/html"
            intent.putExtra(Intent.EXTRA_TEXT, deviceMetadataContent)
            activity.get()?.startActivity(Intent.createChooser(intent, activity.get()?.run { getString(R.string.send_email_dialog, activity.get()?.getString(R.string.application_name)) }))
        } catch (e: ActivityNotFoundException) {
            // Raised when startActivity finds no activity for the intent. The user sees a generic
            // error toast instead of a crash.
            Log.w(TAG, "ActivityNotFoundException ", e)
            Toast.makeText(activity.get(), R.string.unexpected_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Appends the device metadata query to any query already in the contact_us_url resource and
     * opens the result in the in-app web view. If the stored query is "lang=en" and
     * deviceMetadataQuery is "os=android", the final query is "lang=en&os=android"; with no stored
     * query it is just "os=android". The !! throws NullPointerException if the activity is gone,
     * and a malformed resource URL makes URI throw URISyntaxException.
     */
    override fun navigateToContactUsUrl(deviceMetadataQuery: String) {
        val uri = URI(activity.get()?.getString(R.string.contact_us_url)!!)
        val query = uri.query ?: ""
        val sb = StringBuilder(query)
        // The separator is added only when a query already exists, so the result never starts with
        // '&'.
        if (sb.isNotEmpty()) {
            sb.append('&')
        }
        sb.append(deviceMetadataQuery)
        // The five-argument URI constructor rebuilds the URL from its parts and quotes characters
        // that are not legal in a query. Metadata values with spaces are therefore percent-encoded
        // instead of breaking the URL.
        val contactUsUrl = URI(uri.scheme, uri.authority, uri.path, sb.toString(), uri.fragment).toString()
        val intent = Intent(activity.get(), WebViewActivity::class.java)
        intent.putExtra("EXTRA_TITLE", activity.get()?.getString(R.string.contact_us_item))
        intent.putExtra("EXTRA_URL", contactUsUrl)
        // The screen tracking name is the legal analytics string, shared with the legal web pages
        // further down.
        intent.putExtra("EXTRA_SCREEN_TRACK_NAME", activity.get()?.getString(R.string.an_legal))
        activity.get()?.startActivity(intent)
    }

    /**
     * Goes through HomeActivity rather than opening the issue directly. The page, article and
     * source screen extras are put only when non-null, so an absent key means the value was not
     * given.
     */
    override fun navigateToMagazineProfileOrOpenIssue(publicationId: Int, issueId: Int, pageIndex: Int?, articleId: Int?, sourceScreen: String?) {
        val intent = Intent(activity.get(), HomeActivity::class.java)
        intent.putExtra("ISSUE_ID", issueId)
        intent.putExtra("publication_id", publicationId)
        pageIndex?.let {
            intent.putExtra("PAGE_INDEX", it)
        }
        articleId?.let {
            intent.putExtra("ARTICLE_ID", it)
        }
        sourceScreen?.let {
            intent.putExtra("SOURCE_SCREEN", it)
        }
        activity.get()?.startActivity(intent)
        // Has to follow startActivity immediately to replace the default window animation with the
        // SDK fade in and fade out.
        activity.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * The reader opens the issue as the library opens it, downloading it first when the device does not
     * hold it yet (a purchase or checkout just made). The name, token and trial flag are not needed for that.
     */
    override fun navigateToMagazineReader(publicationId: Int, issueId: Int, publicationName: String, cmsToken: String?, isTrial: Boolean) {
        // Returns without doing anything when the activity is gone or its application is not the
        // app's own Application subclass, since the repository is reached through that
        // application's component.
        val app = activity.get()?.application as? CalnovoApplication ?: return
        // The failure toast uses the application as its context, so it does not depend on the
        // activity still being alive when the coroutine fails.
        launchCoroutine({ app.getApplicationComponent().calnovoSdkRepository().openReader(issueId) },
            onError = { Toast.makeText(app, R.string.unexpected_error, Toast.LENGTH_SHORT).show() })
    }

    /**
     * The story goes as the article to open; its place in the table of contents is not a page.
     */
    override fun navigateToTocStory(storyId: Int, issueId: Int, issueName: String, publicationId: Int, position: Int) {
        // Page index and source screen are passed as null, so navigateToMagazineProfileOrOpenIssue
        // leaves out PAGE_INDEX and SOURCE_SCREEN, and storyId travels as ARTICLE_ID.
        navigateToMagazineProfileOrOpenIssue(publicationId, issueId, null, storyId, null)
    }

    override fun navigateToUserProfile() {
        // Uses the literal request code 1001, so a caller that tells profile results apart must
        // check for that code.
        activity.get()?.startActivityForResult(Intent(activity.get(), UserProfileActivity::class.java), 1001)
    }

    /**
     * Started for a result under REQUEST_CODE_PURCHASE so the caller learns the outcome. A null
     * product is still put, as a null extra.
     */
    override fun navigateToPurchaseSummary(productPurchaseView: ProductItem?) {
        val intent = Intent(activity.get(), PurchaseConfirmationActivity::class.java)
        intent.putExtra("EXTRA_PRODUCT_PURCHASE", productPurchaseView)
        activity.get()?.startActivityForResult(intent, REQUEST_CODE_PURCHASE)
    }

    /**
     * Same screen and extra as navigateToPurchaseSummary, but started without a request code, so
     * no result comes back to the caller.
     */
    override fun navigateToAycrPurchaseSummary(productPurchaseView: ProductItem?) {
        val intent = Intent(activity.get(), PurchaseConfirmationActivity::class.java)
        intent.putExtra("EXTRA_PRODUCT_PURCHASE", productPurchaseView)
        activity.get()?.startActivity(intent)
    }

    /**
     * targetKey travels as a Long. The disclaimer screen is started plainly and returns no result.
     */
    override fun navigateToFreeTrialDisclaimerPage(targetKey: Long, isDeepLink: Boolean) {
        val intent = Intent(activity.get(), FreeTrialActivity::class.java)
        intent.putExtra("EXTRA_TARGET_KEY", targetKey)
        intent.putExtra("EXTRA_IS_DEEPLINK", isDeepLink)
        activity.get()?.startActivity(intent)
    }

    /**
     * Started for a result under REQUEST_CODE_THANK_YOU. appliedCampaignCode may be null and is
     * still put under its key.
     */
    override fun navigateToThankYouPage(result: OrderResultView, appliedCampaignCode: String?, isFreeTrial: Boolean) {
        val intent = Intent(activity.get(), ThankYouActivity::class.java)
        intent.putExtra("EXTRA_ORDER_RESULT_VIEW", result)
        intent.putExtra("EXTRA_APPLIED_CAMPAIGN_CODE", appliedCampaignCode)
        intent.putExtra("EXTRA_ORDER_FREE_TRIAL", isFreeTrial)
        activity.get()?.startActivityForResult(intent, REQUEST_CODE_THANK_YOU)
    }

    /**
     * No tab extra is set, so HomeActivity gets an intent with no extras.
     */
    override fun navigateToDefaultTab() {
        val intent = Intent(activity.get(), HomeActivity::class.java)
        activity.get()?.startActivity(intent)
        activity.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * All authentication routes share one activity, and the boolean extra set here (sign_up)
     * selects its mode; each of these routes sets exactly one such flag. The caller picks the
     * request code, which has to match the code it checks in onActivityResult.
     */
    override fun navigateToSignUpForResult(sourceScreen: String, requestCode: Int) {
        val intent = Intent(activity.get(), AuthenticationActivity::class.java)
        intent.putExtra("sign_up", true)
        intent.putExtra("sign_in_process_source_screen", sourceScreen)
        activity.get()?.startActivityForResult(intent, requestCode)
        activity.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * Same screen with the partial_sign_up flag. The source screen comes from the caller.
     */
    override fun navigateToFHPartialSignInForResult(sourceScreen: String, requestCode: Int) {
        val intent = Intent(activity.get(), AuthenticationActivity::class.java)
        intent.putExtra("partial_sign_up", true)
        intent.putExtra("sign_in_process_source_screen", sourceScreen)
        activity.get()?.startActivityForResult(intent, requestCode)
        activity.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * Deep-link variant: the source screen is read from the deep-link string resource instead of
     * being passed in.
     */
    override fun navigateToFHPartialSignInFromDeepLink(requestCode: Int) {
        val intent = Intent(activity.get(), AuthenticationActivity::class.java)
        intent.putExtra("partial_sign_up", true)
        val signUpSourceScreen = activity.get()?.resources?.getString(R.string.an_value_sign_up_source_screen_deeplink)
        intent.putExtra("sign_in_process_source_screen", signUpSourceScreen)
        activity.get()?.startActivityForResult(intent, requestCode)
        activity.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * Sign-up from a deep link that carries an email, passed on under "email". Of the
     * authentication routes, this is the only one that also sets EXTRA_IS_DEEPLINK.
     */
    override fun navigateToSignUpWithEmailDeepLink(email: String, requestCode: Int) {
        val intent = Intent(activity.get(), AuthenticationActivity::class.java)
        intent.putExtra("sign_up", true)
        val signUpSourceScreen = activity.get()?.resources?.getString(R.string.an_value_sign_up_source_screen_deeplink)
        intent.putExtra("sign_in_process_source_screen", signUpSourceScreen)
        intent.putExtra("email", email)
        intent.putExtra("EXTRA_IS_DEEPLINK", true)
        activity.get()?.startActivityForResult(intent, requestCode)
        activity.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * Uses the sign_in_url flag and takes the source screen from the deep-link resource, like the
     * other deep-link routes.
     */
    override fun navigateToFHSignInFromDeepLink(requestCode: Int) {
        val intent = Intent(activity.get(), AuthenticationActivity::class.java)
        intent.putExtra("sign_in_url", true)
        val signUpSourceScreen = activity.get()?.resources?.getString(R.string.an_value_sign_up_source_screen_deeplink)
        intent.putExtra("sign_in_process_source_screen", signUpSourceScreen)
        activity.get()?.startActivityForResult(intent, requestCode)
        activity.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * Campaign code and title may be null. The list identifier is already a String here, unlike
     * the Int ids that the category and recommendation routes convert.
     */
    override fun navigateToCampaignList(listId: String, listTitle: String?, campaignCode: String?, isDeepLink: Boolean) {
        val intent = Intent(activity.get(), CampaignIssueListActivity::class.java)
        intent.putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", listId)
        intent.putExtra("EXTRA_LIST_TITLE", listTitle)
        intent.putExtra("EXTRA_CAMPAIGN_CODE", campaignCode)
        intent.putExtra("EXTRA_IS_DEEPLINK", isDeepLink)
        activity.get()?.startActivityForResult(intent, 1011)
    }

    /**
     * Selects the sign_in_form mode with a request code chosen by the caller.
     */
    override fun navigateToSignInFormForResult(sourceScreen: String, requestCode: Int) {
        val intent = Intent(activity.get(), AuthenticationActivity::class.java)
        intent.putExtra("sign_in_form", true)
        intent.putExtra("sign_in_process_source_screen", sourceScreen)
        activity.get()?.startActivityForResult(intent, requestCode)
        activity.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * The privacy policy, terms of service and cancel-anytime pages open the same web view with
     * the legal notices title and the legal tracking name. They differ only in the URL the caller
     * passes.
     */
    override fun navigateToPrivacyPolicy(privacyPolicyUrl: String) {
        val intent = Intent(activity.get(), WebViewActivity::class.java)
        intent.putExtra("EXTRA_TITLE", activity.get()?.getString(R.string.legal_notices_item))
        intent.putExtra("EXTRA_URL", privacyPolicyUrl)
        intent.putExtra("EXTRA_SCREEN_TRACK_NAME", activity.get()?.getString(R.string.an_legal))
        activity.get()?.startActivity(intent)
    }

    override fun navigateToTermsOfService(termsOfServiceUrl: String) {
        val intent = Intent(activity.get(), WebViewActivity::class.java)
        intent.putExtra("EXTRA_TITLE", activity.get()?.getString(R.string.legal_notices_item))
        intent.putExtra("EXTRA_URL", termsOfServiceUrl)
        intent.putExtra("EXTRA_SCREEN_TRACK_NAME", activity.get()?.getString(R.string.an_legal))
        activity.get()?.startActivity(intent)
    }

    /**
     * Both title and URL come from string resources, and no screen tracking name is put, unlike
     * the legal pages.
     */
    override fun navigateToExternalUrl() {
        val intent = Intent(activity.get(), WebViewActivity::class.java)
        intent.putExtra("EXTRA_TITLE", activity.get()?.getString(R.string.external_url_title))
        intent.putExtra("EXTRA_URL", activity.get()?.getString(R.string.external_url))
        activity.get()?.startActivity(intent)
    }

    /**
     * Bundle purchase confirmation. It is started plainly, so unlike navigateToThankYouPage it
     * returns no result.
     */
    override fun navigateToAycrThankYouPage(
        result: OrderBundleResult,
        isFreeTrial: Boolean
    ) {
        val intent = Intent(activity.get(), BundleThankYouActivity::class.java)
        intent.putExtra("EXTRA_ORDER_BUNDLE_RESULT", result)
        intent.putExtra("EXTRA_ORDER_FREE_TRIAL", isFreeTrial)
        activity.get()?.startActivity(intent)
    }

    /**
     * Table of contents for one issue, identified by both its issue id and its publication id.
     */
    override fun navigateToTocList(issueId: Int, publicationId: Int) {
        val intent = Intent(activity.get(), TocListActivity::class.java)
        intent.putExtra("EXTRA_ISSUE_ID", issueId)
        intent.putExtra("EXTRA_PUBLICATION_ID", publicationId)
        activity.get()?.startActivity(intent)
    }

    override fun navigateToChangePassword() {
        val intent = Intent(activity.get(), ChangePasswordActivity::class.java)
        activity.get()?.startActivity(intent)
        activity.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * The cookies, CCPA and do-not-sell pages take their URLs from string resources rather than
     * from the caller.
     */
    override fun navigateToCookiesPolicy() {
        val intent = Intent(activity.get(), WebViewActivity::class.java)
        intent.putExtra("EXTRA_TITLE", activity.get()?.getString(R.string.legal_notices_item))
        intent.putExtra("EXTRA_URL", activity.get()?.getString(R.string.cookies_url))
        intent.putExtra("EXTRA_SCREEN_TRACK_NAME", activity.get()?.getString(R.string.an_legal))
        activity.get()?.startActivity(intent)
    }

    override fun navigateToOnboarding() {
        activity.get()?.startActivity(Intent(activity.get(), OnboardingActivity::class.java))
    }

    override fun navigateToFeaturedArticlesList() {
        val intent = Intent(activity.get(), FeaturedArticlesActivity::class.java)
        activity.get()?.startActivity(intent)
    }

    override fun navigateToInternationalStore() {
        val intent = Intent(activity.get(), InternationalStoresActivity::class.java)
        activity.get()?.startActivity(intent)
    }

    override fun navigateToThirdPartyLibraries() {
        val intent = Intent(activity.get(), ThirdPartyLibrariesActivity::class.java)
        activity.get()?.startActivity(intent)
    }

    override fun navigateToRestorePurchases() {
        val intent = Intent(activity.get(), RestorePurchaseActivity::class.java)
        activity.get()?.startActivityForResult(intent, REQUEST_CODE_RESTORE_PURCHASES)
    }

    override fun navigateToLegalInformation() {
        val intent = Intent(activity.get(), LegalInformationActivity::class.java)
        activity.get()?.startActivity(intent)
    }

    override fun navigateToCCPA() {
        val intent = Intent(activity.get(), WebViewActivity::class.java)
        intent.putExtra("EXTRA_TITLE", activity.get()?.getString(R.string.ccpa_title))
        intent.putExtra("EXTRA_URL", activity.get()?.getString(R.string.ccpa_url))
        intent.putExtra("EXTRA_SCREEN_TRACK_NAME", activity.get()?.getString(R.string.an_legal))
        activity.get()?.startActivity(intent)
    }

    override fun navigateToDoNotSellMyData() {
        val intent = Intent(activity.get(), WebViewActivity::class.java)
        intent.putExtra("EXTRA_TITLE", activity.get()?.getString(R.string.do_not_sell_data_title))
        intent.putExtra("EXTRA_URL", activity.get()?.getString(R.string.do_not_sell_data_url))
        intent.putExtra("EXTRA_SCREEN_TRACK_NAME", activity.get()?.getString(R.string.an_legal))
        activity.get()?.startActivity(intent)
    }

    override fun navigateToCancelAnytime(cancelAnytimeUrl: String) {
        val intent = Intent(activity.get(), WebViewActivity::class.java)
        intent.putExtra("EXTRA_TITLE", activity.get()?.getString(R.string.legal_notices_item))
        intent.putExtra("EXTRA_URL", cancelAnytimeUrl)
        intent.putExtra("EXTRA_SCREEN_TRACK_NAME", activity.get()?.getString(R.string.an_legal))
        activity.get()?.startActivity(intent)
    }

    /**
     * Uses the literal request code 1012, which differs from the 1011 shared by the issue lists.
     */
    override fun navigateToSyncLibrary() {
        val intent = Intent(activity.get(), SyncLibraryActivity::class.java)
        activity.get()?.startActivityForResult(intent, 1012)
    }

    /**
     * The Int list id is sent as a String, so 5 becomes "5", matching the key type the other
     * issue-list routes use.
     */
    override fun navigateToRecommendationsIssueList(title: String, listId: Int) {
        val intent = Intent(activity.get(), RecommendedIssuesListActivity::class.java)
        intent.putExtra("EXTRA_LIST_TITLE", title)
        intent.putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", listId.toString())
        activity.get()?.startActivityForResult(intent, 1011)
    }

    /**
     * Opens the sign-in web page in its own activity at the caller's URL. The caller's source
     * screen, which may be null, is reused as the screen tracking name.
     */
    override fun navigateToFhAuthentication(fhSignInUrl: String, sourceScreen: String?, requestCode: Int) {
        val intent = Intent(activity.get(), FhLoginActivity::class.java)
        intent.putExtra("EXTRA_TITLE", activity.get()?.getString(R.string.authentication_sign_in_tab))
        intent.putExtra("EXTRA_URL", fhSignInUrl)
        intent.putExtra("EXTRA_SCREEN_TRACK_NAME", sourceScreen)
        activity.get()?.startActivityForResult(intent, requestCode)
        activity.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * The access token goes to the authentication activity under AUTH0_AUTHENTICATION_KEY.
     * overridePendingTransition(0, 0) turns off the window animation, so the hand-off is not
     * animated.
     */
    override fun navigateToPlingAuthentication(accessToken: String, requestCode: Int) {
        val activity = activity.get()
        val intent = Intent(activity, Auth0AuthenticationActivity::class.java)
        intent.putExtra("AUTH0_AUTHENTICATION_KEY", accessToken)
        activity?.startActivityForResult(intent, requestCode)
        activity?.overridePendingTransition(0, 0)
    }

    /**
     * Same sign_in_form mode as navigateToSignInFormForResult, except that the caller does not
     * choose the request code.
     */
    override fun navigateToGigyaSignInFormForResult(sourceScreen: String) {
        val intent = Intent(activity.get(), AuthenticationActivity::class.java)
        intent.putExtra("sign_in_form", true)
        intent.putExtra("sign_in_process_source_screen", sourceScreen)
        // The request code here is fixed at REQUEST_CODE_AUTHENTICATION_ACTIVITY (1001), the same
        // one used for the user profile, so results from both arrive under one code.
        activity.get()?.startActivityForResult(intent, REQUEST_CODE_AUTHENTICATION_ACTIVITY)
        activity.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * Adds namesFields, passed through from the caller, to the sign_up mode, and uses the same
     * fixed authentication request code as the sign-in form route above.
     */
    override fun navigateToGigyaSignUpForResult(sourceScreen: String, namesFields: Boolean) {
        val intent = Intent(activity.get(), AuthenticationActivity::class.java)
        intent.putExtra("sign_up", true)
        intent.putExtra("sign_in_process_source_screen", sourceScreen)
        intent.putExtra("namesFields", namesFields)
        activity.get()?.startActivityForResult(intent, REQUEST_CODE_AUTHENTICATION_ACTIVITY)
        activity.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * Opens home on the shop tab. The extra's value is the menu item's resource id.
     */
    override fun navigateToHome() {
        val intent = Intent(activity.get(), HomeActivity::class.java)
        intent.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_shop)
        activity.get()?.startActivity(intent)
        activity.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * Shop tab plus the issue id and the featured article id, both as Int extras.
     */
    override fun navigateToHomeAndOpenFeaturedArticle(issueId: Int, featuredArticleId: Int) {
        val intent = Intent(activity.get(), HomeActivity::class.java)
        intent.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_shop)
        intent.putExtra("ISSUE_ID", issueId)
        intent.putExtra("FEATURED_ARTICLE_ID", featuredArticleId)
        activity.get()?.startActivity(intent)
        activity.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * Puts only publication_id, the key navigateToMagazineProfileOrOpenIssue sets together with
     * ISSUE_ID. Here no tab or issue extra comes with it.
     */
    override fun navigateToHomeAndOpenSubscriptionDialog(publicationId: Int) {
        val intent = Intent(activity.get(), HomeActivity::class.java)
        intent.putExtra("publication_id", publicationId)
        activity.get()?.startActivity(intent)
        activity.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    override fun navigateToHomeAndSelectAccountTab() {
        val intent = Intent(activity.get(), HomeActivity::class.java)
        intent.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_account)
        activity.get()?.startActivity(intent)
        activity.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * Sets ACTION_SEARCH and stores the query under SearchManager.QUERY, the standard key for
     * search intents, next to the search tab id.
     */
    override fun navigateToHomeAndSelectSearchTab(searchParam: String) {
        val intent = Intent(activity.get(), HomeActivity::class.java)
        intent.action = Intent.ACTION_SEARCH
        intent.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_search)
        intent.putExtra(SearchManager.QUERY, searchParam)
        activity.get()?.startActivity(intent)
        activity.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    override fun navigateToHomeAndSelectExploreTab() {
        val intent = Intent(activity.get(), HomeActivity::class.java)
        intent.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_explore)
        activity.get()?.startActivity(intent)
        activity.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * The library and shop tab routes forward the caller's request code as an ordinary
     * REQUEST_CODE extra, because startActivity here sends no result back.
     */
    override fun navigateToHomeAndSelectLibraryTab(requestCode: Int) {
        val intent = Intent(activity.get(), HomeActivity::class.java)
        intent.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_read)
        intent.putExtra("REQUEST_CODE", requestCode)
        activity.get()?.startActivity(intent)
        activity.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    override fun navigateToHomeAndSelectShopTab(requestCode: Int) {
        val intent = Intent(activity.get(), HomeActivity::class.java)
        intent.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_shop)
        intent.putExtra("REQUEST_CODE", requestCode)
        activity.get()?.startActivity(intent)
        activity.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * Sets the view's transitionName to the same string it passes as the target name, so the
     * shared element matches by one name on both sides. A sharedView that is not a View starts the
     * cover screen without a transition.
     */
    override fun navigateToIssueCover(sharedView: Any, publicationName: String?, issueCoverImage: String?) {
        val activity = activity.get()
        val intent = Intent(activity, IssueCoverActivity::class.java)
        intent.putExtra("COVER_EXTRA_PUBLICATION_NAME", publicationName)
        intent.putExtra("COVER_EXTRA_ISSUE_COVER_IMAGE", issueCoverImage)

        if (sharedView is View) {
            sharedView.transitionName = activity?.getString(R.string.issue_detail_transition)
            val options = ActivityOptions.makeSceneTransitionAnimation(activity, sharedView, activity?.getString(R.string.issue_detail_transition))
            activity?.startActivity(intent, options.toBundle())
        } else {
            activity?.startActivity(intent)
        }
    }

    /**
     * Passes the detail view whole as one extra. It is started plainly and returns no result.
     */
    override fun navigateToIssueMoreDetail(issueDetailView: IssueDetailView) {
        val activity = activity.get()
        val intent = Intent(activity, IssueMoreInfoActivity::class.java)
        intent.putExtra("COVER_EXTRA_ISSUE_DETAIL", issueDetailView)
        activity?.startActivity(intent)
    }

    /**
     * Plain sign_in mode with an optional custom title. Both the title and the source screen may
     * be null.
     */
    override fun navigateToSignInForResult(title: String?, sourceScreen: String?, requestCode: Int) {
        val intent = Intent(activity.get(), AuthenticationActivity::class.java)
        intent.putExtra("sign_in", true)
        intent.putExtra("sign_in_title", title)
        intent.putExtra("sign_in_process_source_screen", sourceScreen)
        activity.get()?.startActivityForResult(intent, requestCode)
        activity.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * Tries the market scheme first for this package's store listing. The package name comes from
     * the application context, so it is the installed app's own id.
     */
    override fun navigateToPlayStore() {
        val appPackageName = activity.get()?.applicationContext?.packageName
        try {
            activity.get()?.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")
                    ))
        } catch (e: android.content.ActivityNotFoundException) {
            // No store app installed: open the store page in the browser instead
            activity.get()?.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    ))
        }
    }

    /**
     * Opens the payment summary for a result under the caller's request code, tagged with the
     * source screen.
     */
    override fun navigateToPaymentSummary(sourceScreen: String, requestCode: Int) {
        val intent = Intent(activity.get(), PaymentSummaryActivity::class.java)
        intent.putExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN", sourceScreen)
        activity.get()?.startActivityForResult(intent, requestCode)
    }

    /**
     * Plain start of the add-payment screen with no extras, unlike the for-result variant below,
     * which sets the profile action and the source screen.
     */
    fun navigateToPaymentInformation() {
        val intent = Intent(activity.get(), AddPaymentMethodActivity::class.java)
        activity.get()?.startActivity(intent)
    }

    /**
     * profileAction travels as an Int, and the result comes back under REQUEST_CODE_PAYMENT_INFO.
     */
    override fun navigateToPaymentInformationForResult(profileAction: Int, sourceScreen: String?) {
        val intent = Intent(activity.get(), AddPaymentMethodActivity::class.java)
        intent.putExtra("EXTRA_PARAM_PAYMENT_PROFILE_ACTION", profileAction)
        intent.putExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN", sourceScreen)
        activity.get()?.startActivityForResult(intent, REQUEST_CODE_PAYMENT_INFO)
    }

    /**
     * Started for a result under REQUEST_CODE_PREFERENCES.
     */
    override fun navigateToPreferences() {
        val intent = Intent(activity.get(), PreferencesActivity::class.java)
        activity.get()?.startActivityForResult(intent, REQUEST_CODE_PREFERENCES)
    }

    override fun navigateToEmailNotificationPreferences() {
        val activity = activity.get()
        val intent = Intent(activity, NotificationPreferencesActivity::class.java)
        activity?.startActivity(intent)
    }

    /**
     * Only classification 0 gets the recent-issues title; any other value, such as 1 or 2, gets
     * the special-issues title. The classification is also passed on unchanged, and the list id
     * goes as a String.
     */
    override fun navigateToPublicationIssueList(classification: Int, listId: Int) {
        val activity = activity.get()
        val intent = Intent(activity, PublicationIssueListActivity::class.java)
        val listTitle = activity?.getString(if (classification == 0)
            R.string.recent_issues
        else
            R.string.special_issues)
        intent.putExtra("EXTRA_LIST_TITLE", listTitle)
        intent.putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", listId.toString())
        intent.putExtra("EXTRA_ISSUE_CLASSIFICATION", classification)
        activity?.startActivityForResult(intent, 1011)
    }

    /**
     * All issue-detail routes end here. They always target MagazineProfileActivity with request
     * code REQUEST_CODE_MAGAZINE_PROFILE (1011), which lets the caller's result handling treat
     * them alike.
     */
    private fun navigateIssueDetail(sharedView: Any?, bundle: Bundle) {
        // The bundle is copied into the intent's extras in one step, so every key the callers set
        // reaches MagazineProfileActivity unchanged.
        val intent = Intent(activity.get(), MagazineProfileActivity::class.java)
        intent.putExtras(bundle)
        // As in navigateToIssueCover, the view's transitionName is set to the target name before
        // the options are built, so both sides use one name.
        if (sharedView is View) {
            val activity = activity.get()
            sharedView.transitionName = activity?.getString(R.string.issue_detail_transition)
            val options = ActivityOptions.makeSceneTransitionAnimation(activity, sharedView, activity?.getString(R.string.issue_detail_transition))
            activity?.startActivityForResult(intent, REQUEST_CODE_MAGAZINE_PROFILE, options.toBundle())
        } else {
            activity.get()?.startActivityForResult(intent, REQUEST_CODE_MAGAZINE_PROFILE)
        }
    }

    /**
     * Hands the deep-link string to DeepLinkActivity as intent data. Uri.parse does not validate
     * its input, so a malformed string still produces a Uri.
     */
    override fun navigateToDeepLinkActivity(deeplink: String) {
        val uri = Uri.parse(deeplink)
        val intent = Intent(activity.get(), DeepLinkActivity::class.java)
        intent.data = uri
        activity.get()?.startActivity(intent)
    }

    /**
     * Offers the URL as plain text to any app that accepts ACTION_SEND, through a chooser titled
     * with the share_message string.
     */
    fun shareIssue(url: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, url)
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, activity.get()?.getString(R.string.share_message))
        activity.get()?.startActivity(shareIntent)
    }
}
