/*
 * Runs the issue profile screen. It loads an issue with its publication, its table of contents and
 * its recommendations, works out whether the single issue and the subscription can be bought, read
 * or added, and renders the matching button and price states. getIssueDetail starts three
 * independent tasks. Only getIssueInformation fills issueDetailView; its success then fetches the
 * single-issue and subscription states into singleIssueState and subscriptionState, which the tap
 * handlers read afterwards. A tap stores its purchase mode so the status lookups can replay it
 * after the view is recreated. Google billing results come back through
 * processBillingFlowResponse, are sent as an order, verified, and end on the thank-you page.
 */
package app.issue.presenter

import android.view.View
import app.subscription.IssueDetailView
import app.subscription.IssueView
import app.subscription.OrderResultView
import app.subscription.PriceView
import app.subscription.ProductItem as ProductPurchaseView
import app.subscription.SubscriptionType
import app.subscription.SubscriptionView
import app.cydenex.data.repository.model.response.OrderResponse
import app.cydenex.data.repository.purchase.GooglePurchase
import app.interactor.CheckoutInteractor
import app.interactor.MagazineProfileInteractor
import app.interactor.PurchaseInteractor
import entitlement.CydenexInteractor
import entitlement.mapper.IssueDetailMapper
import entitlement.validation.ValidationInteractor
import app.subscription.SingleIssueState
import app.subscription.SubscriptionAction
import app.subscription.SubscriptionState
import app.model.IssueListItem
import app.issuelist.factory.ProductPurchaseViewMapper
import app.issue.toc.IssueDetailActionsView
import app.issue.toc.IssueScreenView
import app.navigation.Navigator
import app.presenter.BasePresenter
import app.coroutines.CoroutineDispatchers
import app.errors.EmailMaskUtils
import app.errors.isForbiddenDownloadError
import app.errors.isNetworkError
import app.prefs.UserPreferences
import app.regions.ResourcesRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ErrorType
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueStatus
import java.util.Date
import java.util.Locale

/**
 * The screen calls the lambda properties and overridden methods of IssueDetailActionsView
 * directly. Most of them read issueDetailView, so they need getIssueInformation to have succeeded
 * first.
 */
