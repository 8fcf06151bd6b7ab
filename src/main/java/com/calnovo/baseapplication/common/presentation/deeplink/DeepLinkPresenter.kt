/*
 * Turns an incoming deep link Uri into a navigation action. checkDeepLinkNavigation passes the Uri
 * to DeepLinkInteractor inside runTask with the injected dispatchers, and the DeepLinkResponse it
 * returns is handed to navigateToDeepLink. That method uses the numeric type to pick one private
 * open helper. The helper casts the response arguments to the subclass that type expects and calls
 * Navigator, and most branches then close the current screen.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

import android.net.Uri
import app.navigation.Navigator
import app.presenter.BasePresenter
import app.coroutines.CoroutineDispatchers

class DeepLinkPresenter(private val navigator: Navigator,
                        private val deepLinkInteractor: DeepLinkInteractor,
                        private val coroutineDispatchers: CoroutineDispatchers) : DeepLinkView, BasePresenter() {

    override fun checkDeepLinkNavigation(uri: Uri) {
        // Navigation is started only from the onSuccess callback, so this method opens nothing on
        // its own.
        runTask({
            deepLinkInteractor.openScreenWith(uri)
        }, onSuccess = { navigateToDeepLink(it) }, dispatchers = coroutineDispatchers)
    }

    private fun navigateToDeepLink(deepLinkResponse: DeepLinkResponse) {
        // The branches cover types 1 to 17 and there is no else, so any other type leaves
        // navigation and the current screen untouched. Each cast ties a type to one arguments
        // subclass; for example, type 3 paired with arguments that are not
        // DeepLinkIssueListArguments throws a ClassCastException.
        when (deepLinkResponse.type) {
            1 -> {
                openHome()
                navigator.closeScreen()
            }
            2 -> {
                openIssueProfile(deepLinkResponse.arguments as DeepLinkIssueProfileArguments)
                navigator.closeScreen()
            }
            3 -> {
                openIssueList(deepLinkResponse.arguments as DeepLinkIssueListArguments)
                navigator.closeScreen()
            }
            4 -> {
                openCategory(deepLinkResponse.arguments as DeepLinkCategoryArguments)
                navigator.closeScreen()
            }
            5 -> {
                openLibrary()
                navigator.closeScreen()
            }
            6 -> {
                openExplore()
                navigator.closeScreen()
            }
            7 -> {
                openExploreArticle(
                        deepLinkResponse.arguments as DeepLinkExploreArguments
                )
                navigator.closeScreen()
            }
            8 -> {
                openProductPage(
                        deepLinkResponse.arguments as DeepLinkFreeTrialDisclaimerArguments
                )
                navigator.closeScreen()
            }
            9 -> {
                openSignUpEmailPrefilled(
                        deepLinkResponse.arguments as DeepLinkEmailArguments
                )
                navigator.closeScreen()
            }
            10 -> {
                // Type 10 is the only branch that does not call closeScreen, so the current screen
                // is not closed here.
                openReaderThroughLibrary(deepLinkResponse.arguments as DeepLinkReaderArguments)
            }
            11 -> {
                openSignUp()
                navigator.closeScreen()
            }
            12 -> {
                openFhSignUp()
                navigator.closeScreen()
            }
            13 -> {
                openCampaignIssueList(deepLinkResponse.arguments as DeepLinkCampaignArguments)
                navigator.closeScreen()
            }
            14 -> {
                openSubscriptionPage(deepLinkResponse.arguments as DeepLinkSubscriptionArguments)
                navigator.closeScreen()
            }
            15 -> {
                openSearch(deepLinkResponse.arguments as DeepLinkSearchArguments)
                navigator.closeScreen()
            }
            16 -> {
                openFhSignIn()
                navigator.closeScreen()
            }
            17 -> {
                openPreferences()
                navigator.closeScreen()
            }
        }
    }

    private fun openSubscriptionPage(deepLinkSubscription: DeepLinkSubscriptionArguments) {
        // publicationId is a Long narrowed with toInt, which keeps only the low 32 bits, so
        // 4294967297 becomes 1.
        navigator.navigateToHomeAndOpenSubscriptionDialog(deepLinkSubscription.publicationId.toInt())
    }

    private fun openCampaignIssueList(deepLinkCampaignArguments: DeepLinkCampaignArguments) {
        // The trailing true is passed as a constant here, as it is in openCategory and in both
        // issue detail calls.
        navigator.navigateToCampaignList(
                deepLinkCampaignArguments.listId,
                deepLinkCampaignArguments.listTitle,
                deepLinkCampaignArguments.campaignCode,
                true
        )
    }

    private fun openCategory(deepLinkCategoryArguments: DeepLinkCategoryArguments) {
        navigator.navigateToCategoryIssueList(
                deepLinkCategoryArguments.categoryId,
                deepLinkCategoryArguments.categoryName,
                true
        )
    }

    private fun openExplore() {
        navigator.navigateToHomeAndSelectExploreTab()
    }

    private fun openExploreArticle(deepLinkExploreArguments: DeepLinkExploreArguments) {
        navigator.navigateToHomeAndOpenFeaturedArticle(
                deepLinkExploreArguments.issueId,
                deepLinkExploreArguments.articleId
        )
    }

    private fun openFhSignIn() {
        // The account tab is selected before sign-in is opened, and openPreferences uses the same
        // two-step order.
        navigator.navigateToHomeAndSelectAccountTab()
        navigator.navigateToFHSignInFromDeepLink()
    }

    private fun openFhSignUp() {
        navigator.navigateToFHPartialSignInFromDeepLink()
    }

    private fun openHome() {
        navigator.navigateToHome()
    }

    private fun openIssueList(deepLinkIssueListArguments: DeepLinkIssueListArguments) {
        // A null listType is sent as an empty string, and the last argument is always 0.
        navigator.navigateToIssueList(
                deepLinkIssueListArguments.listId,
                deepLinkIssueListArguments.listTitle,
                deepLinkIssueListArguments.listType ?: "",
                deepLinkIssueListArguments.sortBy,
                0
        )

    }


    private fun openIssueProfile(deepLinkIssueProfileArguments: DeepLinkIssueProfileArguments) {
        val issueID = deepLinkIssueProfileArguments.issueId
        // When issueId is present it is converted with toInt and passed to the call. Otherwise the
        // overload that takes only the publication and the source screen is used.
        if (issueID != null) {
            navigator.navigateToIssueDetail(
                    issueID.toInt(),
                    deepLinkIssueProfileArguments.publicationId,
                    deepLinkIssueProfileArguments.sourceScreen,
                    true
            )
        } else {
            navigator.navigateToIssueDetail(
                    deepLinkIssueProfileArguments.publicationId,
                    deepLinkIssueProfileArguments.sourceScreen,
                    true
            )
        }
    }


    private fun openLibrary() {
        navigator.navigateToHomeAndSelectLibraryTab()
    }

    private fun openPreferences() {
        navigator.navigateToHomeAndSelectAccountTab()
        navigator.navigateToPreferences()
    }

    private fun openProductPage(deepLinkFreeTrialArguments: DeepLinkFreeTrialDisclaimerArguments) {
        navigator.navigateToFreeTrialDisclaimerPage(deepLinkFreeTrialArguments.productId)
    }

    private fun openReaderThroughLibrary(
            deepLinkReaderArguments: DeepLinkReaderArguments
    ) {
        navigator.navigateToMagazineProfileOrOpenIssue(
                deepLinkReaderArguments.publicationId,
                deepLinkReaderArguments.issueId,
                deepLinkReaderArguments.pageIndex,
                deepLinkReaderArguments.articleId,
                deepLinkReaderArguments.sourceScreen
        )
    }

    private fun openSearch(deepLinkSearchArguments: DeepLinkSearchArguments) {
        navigator.navigateToHomeAndSelectSearchTab(deepLinkSearchArguments.keyword)
    }

    private fun openSignUp() {
        navigator.navigateToHomeAndSelectLibraryTab()
    }

    private fun openSignUpEmailPrefilled(deepLinkEmailArguments: DeepLinkEmailArguments) {
        navigator.navigateToSignUpWithEmailDeepLink(deepLinkEmailArguments.email)
    }
}
