package app.navigation

import app.device.DeviceMetadata
import app.library.BookmarkGroupView
import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView
import app.library.LibraryActionMode
import app.navigation.NavigatorConstants.REQUEST_CODE_AUTHENTICATION_ACTIVITY
import app.subscription.IssueDetailView
import app.subscription.IssueView
import app.subscription.OrderBundleResult
import app.subscription.OrderResultView
import app.subscription.ProductItem

/**
 * This interface defines an abstraction for navigations in the app.
 */
interface Navigator {

    /**
     * This method will back to the previous screen, where user was before (with a result).
     */
    fun closeScreen(resultCode: Int? = null)

    /**
     * This method navigates to a UI that will take care of the authentication (sign
     * in flow or sign up flow), showing the given title and recording the source screen.
     */
    fun navigateToSignInForResult(title: String?, sourceScreen: String?, requestCode: Int =
            REQUEST_CODE_AUTHENTICATION_ACTIVITY)

    /**
     * Sign-in and sign-up flows default to the same request code, so a result handler cannot tell
     * them apart by code alone.
     */
    fun navigateToSignUpForResult(sourceScreen: String, requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)

    fun navigateToGigyaSignInFormForResult(sourceScreen: String)

    fun navigateToGigyaSignUpForResult(sourceScreen: String, namesFields: Boolean = false)

    fun navigateToSignInFormForResult(
            sourceScreen: String,
            requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY
    )

    fun navigateToSignUpWithEmailDeepLink(email: String, requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)

    /**
     * profileAction has no default here, and sourceScreen may be null.
     */
    fun navigateToPaymentInformationForResult(
            profileAction: Int,
            sourceScreen: String?
    )

    fun navigateToPaymentSummary(sourceScreen: String, requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)

    /**
     * This methods navigates to a UI that will take care of rendering the featured article views.
     */
    fun navigateToFeaturedArticlesList()

    fun navigateToCategoryIssueList(categoryId: Int,
                                    categoryTitle: String,
                                    isDeepLink: Boolean = false)

    /**
     * Same as the overload above, plus a view argument typed as Any.
     */
    fun navigateToCategoryIssueList(sharedView: Any?,
                                    categoryId: Int,
                                    categoryTitle: String,
                                    isDeepLink: Boolean = false)

    /**
     * This method navigates to the home screen.
     */
    fun navigateToHome()

    /**
     * This method navigates to the home screen and opens
     * the subscription dialog.
     */
    fun navigateToHomeAndOpenSubscriptionDialog(publicationId: Int)

    /**
     * This method navigates to the home screen and selects the account tab.
     */
    fun navigateToHomeAndSelectAccountTab()

    /**
     * This method navigates to the home screen and selects the library tab.
     */
    fun navigateToHomeAndSelectLibraryTab(requestCode: Int = -1)

    /**
     * Defaults to -1 rather than a NavigatorConstants code, so no result code is implied unless
     * the caller passes one.
     */
    fun navigateToHomeAndSelectShopTab(requestCode: Int = -1)

    /**
     * This method navigates to the home screen and selects the search tab.
     */
    fun navigateToHomeAndSelectSearchTab(searchQuery: String)

    /**
     * This method navigates to the external page
     */
    fun navigateToExternalUrl()

    /**
     * This method navigates to the Explore Tab
     */
    fun navigateToHomeAndSelectExploreTab()

    /**
     * This method navigates to the UIs related featured articles.
     */
    fun navigateToHomeAndOpenFeaturedArticle(
            issueId: Int,
            featuredArticleId: Int
    )

    /**
     * This method navigates to the Default Tab
     */
    fun navigateToDefaultTab()

    /**
     * Page index, article and source screen are optional and default to null.
     */
    fun navigateToMagazineProfileOrOpenIssue(publicationId: Int, issueId: Int,
                                             pageIndex: Int? = null, articleId: Int? = null, sourceScreen: String? = null)

    /**
     * Opens the issue in the reader, through the library tab of home.
     */
    fun navigateToMagazineReader(publicationId: Int, issueId: Int, publicationName: String, cmsToken: String?, isTrial: Boolean)

    /**
     * Opens one story of the issue's table of contents in the reader, through the library tab of home.
     */
    fun navigateToTocStory(storyId: Int, issueId: Int, issueName: String, publicationId: Int, position: Int)