@Suppress("LargeClass")
class MagazineProfilePresenter(
    private val view: IssueScreenView,
    private val cydenexInteractor: CydenexInteractor,
    private val magazineProfileInteractor: MagazineProfileInteractor,
    private val checkoutInteractor: CheckoutInteractor,
    private val purchaseInteractor: PurchaseInteractor,
    private val userManagerRepository: UserPreferences,
    private val issueMapper: IssueDetailMapper,
    private val productPurchaseViewMapper: ProductPurchaseViewMapper,
    private val navigator: Navigator,
    private val validatorInteractor: ValidationInteractor,
    private val resources: ResourcesRepository,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), IssueDetailActionsView {
    /**
     * Opens sign-in for a result, titled and tagged by the view. Both purchase taps call it when
     * no user is logged in. They set purchaseMode before calling it, so the tapped purchase is
     * still known when the screen returns.
     */
    private val requestAuthorization: () -> Unit = {
        navigator.navigateToSignInForResult(view.getSignInTitle(), view.getSourceScreen())
    }

    /**
     * Stays null until getRecommendations succeeds, and is also null when the interactor returns
     * no list. trackShowRecommendActionEventYusp tracks only a non-empty list.
     */
    private var recommendations: List<IssueView>? = null
    /**
     * Assigned in getSingleIssueStatus before the state is presented. onClickSingleIssueButton
     * reads it, and reading it before the first lookup succeeds throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var singleIssueState: SingleIssueState
    /**
     * Assigned in getSubscriptionStatus before presentSubscriptionStatus runs.
     * showAccessBasedSubscriptionInfo casts it to Access and relies on that order.
     */
    private lateinit var subscriptionState: SubscriptionState
    /**
     * Filled inside getIssueInformation's background block. refreshMagazineStatus checks
     * isInitialized before using it; the other members assume it is already set.
     */
    private lateinit var issueDetailView: IssueDetailView
    /**
     * Holds the last purchase button tapped, or a mode the view sets through purchaseMode; it is
     * null before either. It picks the replay in the status lookups, the order mapping in
     * sendZenithOrder, and the price and product in makeFreePurchase.
     */
    private var _purchaseMode: PurchaseType? = null

    /**
     * Opens the reader for the loaded issue. isTrial is passed on unchanged:
     * handleCheckoutToAccess passes asPreview, and the Read state passes false.
     */
    val openReader: (isTrial: Boolean) -> Unit = { isTrial ->
        navigator.navigateToMagazineReader(
            issueDetailView.publicationId,
            issueDetailView.issueId,
            issueDetailView.publicationName,
            issueDetailView.cmsToken,
            isTrial
        )
    }

    /**
     * Records the tapped card with its position, list and source screen before navigating. The
     * lambda's view parameter shadows the presenter's screen view and is only handed to the
     * navigator.
     */
    override val openIssueDetail =
        { issueView: IssueView, view: View, sourceScreen: String, position: Int, listName: String ->
            magazineProfileInteractor.trackClickIssueProfileCard(
                issueView.publicationId,
                issueView.issueId,
                position,
                listName,
                sourceScreen
            )
            navigator.navigateToIssueDetailForResult(view, issueView, sourceScreen)
        }

    /**
     * The whole list is tracked in one call. A null or empty list makes takeUnless yield null, so
     * nothing is tracked.
     */
    override val trackShowRecommendActionEventYusp: () -> Unit = {
        recommendations.takeUnless { it.isNullOrEmpty() }
            ?.let(magazineProfileInteractor::trackShowRecommendActionEventYusp)
    }

    override val openIssueCover = { cover: View, publicationName: String, coverUrl: String ->
        navigator.navigateToIssueCover(cover, publicationName, coverUrl)
    }

    /**
     * The category tap is tracked with the issue and publication ids before the category list
     * opens; the navigator gets only the category id and title.
     */
    override val openIssueCategory = { categoryId: Int, categoryTitle: String, issueId: String, publicationId: String ->
        magazineProfileInteractor.trackOnOpenCategoryClick(issueId, publicationId)
        navigator.navigateToCategoryIssueList(categoryId, categoryTitle)
    }

    /**
     * The navigator takes publicationId before position, the reverse of this lambda's parameter
     * order. For example, storyId 5, issueId 9, list "toc", position 2, publicationId 7 navigates
     * with (5, 9, "toc", 7, 2).
     */
    override val openTocStory: (Int, Int, String, Int, Int) -> Unit =
        { storyId: Int, issueId: Int, listName: String, position: Int, publicationId: Int ->
            navigator.navigateToTocStory(storyId, issueId, listName, publicationId, position)
        }

    override val openTocList: (Int, Int) -> Unit = { issueId, publicationId ->
        magazineProfileInteractor.trackOpenTocListClickEvent(issueId, publicationId)
        navigator.navigateToTocList(issueId, publicationId)
    }

    /**
     * Tracking uses the ids passed in, but navigation hands over the whole loaded issueDetailView
     * rather than those ids.
     */
    override val openIssueMoreInfo: (Int, Int) -> Unit = { issueId, publicationId ->
        magazineProfileInteractor.trackOpenIssueMoreInfoEvent(issueId, publicationId)
        navigator.navigateToIssueMoreDetail(issueDetailView)
    }

    override val openRecommendationsList: (String, Int) -> Unit = { listName, position ->
        navigator.navigateToRecommendationsIssueList(listName, position)
    }

    override val openPublicationIssueList: (Int, Int) -> Unit = { issueListCode, position ->
        navigator.navigateToPublicationIssueList(issueListCode, position)
    }

    /**
     * The mode is set before anything else, so a sign-in or a view recreation can still replay
     * this tap. Tracking happens on every tap, logged in or not. asPreview matters only in the
     * AddToLibrary branch.
     */
    override val onClickSingleIssueButton = { asPreview: Boolean ->
        purchaseMode = PurchaseType.SINGLE_ISSUE
        trackClickSingleIssuePurchase(issueDetailView)

        if (!userManagerRepository.isUserLogged) {
            // A logged-out user is only sent to sign in here; the purchase continues only when the
            // lookups replay the tap after recreation.
            requestAuthorization()
        } else {
            // Buy starts a payment, AddToLibrary checks the issue out and then opens the reader
            // with asPreview as the trial flag, and Read opens the full reader. Unavailable and
            // Unknown do nothing beyond the tracking above.
            when (singleIssueState) {
                is SingleIssueState.Buy -> handlePayToAccessPurchase(issueDetailView)
                is SingleIssueState.AddToLibrary -> handleCheckoutToAccess(issueDetailView, asPreview)
                is SingleIssueState.Read -> openReader(false)
                else -> Unit
            }
        }
    }

    /**
     * Tracking runs only when the issue has a default subscription view. The campaign code travels
     * down to the purchase summary or the options dialog.
     */
    override val onClickSubscriptionButton: (String?) -> Unit = { campaignCode ->
        purchaseMode = PurchaseType.SUBSCRIPTION
        trackClickSubscriptionPurchase(issueDetailView, campaignCode)
        if (!userManagerRepository.isUserLogged) {
            // Here too a logged-out user is only sent to sign in; the replay in
            // getSubscriptionStatus resumes the flow once the view is recreated.
            requestAuthorization()
        } else {
            // Dispatches on the last stored subscription state, so a state fetched before sign-in
            // stays in effect until a lookup refreshes it.
            selectSubscriptionState(subscriptionState, campaignCode)
        }
    }

    /**
     * Called once per Google purchase from processBillingFlowResponse. The order is sent and
     * mapped in the background, then verified with the campaign code Google reports as applied,
     * with isFreeTrial false. On failure, handleError renders its own error and
     * MagazineSubscriptionError is rendered after it.
     */
    override val onGooglePurchaseUpdated: (googlePurchase: GooglePurchase, transactionDate: Date) -> Unit =
        { googlePurchase, transactionDate ->
            runTask(
                block = {
                    sendZenithOrder(transactionDate, googlePurchase)
                },
                onSuccess = {
                    verifyOrderResponse(it, googlePurchase.appliedPromotionalCampaignCode, false)
                },
                onError = {
                    handleError(it)
                    view.render(IssueStatus.ErrorStatus(ErrorType.MagazineSubscriptionError))
                },
                dispatchers = coroutineDispatchers
            )
        }

    /**
     * The three requests run as separate tasks and may finish in any order. The table of contents
     * and the recommendations do not depend on issueDetailView, so they can show before the issue
     * data does.
     */
    override fun getIssueDetail(publicationId: Int, issueId: Int?, campaignCode: String?) {
        // Only this request fills issueDetailView and starts the two status lookups.
        getIssueInformation(publicationId, issueId, campaignCode)
        // A null issueId skips the table of contents entirely; its ghost view is then not hidden
        // by this presenter.
        getTocList(issueId, publicationId)
        getRecommendations(publicationId)
    }

    /**
     * The mapping runs inside the background block, so issueDetailView is assigned before
     * onSuccess runs. The campaign code is used both for the details request and for the later
     * subscription replay.
     */
    private fun getIssueInformation(publicationId: Int, issueId: Int?, campaignCode: String?) {
        // On success, both status lookups start with the same campaign code, and the issue data is
        // shown immediately without waiting for their results. On failure, the error is reported
        // with the requested ids.
        runTask(
            block = {
                val issueAndPublicationDetails =
                    cydenexInteractor.getIssueAndPublicationDetails(publicationId, issueId, campaignCode)

                issueDetailView = issueMapper.mapToIssueDetailView(
                    issueAndPublicationDetails.first,
                    issueAndPublicationDetails.second
                )
            },
            onSuccess = {
                getSingleIssueStatus(issueDetailView, campaignCode)
                getSubscriptionStatus(issueDetailView, campaignCode)
                showIssueData(issueDetailView)
            },
            onError = { handleError(it, publicationId, issueId) },
            dispatchers = coroutineDispatchers
        )
    }

    // The table of contents is only requested when an issue id is known.
    private fun getTocList(issueId: Int?, publicationId: Int) {
        issueId?.let {
            runTask(
                block = { magazineProfileInteractor.getTocList(publicationId, issueId) },
                onSuccess = { tocListWrapper ->
                    if (!tocListWrapper?.items.isNullOrEmpty()) {
                        // The non-empty check on the line above means the wrapper is non-null
                        // here. The ghost view is hidden in every outcome, including an empty list
                        // and an error.
                        view.showTocList(tocListWrapper!!, issueId, publicationId)
                    }
                    view.hideTocListGhostModeView()
                },
                onError = {
                    handleError(it, publicationId, issueId)
                    view.hideTocListGhostModeView()
                },
                dispatchers = coroutineDispatchers
            )
        }
    }

    /**
     * The optional callbacks let a caller act on the fetched state. refreshMagazineStatus calls
     * this with only the issue, so the interface supplies defaults for the other parameters.
     */
    override fun getSingleIssueStatus(
        issueDetailView: IssueDetailView,
        campaignCode: String?,
        onSuccess: ((SingleIssueState) -> Unit)?,
        onError: (() -> Unit)?
    ) {
        // On success, the state is stored before it is presented, so a replayed tap dispatches on
        // the fresh state. EmptyStatus is rendered after the button state and any replay, and the
        // caller's callback runs last. On failure, the caller's onError runs after the error is
        // rendered.
        runTask(
            block = { validatorInteractor.getSingleIssueState(issueDetailView.issueId) },
            onSuccess = { state ->
                singleIssueState = state
                presentIssueStatus(state)

                if (_purchaseMode == PurchaseType.SINGLE_ISSUE && view.isRecreatingView() && state !is SingleIssueState.Read) {
                    // When the view is being recreated after a single-issue tap and the issue is
                    // not already readable, the click is replayed with asPreview false so the
                    // interrupted purchase flow resumes. This also runs for Unavailable and
                    // Unknown, where the click only sets the purchase mode and tracks.
                    onClickSingleIssueButton(false)
                }
                view.render(IssueStatus.EmptyStatus)
                onSuccess?.invoke(state)
            },
            onError = {
                handleError(it, issueDetailView.publicationId, issueDetailView.issueId)
                onError?.invoke()
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * The state is looked up for the type of the default subscription's product. A missing default
     * subscription, price chain or type falls back to SubscriptionType.UNKNOWN.
     */
    override fun getSubscriptionStatus(
        issueDetailView: IssueDetailView,
        campaignCode: String?,
        onSuccess: ((SubscriptionState) -> Unit)?,
        onError: (() -> Unit)?
    ) {
        // Mirrors getSingleIssueStatus: store the state, present it, possibly replay the tap,
        // render EmptyStatus, then run the caller's callback. Only the replay condition differs.
        runTask(
            block = {
                val subscriptionType = issueDetailView.defaultSubscriptionView
                    ?.product
                    ?.type
                    ?: SubscriptionType.UNKNOWN

                validatorInteractor.getSubscriptionState(
                    subscriptionType,
                    issueDetailView.publicationId,
                    issueDetailView.issueId
                )
            },
            onSuccess = { state ->
                subscriptionState = state
                presentSubscriptionStatus(state)

                if (_purchaseMode == PurchaseType.SUBSCRIPTION && view.isRecreatingView() && state !is SubscriptionState.None) {
                    // Replays the subscription click after recreation unless the state is None.
                    // Each lookup replays only the purchase tapped, and only it reads (and so
                    // clears) the view's recreation flag.
                    onClickSubscriptionButton(campaignCode)
                }
                view.render(IssueStatus.EmptyStatus)
                onSuccess?.invoke(state)
            },
            onError = {
                handleError(it, issueDetailView.publicationId, issueDetailView.issueId)
                onError?.invoke()
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * Each single-issue state becomes a button title. Buy defers to showSinglePurchaseInfo with
     * the loaded issue's price, and Unavailable and Unknown render a null title.
     */
    private fun presentIssueStatus(state: SingleIssueState) {
        when (state) {
            is SingleIssueState.Read -> view.render(
                IssueStatus.SingleIssueStatus(
                    buttonTitle = resources.getString(R.string.read_button)
                )
            )
            is SingleIssueState.AddToLibrary -> view.render(
                IssueStatus.SingleIssueStatus(
                    buttonTitle = resources.getString(R.string.add_library_button)
                )
            )
            is SingleIssueState.Buy -> showSinglePurchaseInfo(issueDetailView.price)
            is SingleIssueState.Unavailable,
            is SingleIssueState.Unknown -> view.render(IssueStatus.SingleIssueStatus(buttonTitle = null))
        }
    }

    /**
     * Classic, Access and Time build price copy from the loaded subscription views. None renders a
     * null title, and ReadLatestIssue renders the read title.
     */
    private fun presentSubscriptionStatus(state: SubscriptionState) {
        when (state) {
            is SubscriptionState.Classic -> showClassicBasedSubscriptionInfo()
            is SubscriptionState.Access -> showAccessBasedSubscriptionInfo()
            is SubscriptionState.Time -> showTimeBasedSubscriptionInfo()
            is SubscriptionState.None -> view.render(IssueStatus.SubscriptionStatus(buttonTitle = null))
            is SubscriptionState.ReadLatestIssue ->
                view.render(IssueStatus.SubscriptionStatus(buttonTitle = resources.getString(R.string.read_button)))
        }
    }

    /**
     * Maps the stored state to a purchase flow. ReadLatestIssue opens a dialog for the loaded
     * issue instead of a purchase, and None falls to the else branch and does nothing.
     */
    private fun selectSubscriptionState(state: SubscriptionState, campaignCode: String?) {
        when (state) {
            is SubscriptionState.Classic -> handleClassicSubscription(issueDetailView, campaignCode)
            is SubscriptionState.Access -> handleAccessBasedSubscription(issueDetailView, campaignCode)
            is SubscriptionState.Time -> handleTimeBasedSubscription(issueDetailView, campaignCode)
            is SubscriptionState.ReadLatestIssue -> view.openReadLatestIssueDialog(issueDetailView)
            else -> Unit // Do nothing
        }
    }

    /**
     * When the shown issue is not the latest one, a warning dialog comes first and receives the
     * rest as its continuation; otherwise the rest runs at once.
     */
    private fun handleClassicSubscription(issueDetailView: IssueDetailView, campaignCode: String?) {
        shouldShowLatestIssueWarning(issueDetailView) {
            // More than one subscription option opens the options dialog; a single option goes
            // straight to doBraintreeSubscription.
            if (isMultiSubscription(issueDetailView)) { // Launch the subscription options dialog.
                showMultiSubscriptionOptionsDialog(campaignCode)
            } else {
                doBraintreeSubscription(issueDetailView, campaignCode)
            }
        }
    }

    // Time based subscriptions are only sold through Google billing.
    private fun handleTimeBasedSubscription(issueDetailView: IssueDetailView, campaignCode: String?) {
        // Without Google purchases enabled, a tap on a time-based subscription does nothing.
        if (isGooglePurchase()) {
            shouldShowLatestIssueWarning(issueDetailView) {
                handleGoogleSubscription(issueDetailView, campaignCode)
            }
        }
    }

    /**
     * Nothing is rendered when the default subscription has no price. Google billing shows
     * displayPrice, while other payments show the tax-inclusive price.
     */
    private fun showAccessBasedSubscriptionInfo() {
        issueDetailView.defaultSubscriptionView?.price?.let { price ->
            val formatPrice = if (isGooglePurchase()) {
                price.displayPrice
            } else {
                price.taxInclusiveDisplayPrice
            }

            // The cast holds because presentSubscriptionStatus calls this only for Access, after
            // subscriptionState has been assigned.
            if ((subscriptionState as SubscriptionState.Access).type == SubscriptionAction.Buy) {
                // A Buy action with a free trial allowed shows the free-trial button with the
                // formatted price in the trial text. A missing currency leaves an empty price
                // inside that text.
                if (issueDetailView.defaultSubscriptionView?.isAllowFreeTrial == true) {
                    view.render(
                        IssueStatus.SubscriptionStatus(
                            buttonTitle = resources.getString(R.string.free_aycr_button),
                            priceCopy = String.format(
                                resources.getString(R.string.aycr_free_trial_text),
                                price.currencyCode?.let { EmailMaskUtils.formatPrice(it, formatPrice) }.orEmpty()
                            ),
                            isFreeTrial = true
                        )
                    )
                } else {
                    // Without a free trial, the subscribe button shows the formatted price. A
                    // missing currency gives a null price copy.
                    view.render(
                        IssueStatus.SubscriptionStatus(
                            buttonTitle = resources.getString(R.string.subscribe_button),
                            priceCopy = price.currencyCode?.let { EmailMaskUtils.formatPrice(it, formatPrice) }
                        )
                    )
                }
            } else {
                // Any action other than Buy shows the same subscribe copy as the no-trial case.
                view.render(
                    IssueStatus.SubscriptionStatus(
                        buttonTitle = resources.getString(R.string.subscribe_button),
                        priceCopy = price.currencyCode?.let { EmailMaskUtils.formatPrice(it, formatPrice) }
                    )
                )
            }
        }
    }

    /**
     * A missing default subscription counts as no free trial. The tap is tracked before either
     * payment path.
     */
    private fun handleAccessBasedSubscription(detail: IssueDetailView, campaignCode: String?) {
        val isAllowedUserAycr = detail.defaultSubscriptionView?.isAllowFreeTrial ?: false
        trackAycrSubscription(detail, isAllowedUserAycr)
        // Google billing goes through handleGoogleSubscription. The other path maps the default
        // price, its coupon and the trial flag into a purchase summary, and does nothing when
        // there is no price.
        if (isGooglePurchase()) {
            handleGoogleSubscription(detail, campaignCode)
        } else {
            detail.defaultSubscriptionView?.price?.let { price ->

                val productInfo = productPurchaseViewMapper.mapFromBundlePurchaseInfo(
                    price,
                    price.coupon,
                    isAllowedUserAycr
                )
                navigator.navigateToAycrPurchaseSummary(productInfo)
            }
        }
    }

    /**
     * Renders Loading while the checkout and its tracking run in the background.
     */
    private fun handleCheckoutToAccess(issueDetailView: IssueDetailView, asPreview: Boolean) {
        view.render(IssueStatus.Loading())

        // The click is tracked inside the background block, just before the checkout request.
        runTask(
            block = {
                magazineProfileInteractor.trackClickCheckout(
                    issueDetailView.publicationId, issueDetailView.issueId, issueDetailView.publicationName
                )
                checkoutInteractor.checkout(issueDetailView.publicationId, issueDetailView.issueId)
            },
            onSuccess = { isCheckedOut ->
                if (isCheckedOut) {
                    // Success clears the loader and opens the reader, with asPreview as the trial
                    // flag.
                    view.render(IssueStatus.EmptyStatus)
                    openReader(asPreview)
                } else {
                    // A refused checkout reaches handleError as a plain Throwable without ids, so
                    // the forbidden branch cannot render its validation error.
                    handleError(Throwable("Issue cannot be checked  out"))
                }
            },
            onError = {
                view.render(IssueStatus.EmptyStatus)
                view.render(IssueStatus.ErrorStatus(errorType = ErrorType.NotFoundError))
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * With Google billing, a missing SKU makes the tap do nothing. Otherwise a free price opens a
     * confirmation dialog and any other price opens the summary.
     */
    private fun handlePayToAccessPurchase(issueDetailView: IssueDetailView) {
        if (isGooglePurchase()) {
            issueDetailView.price?.sku?.let { handleGooglePurchase(PurchaseType.SINGLE_ISSUE, it) }
        } else {
            if (issueDetailView.price?.isFree == true) {
                view.showFreePurchaseDialog(issueDetailView)
            } else {
                val productPurchaseInfo = productPurchaseViewMapper.mapFromIssuePurchaseInfo(issueDetailView)
                // The !! requires the mapper to return purchase info for this issue; a null result
                // throws here.
                navigator.navigateToPurchaseSummary(productPurchaseInfo!!)
            }
        }
    }

    /**
     * Recommendations are mapped to IssueView in the background. A null response stays null, so
     * recommendations is null and no list is shown.
     */
    private fun getRecommendations(publicationId: Int) {
        // The ghost view is hidden whether or not there are recommendations, and also on error. An
        // error reports only the publication id, so a forbidden error shows just EmptyStatus.
        runTask(
            block = {
                magazineProfileInteractor.getRecommendations(publicationId)?.map {
                    IssueView(
                        issueId = it.id,
                        coverImage = it.coverUrl,
                        issueName = it.name,
                        publicationId = it.publicationId,
                        publicationName = it.publicationName
                    )
                }
            },
            onSuccess = {
                this.recommendations = it
                val issueListItem = IssueListItem().apply {
                    // toList copies the mapped list into the list item.
                    this.issues = it?.toList()
                    // 2.toString() gives "2"; the recent and special issue lists below use "0" and
                    // "1".
                    this.code = 2.toString()
                }

                if (!issueListItem.issues.isNullOrEmpty()) {
                    view.showRecommendedIssues(issueListItem)
                }
                view.hideRecommendationsListGhostModeView()
            },
            onError = {
                handleError(it, publicationId, null)
                view.hideRecommendationsListGhostModeView()
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * The open-issue event is tracked first. The recent and special lists show only when the
     * loaded issue has non-empty ones, and the issues ghost view is hidden either way.
     */
    private fun showIssueData(issueDetailView: IssueDetailView) {
        trackEventOpenIssueProfile(issueDetailView)
        view.showIssueData(issueDetailView)
        showRecentIssues(issueDetailView)
        showSpecialIssues(issueDetailView)
        view.hideIssuesListGhostModeView()
    }

    private fun showRecentIssues(issueDetailView: IssueDetailView) {
        if (!issueDetailView.recentIssueList.isNullOrEmpty()) {
            val issueListItem = IssueListItem().apply {
                this.issues = issueDetailView.recentIssueList
                this.code = "0"
            }
            view.showRecentIssuesList(issueListItem)
        }
    }

    private fun showSpecialIssues(issueDetailView: IssueDetailView) {
        if (!issueDetailView.specialIssueList.isNullOrEmpty()) {
            val issueListItem = IssueListItem().apply {
                this.issues = issueDetailView.specialIssueList
                this.code = "1"
            }
            view.showSpecialIssuesList(issueListItem)
        }
    }

    /**
     * Mirrors the classic branch without the latest-issue warning: several options open the
     * dialog, and one option launches billing for the default subscription's SKU. A missing SKU
     * does nothing.
     */
    private fun handleGoogleSubscription(issueDetailView: IssueDetailView, campaignCode: String?) {
        if (isMultiSubscription(issueDetailView)) { // Launch the subscription options dialog.
            showMultiSubscriptionOptionsDialog(campaignCode)
        } else {
            // Launch the purchase of the subscription
            issueDetailView.defaultSubscriptionView?.price?.sku?.let {
                handleGooglePurchase(PurchaseType.SUBSCRIPTION, it)
            }
        }
    }

    /**
     * The purchaseMode parameter shadows the property and leaves _purchaseMode untouched; the tap
     * has already set it. The billing result comes back through processBillingFlowResponse. A
     * failed lookup is replaced by a plain Throwable without ids.
     */
    private fun handleGooglePurchase(purchaseMode: PurchaseType, sku: String) {
        runTask(
            block = { purchaseInteractor.getSkuDetails(sku, purchaseMode) },
            onSuccess = { view.launchGoogleBillingFlow(it) },
            onError = { handleError(Throwable("Error while retrieving google billing flow params")) },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * Only the count matters: one option gives false and two give true.
     */
    private fun isMultiSubscription(issueDetailView: IssueDetailView): Boolean {
        return issueDetailView.subscriptionViews.size > 1
    }

    /**
     * The dialog receives the loaded issue, the current subscription state and the campaign code.
     */
    private fun showMultiSubscriptionOptionsDialog(campaignCode: String?) {
        view.showMagazineSubscriptionOptions(issueDetailView, subscriptionState, campaignCode)
    }

    /**
     * Credits default to 0 when there is no default product. A coupon on the default price takes
     * the discount layout; otherwise the number of options picks the copy.
     */
    private fun showClassicBasedSubscriptionInfo() {
        val credits: Int = issueDetailView.defaultSubscriptionView?.product?.credits ?: 0
        val coupon = issueDetailView.defaultSubscriptionView?.price?.coupon

        if (coupon != null) {
            showDiscountMagazineSubscriptionPrice(credits)
        } else {
            if (isMultiSubscription(issueDetailView)) {
                // The cheapest option by taxInclusiveDisplayPrice is shown as "From" plus that
                // price. For options at 9.99 and 4.99, the copy reads "From" followed by 4.99
                // formatted in its currency; a null currency formats with "".
                issueDetailView.subscriptionViews.minByOrNull { it.price.taxInclusiveDisplayPrice }?.let {
                    view.render(
                        IssueStatus.SubscriptionStatus(
                            buttonTitle = resources.getString(R.string.subscribe_button),
                            priceCopy = String.format(
                                "From %s", EmailMaskUtils.formatPrice(
                                    it.price.currencyCode ?: "",
                                    it.price.taxInclusiveDisplayPrice
                                )
                            ),
                            credits = credits
                        )
                    )
                }
            } else {
                // A single option shows the default subscription's priceText. hasVat is passed as
                // true or null, never false.
                view.render(
                    IssueStatus.SubscriptionStatus(
                        buttonTitle = resources.getString(R.string.subscribe_button),
                        priceCopy = issueDetailView.defaultSubscriptionView?.priceText,
                        hasVat = if (issueDetailView.defaultSubscriptionView?.hasVat == true) true else null,
                        credits = credits
                    )
                )
            }
        }
    }

    /**
     * Each level of the default subscription, its price and its coupon must be present, otherwise
     * nothing is rendered. A named coupon also shows the promo box.
     */
    private fun showDiscountMagazineSubscriptionPrice(credits: Int) {
        issueDetailView.defaultSubscriptionView?.let { subscriptionView ->
            subscriptionView.price?.let { price ->
                price.coupon?.let { coupon ->

                    coupon.name?.let { view.showPromoBox(promotionText = it) }

                    // A mini subscription shows the discounted price per number of issues, with
                    // the quantity taken from coupon.amountOne as an Int. For amountOne 3, the
                    // copy reads discountPriceText + " / 3 issues". No discountPriceText means no
                    // render, and this copy carries no credits.
                    if (isMiniSubscription(coupon)) {
                        val subscriptionQuantity = coupon.amountOne.toInt()
                        subscriptionView.discountPriceText?.let { discountPriceText ->
                            view.render(
                                IssueStatus.SubscriptionStatus(
                                    buttonTitle = resources.getString(R.string.subscribe_button),
                                    priceCopy = "$discountPriceText / ${String.format("%d issues", subscriptionQuantity)}"
                                )
                            )
                        }
                    } else {
                        // With VAT, a status carrying only the VAT flag is rendered first, and the
                        // voucher or discount status is rendered right after it.
                        if (subscriptionView.hasVat) {
                            view.render(
                                IssueStatus.SubscriptionStatus(
                                    buttonTitle = resources.getString(R.string.subscribe_button),
                                    hasVat = true
                                )
                            )
                        }

                        // A voucher shows priceText marked as a discount, and a missing priceText
                        // skips that render. Without a voucher, the discounted price shows next to
                        // the crossed-out regular price.
                        if (subscriptionView.hasVoucher) {
                            subscriptionView.priceText?.let {
                                view.render(
                                    IssueStatus.SubscriptionStatus(
                                        buttonTitle = resources.getString(R.string.subscribe_button),
                                        priceCopy = it,
                                        isDiscount = true,
                                        credits = credits
                                    )
                                )
                            }
                        } else {
                            view.render(
                                IssueStatus.SubscriptionStatus(
                                    buttonTitle = resources.getString(R.string.subscribe_button),
                                    priceCopy = subscriptionView.discountPriceText,
                                    crossedOutPriceCopy = subscriptionView.priceText,
                                    credits = credits
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    private fun getMinimumPriceOptionsIn(subscriptionOptions: List<SubscriptionView>): String {
        var minimumPriceOption = subscriptionOptions[0]
        var currencyPrice: String = ""

        subscriptionOptions.forEach {
            if (it.price.displayPrice <= minimumPriceOption.price.displayPrice) {
                minimumPriceOption = it
                currencyPrice = formatPrice(it)
            }
        }

        return currencyPrice
    }

    /**
     * Credits appear only in the single-option layout without a trial. freeTrialOptions holds
     * those options whose freeTrialPeriod is set.
     */
    private fun showTimeBasedSubscriptionInfo() {
        val subscriptionOptions: List<SubscriptionView> = issueDetailView.subscriptionViews
        val credits: Int = issueDetailView.defaultSubscriptionView?.product?.credits ?: 0
        val freeTrialOptions = getFreeTrialOptionsIn(subscriptionOptions)

        when {
            // With exactly one option, freeTrialOptions has size 0 or 1, so the inner when covers
            // both cases.
            subscriptionOptions.size == 1 -> {
                when (freeTrialOptions.size) {
                    0 -> {
                        val option = subscriptionOptions.first()

                        // For a formatted price "4.99", amount "1" and period "Month", the copy is
                        // "4.99 | 1 month". A null period prints "null".
                        val priceSubtitle = "${formatPrice(option)} | ${
                        subscriptionOptions.first().subscriptionPeriodAmount} ${
                        subscriptionOptions.first().subscriptionPeriodTime?.lowercase(Locale.getDefault())}"

                        view.render(
                            IssueStatus.SubscriptionStatus(
                                buttonTitle = resources.getString(R.string.subscribe_button),
                                priceCopy = priceSubtitle,
                                credits = credits,
                                timeBasedLabel = String.format(
                                    resources.getString(R.string.multisubscription_autorenewal_disclaimer_param),
                                    resources.getString(R.string.autorenewal_disclaimer)
                                )
                            )
                        )
                    }
                    1 -> {
                        val freeTrialOption = freeTrialOptions.first()

                        // An amount of 1 or less is replaced by "", so the period reads alone. The
                        // regex then collapses the doubled space this leaves into one.
                        val formattedPriceSubtitle = String.format(
                            resources.getString(R.string.issue_profile_time_based_price_label),
                            formatPrice(freeTrialOption),
                            subscriptionOptions.first().subscriptionPeriodAmount?.takeIf { it.toInt() > 1 }
                                ?: "",
                            subscriptionOptions.first().subscriptionPeriodTime?.lowercase(Locale.getDefault())
                        ).replace("\\s+".toRegex(), " ")

                        // The trial period is lowercased into the free-trial label, and runs of
                        // whitespace are collapsed to single spaces.
                        val formattedFreeTrialLabel = String.format(
                            resources.getString(R.string.issue_profile_time_based_free_trial_label),
                            freeTrialOption.freeTrialPeriod?.lowercase(Locale.getDefault())
                        ).replace("\\s+".toRegex(), " ")

                        view.render(
                            IssueStatus.SubscriptionStatus(
                                buttonTitle = resources
                                    .getString(R.string.issue_profile_free_trial_button),
                                priceCopy = formattedPriceSubtitle,
                                isFreeTrial = true,
                                freeTrialLabel = formattedFreeTrialLabel,
                                timeBasedLabel = String.format(
                                    resources.getString(
                                        R.string.multisubscription_autorenewal_disclaimer_freetrial_param
                                    ),
                                    resources.getString(R.string.autorenewal_disclaimer)
                                )
                            )
                        )
                    }
                }
            }
            // This branch also covers an empty option list. Several options without a trial show
            // the generic options title as the price copy.
            freeTrialOptions.size == 0 -> {
                view.render(
                    IssueStatus.SubscriptionStatus(
                        buttonTitle = resources.getString(R.string.subscribe_button),
                        priceCopy = resources.getString(R.string.subscribe_options_title)
                    )
                )
            }

            // A single trial among several options shows its price and trial period in the
            // disclaimer; the period is not lowercased here.
            freeTrialOptions.size == 1 -> {
                val freeTrialOption = freeTrialOptions.first()
                view.render(
                    IssueStatus.SubscriptionStatus(
                        buttonTitle = resources.getString(R.string.issue_profile_free_trial_button),
                        priceCopy = String.format(
                            resources.getString(R.string.subscription_single_free_trial_disclaimer),
                            formatPrice(freeTrialOption),
                            freeTrialOption.freeTrialPeriod
                        ),
                        isFreeTrial = true
                    )
                )
            }
            else -> {
                // Two or more trials show one general disclaimer without prices.
                view.render(
                    IssueStatus.SubscriptionStatus(
                        buttonTitle = resources.getString(R.string.issue_profile_free_trial_button),
                        priceCopy = resources.getString(R.string.subscription_multiple_free_trial_disclaimer),
                        isFreeTrial = true
                    )
                )
            }
        }
    }

    /**
     * Keeps the input order. An empty or null freeTrialPeriod counts as no trial.
     */
    private fun getFreeTrialOptionsIn(subscriptionOptions: List<SubscriptionView>): List<SubscriptionView> {
        val freeTrialOptions = mutableListOf<SubscriptionView>()

        subscriptionOptions.forEach {
            if (!it.freeTrialPeriod.isNullOrEmpty()) {
                freeTrialOptions.add(it)
            }
        }

        return freeTrialOptions
    }

    // Coupon type 3 marks a mini subscription.
    private fun isMiniSubscription(coupon: PriceView.Coupon): Boolean {
        return coupon.type == 3
    }

    /**
     * Only an issue other than the latest triggers the dialog, which receives onContinue to run if
     * the user goes ahead.
     */
    private fun shouldShowLatestIssueWarning(issueDetailView: IssueDetailView, onContinue: () -> Unit) {
        if (!isShowingLatestIssue(issueDetailView)) {
            view.showMagazineSubscriptionWarningDialog(
                issueDetailView.publicationName,
                issueDetailView.latestIssueCover.orEmpty(),
                onContinue
            )
        } else {
            onContinue()
        }
    }

    /**
     * Compares the shown issue's id with the publication's latest issue id.
     */
    private fun isShowingLatestIssue(issueDetailView: IssueDetailView) =
        issueDetailView.issueId == issueDetailView.latestIssueId

    /**
     * Uses displayPrice, not the tax-inclusive price. A null currency or a null formatter result
     * gives "".
     */
    private fun formatPrice(subscription: SubscriptionView): String {
        subscription.price.currencyCode?.let { currencyCode ->
            EmailMaskUtils.formatPrice(currencyCode, subscription.price.displayPrice)?.let { formattedPrice ->
                return formattedPrice
            }
        }
        return ""
    }

    /**
     * A display price of exactly 0.0 skips the summary and buys for free. A missing subscription
     * or price compares as null, not 0.0, and so takes the summary path.
     */
    private fun doBraintreeSubscription(issueDetailView: IssueDetailView, campaignCode: String?) {
        val subscriptionView = issueDetailView.defaultSubscriptionView
        if (subscriptionView?.price?.displayPrice == 0.0) {
            // makeFreePurchase picks the default subscription's price and product, because the
            // subscription tap set the mode to SUBSCRIPTION.
            makeFreePurchase()
        } else {
            // A null and an empty campaign code both use the overload without a code.
            if (!campaignCode.isNullOrEmpty()) {
                val productInfo: ProductPurchaseView? = productPurchaseViewMapper.mapFromSubscriptionPurchaseInfo(
                    issueDetailView, issueDetailView.defaultSubscriptionView, campaignCode
                )
                // Here and below, the !! requires the mapper to return product info; a null result
                // throws.
                navigator.navigateToPurchaseSummary(productInfo!!)
            } else {
                val productInfo: ProductPurchaseView? = productPurchaseViewMapper.mapFromSubscriptionPurchaseInfo(
                    issueDetailView, issueDetailView.defaultSubscriptionView
                )
                navigator.navigateToPurchaseSummary(productInfo!!)
            }
        }
    }

    /**
     * EmptyStatus is always rendered first. For example, a forbidden error from
     * getRecommendations, with a null issueId, renders only EmptyStatus.
     */
    private fun handleError(throwable: Throwable, publicationId: Int? = null, issueId: Int? = null) {
        view.render(IssueStatus.EmptyStatus)
        when {
            // The forbidden download error is checked before the network error, so it wins when
            // both would match.
            isForbiddenDownloadError(throwable) -> {
                if (publicationId != null && issueId != null) {
                    view.render(
                        IssueStatus.ErrorStatus(
                            errorType = ErrorType.ValidationError,
                            publicationId = publicationId,
                            issueId = issueId
                        )
                    )
                }
            }

            isNetworkError(throwable) -> {
                view.render(
                    IssueStatus.ErrorStatus(
                        errorType = ErrorType.NetworkError
                    )
                )
            }

            else -> {
                view.render(
                    IssueStatus.ErrorStatus(
                        errorType = ErrorType.UnexpectedError
                    )
                )
            }
        }
    }

    /**
     * A null price renders a null title. A free price uses the free-purchase title flagged as a
     * free trial. Both branches pass hasVat as true or null.
     */
    private fun showSinglePurchaseInfo(priceInfo: PriceView?) {
        priceInfo?.let {
            if (priceInfo.isFree) {
                view.render(
                    IssueStatus.SingleIssueStatus(
                        buttonTitle = resources.getString(R.string.free_purchase_button),
                        isFreeTrial = true,
                        priceCopy = priceInfo.priceText,
                        hasVat = if (priceInfo.hasVat) true else null
                    )
                )
            } else {
                view.render(
                    IssueStatus.SingleIssueStatus(
                        buttonTitle = resources.getString(R.string.buy_button),
                        priceCopy = priceInfo.priceText,
                        hasVat = if (priceInfo.hasVat) true else null
                    )
                )
            }
        } ?: view.render(IssueStatus.SingleIssueStatus(buttonTitle = null))
    }

    /**
     * Only BillingResponseCode.OK with a non-null list places orders; OK with a null list does
     * nothing.
     */
    override fun processBillingFlowResponse(response: Int, purchasesList: List<Purchase>?) {
        if (response == BillingClient.BillingResponseCode.OK) {
            purchasesList?.let {
                // Each mapped purchase is ordered separately. Its transactedDate is read as epoch
                // milliseconds for the Date.
                purchaseInteractor.mapToGooglePurchase(it).forEach { googlePurchase ->
                    onGooglePurchaseUpdated(googlePurchase, Date(googlePurchase.transactedDate.toLong()))
                }
            }
        } else {
            processBillingErrorResponse(response)
        }
    }

    /**
     * Unavailable billing and unavailable items share PurchaseError, and an item already owned
     * shows TrialError. Every other code, including USER_CANCELED, renders
     * MagazineSubscriptionError.
     */
    private fun processBillingErrorResponse(response: Int) {
        when (response) {
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                view.render(IssueStatus.ErrorStatus(errorType = ErrorType.PurchaseError))
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                view.render(IssueStatus.ErrorStatus(errorType = ErrorType.PurchaseError))
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                view.render(IssueStatus.ErrorStatus(errorType = ErrorType.TrialError))
            }
            else -> {
                view.render(IssueStatus.ErrorStatus(errorType = ErrorType.MagazineSubscriptionError))
            }
        }
    }

    /**
     * Exposes _purchaseMode so the screen can read or set the mode outside the tap handlers.
     */
    override var purchaseMode: PurchaseType?
        get() = _purchaseMode
        set(purchaseMode) {
            _purchaseMode = purchaseMode
        }

    /**
     * Asked on every call, so a change on the interactor's side takes effect at the next tap or
     * render.
     */
    override fun isGooglePurchase() = magazineProfileInteractor.shouldHandleGooglePurchase()

    /**
     * Once the issue has loaded, only the two states are fetched again, without a campaign code or
     * callbacks; before that, the view is asked to load the whole detail.
     */
    override fun refreshMagazineStatus() {
        if (this::issueDetailView.isInitialized) {
            getSingleIssueStatus(issueDetailView)
            getSubscriptionStatus(issueDetailView)
        } else {
            view.getIssueDetail()
        }
    }

    /**
     * Requires a purchase mode to be set; the !! throws when none is. Single issues map with 1
     * credit. Subscriptions take the default product's credits, or 0 without one.
     */
    private suspend fun sendZenithOrder(transactionDate: Date, googlePurchase: GooglePurchase): OrderResultView {
        val purchaseMode = _purchaseMode!!
        val orderResponse = purchaseInteractor.sendGooglePaymentToZenith(
            transactionDate, googlePurchase, purchaseMode, issueDetailView
        )
        return if (_purchaseMode == PurchaseType.SINGLE_ISSUE) {
            mapOrderResultViewSingleIssue(issueDetailView, orderResponse)
        } else {
            val subscriptionView = issueDetailView.defaultSubscriptionView
            val credits: Int = subscriptionView?.product?.credits ?: 0

            mapOrderResultViewSubscription(issueDetailView, orderResponse, credits)
        }
    }

    /**
     * Renders Loading, then pairs the price and product for the current mode. A null mode is
     * treated as a subscription.
     */
    override fun makeFreePurchase() {
        view.render(IssueStatus.Loading())

        val (price, product) = when (_purchaseMode) {
            PurchaseType.SINGLE_ISSUE -> {
                Pair(issueDetailView.price, issueDetailView.productView)
            }
            else -> {
                Pair(
                    issueDetailView.defaultSubscriptionView?.price,
                    issueDetailView.defaultSubscriptionView?.product
                )
            }
        }

        // Without both a price and a product, the purchase stops with PaymentError instead of
        // ordering.
        if (price != null && product != null) {
            // The product id, the price id and the price's coupon place the order. Subscriptions
            // map with 0 credits here, unlike sendZenithOrder. Verification then runs with no
            // campaign code and isFreeTrial true.
            runTask(
                block = {
                    val orderResponse = purchaseInteractor.makePurchase(product.id, price.id, price.coupon)
                    return@runTask if (_purchaseMode == PurchaseType.SINGLE_ISSUE) {
                        mapOrderResultViewSingleIssue(issueDetailView, orderResponse)
                    } else {
                        mapOrderResultViewSubscription(issueDetailView, orderResponse, 0)
                    }
                },
                onSuccess = {
                    verifyOrderResponse(it, null, true)
                },
                onError = {
                    view.render(IssueStatus.EmptyStatus)
                    if (isNetworkError(it)) {
                        view.render(IssueStatus.ErrorStatus(errorType = ErrorType.NetworkError))
                    } else {
                        view.render(IssueStatus.ErrorStatus(errorType = ErrorType.PaymentError))
                    }
                },
                dispatchers = coroutineDispatchers
            )
        } else {
            view.render(
                IssueStatus.ErrorStatus(errorType = ErrorType.PaymentError)
            )
        }
    }

    /**
     * The thank-you page opens whether or not the entitlement check succeeds; EmptyStatus clears
     * the loader first in both outcomes.
     */
    private fun verifyOrderResponse(orderResultView: OrderResultView, appliedCampaignCode: String?, isFreeTrial: Boolean) {
        runTask(
            block = { purchaseInteractor.verifyEntitlement(orderResultView.issueId) },
            onSuccess = {
                view.render(IssueStatus.EmptyStatus)
                navigator.navigateToThankYouPage(orderResultView, appliedCampaignCode, isFreeTrial)
            },
            onError = {
                view.render(IssueStatus.EmptyStatus)
                navigator.navigateToThankYouPage(orderResultView, appliedCampaignCode, isFreeTrial)
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * Subscription results use the publication's latest issue title and cover, each "" when null,
     * and the price and currency of the order response.
     */
    private fun mapOrderResultViewSubscription(
        detail: IssueDetailView,
        orderResponse: OrderResponse,
        credits: Int
    ) = OrderResultView(
        isSingleIssue = false,
        publicationId = detail.publicationId,
        issueId = detail.issueId,
        issueLegacyId = detail.issueLegacyId,
        publicationTitle = detail.publicationName,
        issueTitle = detail.latestIssueName.orEmpty(),
        issueCoverUrl = detail.latestIssueCover.orEmpty(),
        credits = credits,
        pricePaid = orderResponse.total,
        currency = orderResponse.currency.code
    )

    /**
     * Single-issue results use the shown issue's own title and cover. Credits default to 1.
     */
    private fun mapOrderResultViewSingleIssue(
        detail: IssueDetailView,
        orderResponse: OrderResponse,
        credits: Int = 1
    ) = OrderResultView(
        isSingleIssue = true,
        publicationId = detail.publicationId,
        issueId = detail.issueId,
        issueLegacyId = detail.issueLegacyId,
        publicationTitle = detail.publicationName,
        issueTitle = detail.issueName,
        issueCoverUrl = detail.coverImage,
        credits = credits,
        pricePaid = orderResponse.total,
        currency = orderResponse.currency.code
    )

    /**
     * Single-issue clicks are tracked without a subscription, campaign code or frequency.
     */
    private fun trackClickSingleIssuePurchase(issueDetailView: IssueDetailView) {
        magazineProfileInteractor.trackClickPurchase(
            issueId = issueDetailView.issueId,
            publicationId = issueDetailView.publicationId,
            issueType = issueDetailView.type,
            publicationTitle = issueDetailView.publicationName,
            subscriptionDto = null,
            publicationFrequency = "",
            purchaseType = PurchaseType.SINGLE_ISSUE,
            campaignCode = null,
            sourceScreen = view.getSourceScreen()
        )
    }

    /**
     * Nothing is tracked when the issue has no default subscription view. The mapper converts that
     * view for the event.
     */
    private fun trackClickSubscriptionPurchase(issueDetailView: IssueDetailView, campaignCode: String?) {
        issueDetailView.defaultSubscriptionView?.let { subscriptionView ->
            magazineProfileInteractor.trackClickPurchase(
                issueId = issueDetailView.issueId,
                publicationId = issueDetailView.publicationId,
                issueType = issueDetailView.type,
                publicationTitle = issueDetailView.publicationName,
                subscriptionDto = issueMapper.mapToSubscriptionDto(subscriptionView),
                publicationFrequency = issueDetailView.frequency,
                purchaseType = PurchaseType.SUBSCRIPTION,
                campaignCode = campaignCode,
                sourceScreen = view.getSourceScreen()
            )
        }
    }

    /**
     * Tracks the access-bundle tap with the free-trial flag and the source screen.
     */
    private fun trackAycrSubscription(detail: IssueDetailView, isAllowedUserAycr: Boolean) {
        magazineProfileInteractor.trackClickAycrAccessBundle(
            detail.issueId,
            detail.publicationId,
            detail.publicationName,
            isAllowedUserAycr,
            view.getSourceScreen()
        )
    }

    /**
     * Called from showIssueData each time the issue data is shown.
     */
    private fun trackEventOpenIssueProfile(issueDetailView: IssueDetailView) {
        magazineProfileInteractor.trackOpenIssueProfileEvent(
            issueId = issueDetailView.issueId,
            publicationId = issueDetailView.publicationId,
            publicationTitle = issueDetailView.publicationName,
            sourceScreen = view.getSourceScreen()
        )
    }


    /**
     * Holds one order result, campaign code and trial flag, and acts as a one-argument function.
     */
    inner class PurchaseResultHandler(
        private val orderResultView: OrderResultView,
        private val appliedCampaignCode: String,
        private val isFreeTrial: Boolean
    ) : (Boolean) -> Unit {

        /**
         * Each call runs the entitlement check and, on success, ThankYouRedirect. No error handler
         * is passed.
         */
        override operator fun invoke(success: Boolean) {
            runTask(
                PurchaseResultCoroutine(),
                onSuccess = ThankYouRedirect(),
                dispatchers = coroutineDispatchers
            )
        }

        /**
         * The task run once a purchase went through: waits until the entitlement service lists the
         * bought issue, so the thank-you page can open it.
         */
        @Suppress("FunctionName")
        private fun PurchaseResultCoroutine(): suspend () -> Unit = {
            purchaseInteractor.verifyEntitlement(orderResultView.issueId)
        }

        /**
         * Takes Unit because the verification task yields Unit. It clears the status and opens the
         * thank-you page with the held values.
         */
        inner class ThankYouRedirect : (Unit) -> Unit {

            override operator fun invoke(ignored: Unit) {
                view.render(IssueStatus.EmptyStatus)
                navigator.navigateToThankYouPage(
                    orderResultView,
                    appliedCampaignCode,
                    isFreeTrial
                )
            }
        }
    }
}
