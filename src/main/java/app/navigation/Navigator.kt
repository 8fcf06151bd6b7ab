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
     * in flow or sign up flow) setting the email passed as parameter as the email.
     */
    fun navigateToSignInForResult(email: String?, firstName: String?, requestCode: Int =
            REQUEST_CODE_AUTHENTICATION_ACTIVITY)

    /**
     * Sign-in and sign-up flows default to the same request code, so a result handler cannot tell
     * them apart by code alone.
     */
    fun navigateToSignUpForResult(email: String, requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)

    fun navigateToGigyaSignInFormForResult(email: String)

    fun navigateToGigyaSignUpForResult(email: String, cameFromIdl: Boolean = false)

    fun navigateToSignInFormForResult(
            email: String,
            requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY
    )

    fun navigateToSignUpWithEmailDeepLink(email: String, requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)

    /**
     * requestCode has no default here, and billingId may be null.
     */
    fun navigateToPaymentInformationForResult(
            requestCode: Int,
            billingId: String?
    )

    fun navigateToPaymentSummary(email: String, requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)

    /**
     * This methods navigates to a UI that will take care of rendering the featured article views.
     */
    fun navigateToFeaturedArticlesList()

    fun navigateToCategoryIssueList(categoryId: Int,
                                    categoryTitle: String,
                                    cameFromHome: Boolean = false)

    /**
     * Same as the overload above, plus a view argument typed as Any.
     */
    fun navigateToCategoryIssueList(view: Any?,
                                    categoryId: Int,
                                    categoryTitle: String,
                                    cameFromHome: Boolean = false)

    /**
     * This method navigates to the home screen.
     */
    fun navigateToHome()

    /**
     * This method navigates to the home screen and opens
     * the subscription dialog.
     */
    fun navigateToHomeAndOpenSubscriptionDialog(issueId: Int)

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
            featuredArticleId: Int,
            featuredArticleSectionId: Int
    )

    /**
     * This method navigates to the Default Tab
     */
    fun navigateToDefaultTab()

    /**
     * Publication, section and isFromGigya are optional and default to null; isFromGigya is a
     * String, not a Boolean.
     */
    fun navigateToMagazineProfileOrOpenIssue(magazineId: Int, issueId: Int,
                                             publicationId: Int? = null, sectionId: Int? = null, isFromGigya: String? = null)

    /**
     * Opens the issue in the reader, through the library tab of home.
     */
    fun navigateToMagazineReader(publicationId: Int, issueId: Int, publicationName: String, cmsToken: String?, isTrial: Boolean)

    /**
     * Opens one story of the issue's table of contents in the reader, through the library tab of home.
     */
    fun navigateToTocStory(storyId: Int, issueId: Int, issueName: String, publicationId: Int, position: Int)

    fun navigateToCampaignList(title: String, id: String?, redirectAlias: String?, cameFromHome: Boolean = false)

    fun navigateToIssueList(title: String, id: String?, redirectAlias: String?, attachedCampaignID: Int, cameFromHome: Boolean = false)

    /**
     * categoryId is defaulted but attachedCampaignID after it is not, so omitting categoryId needs
     * a named attachedCampaignID; otherwise the five-argument call resolves to the overload above.
     */
    fun navigateToIssueList(title: String, id: String?, redirectAlias: String?, categoryId: String? = null, attachedCampaignID: Int, cameFromHome: Boolean = false)

    fun navigateToIssueCover(view: Any, redirectAlias: String?,
                             categoryId: String?)

    /**
     * Distinguished from the two-id form below by the extra categoryId Int; passing only an id and
     * alias selects that overload.
     */
    fun navigateToIssueDetail(id: Int, categoryId: Int, redirectAlias: String, isFromPlingNotification: Boolean = false)

    fun navigateToIssueDetail(sharedView: Any?, issueView: IssueView,
                              sourceScreen: String, isDeepLink: Boolean = false)

    fun navigateToIssueDetail(id: Int, redirectAlias: String, openPurchaseOptions: Boolean = false)

    /**
     * Same parameters as navigateToIssueDetail with a view, but asks for a result back.
     */
    fun navigateToIssueDetailForResult(view: Any?, issue: IssueView,
                                       redirectAlias: String, openPurchaseOptions: Boolean = false)

    fun navigateToIssueDetailWithinCampaign(view: Any, issue: IssueView, publicationId: String,
                                            categoryId: String?)

    fun navigateToIssueMoreDetail(issueId: IssueDetailView)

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

    fun navigateToContactUsEmail(email: String)

    fun navigateToCCPA()

    fun navigateToHelp(metadata: DeviceMetadata)

    fun navigateToLegalInformation()

    fun navigateToContactUsUrl(url: String)

    fun navigateToPrivacyPolicy(url: String)

    fun navigateToTermsOfService(url: String)

    fun navigateToRestorePurchases()

    fun navigateToPlingAuthentication(email: String, requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)

    fun navigateToAycrPurchaseSummary(product: ProductItem?)

    fun navigateToPurchaseSummary(product: ProductItem?)

    fun navigateToThankYouPage(orderBundle: OrderResultView, purchaseTitle: String?, isTrial: Boolean)

    /**
     * newBookmarkTitleId is a vararg of Any and may be empty.
     */
    fun navigateToTitleIssues(
            listOfIssues: Array<GroupedIssueView>,
            actionMode: LibraryActionMode,
            vararg newBookmarkTitleId: Any

    )

    fun navigateToPublicationIssueList(publicationId: Int, issueId: Int)

    fun navigateToRecommendationsIssueList(categoryName: String, categoryId: Int)

    fun navigateToTocList(issueId: Int, publicationId: Int)

    fun navigateToAycrThankYouPage(
            orderBundleViewModel: OrderBundleResult,
            isTrial: Boolean)

    /**
     * deepLink may be null; the request code still defaults to the authentication code.
     */
    fun navigateToFhAuthentication(email: String, deepLink: String?, requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)

    fun navigateToDeepLinkActivity(deepLink: String)

    fun navigateToUrl(calnovoUri: String)

    fun navigateToPlayStore()

    fun navigateToCancelAnytime(userEmail: String)

    /**
     * requestCode is a Long here, unlike the Int request codes used elsewhere in this interface.
     */
    fun navigateToFreeTrialDisclaimerPage(requestCode: Long, isFromSignUp: Boolean = false)

    fun navigateBookmarksByTitle( clickedTagId: Int, title: String, groups: List<BookmarkGroupView>)

    fun navigateToFHSignInFromDeepLink(requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)

    fun navigateToFHPartialSignInFromDeepLink(requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)

    fun navigateToFHPartialSignInForResult(email: String, requestCode: Int = REQUEST_CODE_AUTHENTICATION_ACTIVITY)
}