    fun navigateToCampaignList(listId: String, listTitle: String?, campaignCode: String?, isDeepLink: Boolean = false)

    fun navigateToIssueList(issueListIdentifier: String, issueListName: String?, issueListType: String?, listViewTypeId: Int, isDeepLink: Boolean = false)

    /**
     * sortBy is defaulted but listViewTypeId after it is not, so omitting sortBy needs
     * a named listViewTypeId; otherwise the five-argument call resolves to the overload above.
     */
    fun navigateToIssueList(issueListIdentifier: String, issueListName: String?, issueListType: String?, sortBy: String? = null, listViewTypeId: Int, isDeepLink: Boolean = false)

    fun navigateToIssueCover(sharedView: Any, publicationName: String?,
                             issueCoverImage: String?)

    /**
     * Distinguished from the publication-only form below by the extra issueId Int; passing
     * only a publication id and source screen selects that overload.
     */
    fun navigateToIssueDetail(issueId: Int, publicationId: Int, sourceScreen: String, isDeepLink: Boolean = false)

    fun navigateToIssueDetail(sharedView: Any?, issueView: IssueView,
                              sourceScreen: String, isDeepLink: Boolean = false)

    fun navigateToIssueDetail(publicationId: Int, sourceScreen: String, isDeepLink: Boolean = false)

    /**
     * Same parameters as navigateToIssueDetail with a view, but asks for a result back.
     */
    fun navigateToIssueDetailForResult(sharedView: Any?, issueView: IssueView,
                                       sourceScreen: String, isDeepLink: Boolean = false)

    fun navigateToIssueDetailWithinCampaign(sharedView: Any, issueView: IssueView, campaignCode: String,
                                            sourceScreen: String?)

    fun navigateToIssueMoreDetail(issueDetailView: IssueDetailView)

    fun navigateToDoNotSellMyData()

    fun navigateToCookiesPolicy()

    fun navigateToThirdPartyLibraries()

    fun navigateToInternationalStore()

    fun navigateToOnboarding()

    fun navigateToChangePassword()

    fun navigateToUserProfile()

    fun navigateToSyncLibrary()

    fun navigateToPreferences()

    fun navigateToEmailNotificationPreferences()

    fun navigateToHowTo()

    fun navigateToContactUsEmail(deviceMetadataContent: String)

    fun navigateToCCPA()

    fun navigateToHelp(metadata: DeviceMetadata)

    fun navigateToLegalInformation()

    fun navigateToContactUsUrl(deviceMetadataQuery: String)

    fun navigateToPrivacyPolicy(url: String)

    fun navigateToTermsOfService(url: String)

    fun navigateToRestorePurchases()

    fun navigateToPlingAuthentication(idToken: String, requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)

    fun navigateToAycrPurchaseSummary(product: ProductItem?)

    fun navigateToPurchaseSummary(product: ProductItem?)

    fun navigateToThankYouPage(result: OrderResultView, appliedCampaignCode: String?, isFreeTrial: Boolean)

    /**
     * imageViews is a vararg of Any and may be empty.
     */
    fun navigateToTitleIssues(
            groupedIssues: Array<GroupedIssueView>,
            libraryActionMode: LibraryActionMode,
            vararg imageViews: Any

    )

    fun navigateToPublicationIssueList(classification: Int, listId: Int)

    fun navigateToRecommendationsIssueList(title: String, listId: Int)

    fun navigateToTocList(issueId: Int, publicationId: Int)

    fun navigateToAycrThankYouPage(
            orderBundleViewModel: OrderBundleResult,
            isTrial: Boolean)

    /**
     * sourceScreen may be null; the request code still defaults to the authentication code.
     */
    fun navigateToFhAuthentication(fhSignInUrl: String, sourceScreen: String?, requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)

    fun navigateToDeepLinkActivity(deepLink: String)

    fun navigateToUrl(url: String)

    fun navigateToPlayStore()

    fun navigateToCancelAnytime(cancelAnytimeUrl: String)

    fun navigateToFreeTrialDisclaimerPage(targetKey: Long, isDeepLink: Boolean = false)

    fun navigateBookmarksByTitle( publicationId: Int, publicationName: String, groupedBookmarks: List<BookmarkGroupView>)

    fun navigateToFHSignInFromDeepLink(requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)

    fun navigateToFHPartialSignInFromDeepLink(requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)

    fun navigateToFHPartialSignInForResult(sourceScreen: String, requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)
}
