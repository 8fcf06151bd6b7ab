/*
 * Shows the detail screen for one magazine issue and its purchase options, acting as the view that
 * an injected presenter drives. onCreate builds the presenter graph, starts a billing connection
 * when the presenter asks for store billing, draws what the launching intent already carries
 * (toolbar title and cover) and shows shimmer placeholders before requesting the issue details.
 * The presenter then calls back into render, showIssueData and the list and dialog methods, each
 * of which fills a part of the layout and removes its placeholder. Clicks go back to the
 * presenter, which may call launchGoogleBillingFlow; billing results return through
 * onPurchasesUpdated, and activity results set one-shot flags that isRecreatingView reads and
 * clears.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import app.core.tracking.AnalyticsTracker
import app.di.component.IssueListComponentImpl
import app.di.module.PresentationModule
import app.errors.CategoryIcons
import app.subscription.SubscriptionState
import app.model.IssueListItem
import app.resources.model.IssueToc
import app.resources.domain.model.TocListWrapper
import app.issue.presenter.PurchaseType
import app.issue.toc.IssueDetailActionsView
import app.issue.toc.IssueScreenView
import app.issue.toc.adapter.TocStoryAdapter
import app.navigation.NavigatorConstants.REQUEST_CODE_AUTHENTICATION_ACTIVITY
import app.navigation.NavigatorConstants.REQUEST_CODE_AUTHENTICATION_DIALOG
import app.navigation.NavigatorConstants.REQUEST_CODE_MAGAZINE_PROFILE
import app.navigation.NavigatorConstants.REQUEST_CODE_PURCHASE
import app.navigation.NavigatorConstants.REQUEST_CODE_THANK_YOU
import app.navigation.utils.ViewUtils
import app.storefront.view.adapter.IssueListAdapter
import app.subscription.IssueDetailView
import app.subscription.IssueView
import app.ui.extensions.ImageLoader
import app.ui.extensions.SnackbarUtils
import app.ui.extensions.addClickableSpan
import app.ui.extensions.isGone
import app.ui.extensions.isVisible
import app.ui.extensions.setGone
import app.ui.extensions.setInvisible
import app.ui.extensions.setVisible
import app.ui.extensions.toScaledImageUri
import app.ui.extensions.toUri

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.audiencemedia.app2257.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import com.calnovo.baseapplication.common.presentation.common.view.readlatest.ReadLatestIssueDialogFragment
import com.calnovo.baseapplication.common.presentation.common.view.readlatest.ReadLatestIssueDialogListener
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ErrorType
import com.calnovo.baseapplication.common.presentation.issue.view.custom.FreePurchaseDialogFragment
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueActionListener
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueStatus
import com.calnovo.baseapplication.common.presentation.issue.view.custom.MultiSubscriptionDialog
import com.calnovo.baseapplication.common.presentation.issue.view.custom.SubscriptionWarningDialog
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.CalnovoConversionButton
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.BaseTitledRecyclerView
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledIssueRecyclerView
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledIssueTocRecyclerView
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent

import io.supercharge.shimmerlayout.ShimmerLayout

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity that implements the issue screen view contract, the billing purchase listener, the
 * table-of-contents click listener and the listeners of its own dialogs, so the presenter, the
 * billing client and the dialog fragments all call back into this one instance.
 */
class MagazineProfileActivity : BaseActivity(),
    IssueScreenView,
    PurchasesUpdatedListener,
    TocStoryAdapter.TocIssueClickListener,
    IssueActionListener,
    ReadLatestIssueDialogListener,
    FreePurchaseDialogFragment.FreePurchaseListener {

    /**
     * Read from the launching intent on first access and then kept; null when the extra is absent,
     * and passed unchanged to every detail request and subscription click.
     */
    private val campaignCode by lazy { intent?.getStringExtra("EXTRA_CAMPAIGN_CODE") }

    /**
     * Filled by initializeInjector in onCreate; any member that touches it must run after that
     * call.
     */
    @Inject
    lateinit var presenter: IssueDetailActionsView

    /**
     * Created on the first showMagazineSubscriptionOptions call and reused afterwards; it also
     * receives every onActivityResult so it can handle results of flows it started.
     */
    private var multisubscriptionDialog: MultiSubscriptionDialog? = null
    /**
     * Only assigned when presenter.isGooglePurchase() is true in onCreate, so onDestroy checks
     * isInitialized, and launchGoogleBillingFlow throws if the presenter calls it when the client
     * was never built.
     */
    private lateinit var purchaseBillingClient: BillingClient
    /**
     * Tracks whether the cover and issue name are shown, so the fade animations start only when
     * the collapse threshold is crossed, not on every scroll offset.
     */
    private var isImageAndNameVisible = true

    /**
     * Set by onActivityResult after a successful sign-in and cleared by the first
     * isComingFromAuthentication call that sees it.
     */
    private var comesFromAuthentication = false
    /**
     * Set by onActivityResult after a successful purchase or thank-you screen and cleared by the
     * first isComingFromPurchase call that sees it.
     */
    private var comesFromPurchase = false
    /**
     * Kept so the download event handler can dismiss the dialog that showForbiddenDownloadError
     * put up.
     */
    private var forbiddenErrorDialog: ForbiddenDownloadDialogFragment? = null

    /**
     * Shows an indefinite snackbar whose retry action repeats the whole detail request; the
     * snackbar helper may return null, so both calls on it are null-safe.
     */
    override fun onNetworkError() {
        val networkErrorMessage = getString(R.string.network_error)
        val snackbar = SnackbarUtils.showSnackbar(this, networkErrorMessage, Snackbar.LENGTH_INDEFINITE, resources.getInteger(R.integer.snackbar_max_lines))
        snackbar?.setAction(getString(R.string.retry)) { getIssueDetail() }
        snackbar?.show()
    }

    /**
     * The subscription dialog gets the result first, whatever its code or status, so it can finish
     * its own flow even when the result is not OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        multisubscriptionDialog?.onActivityResult(requestCode, resultCode, data)

        // Only OK results change state; for the two sign-in codes and the two purchase codes a
        // one-shot flag is raised for isRecreatingView, and setResult passes the success on to
        // whoever opened this screen.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Back from authentication
                REQUEST_CODE_AUTHENTICATION_ACTIVITY, REQUEST_CODE_AUTHENTICATION_DIALOG -> {
                    comesFromAuthentication = true
                    setResult(RESULT_OK)
                }
                // Back from a purchase
                REQUEST_CODE_PURCHASE, REQUEST_CODE_THANK_YOU -> {
                    comesFromPurchase = true
                    setResult(RESULT_OK)
                }
                REQUEST_CODE_MAGAZINE_PROFILE ->
                    setResult(RESULT_OK)
            }
            // Runs for every OK result, including request codes not listed above: a non-cancelable
            // loading indicator is shown while the presenter reloads the purchase state.
            showLoading(false)
            presenter.refreshMagazineStatus()
        }
    }

    /**
     * Order matters: the injector must run before initializePaymentMethods, which asks the
     * presenter about the billing type, and the saved purchase mode is restored before
     * getIssueDetail so the presenter uses it for the new request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_issue_detail)
        initializeInjector()
        initializePaymentMethods()
        subscribeToSDKEvents()
        setInitialData()
        showInfoGhostMode()
        trackScreen()
        // Reads back what onSaveInstanceState stored; the safe cast yields null on a first start
        // or when the saved value is not a PurchaseType.
        presenter.purchaseMode = savedInstanceState?.get("PURCHASE_MODE") as? PurchaseType
        getIssueDetail()
    }

    /**
     * Builds the component with this activity as the presentation module argument and injects the
     * presenter field; onCreate calls it right after the layout is set.
     */
    override fun initializeInjector() {
        IssueListComponentImpl
            .builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .issueModule(PresentationModule(this))
            .build()
            .inject(this)
    }

    override fun getSignInTitle() = getString(R.string.sign_in_button)

    /**
     * Ends the billing connection only if it was opened, since the client field stays
     * uninitialized when store billing is not used.
     */
    override fun onDestroy() {
        if (::purchaseBillingClient.isInitialized) {
            purchaseBillingClient.endConnection()
        }
        super.onDestroy()
    }

    /**
     * The params argument is ignored; publication and issue ids are added only when the intent
     * carries an issue view, otherwise the screen is tracked with an empty map.
     */
    override fun trackScreen(vararg params: String) {
        val map = hashMapOf<String, String>()
        getIssueViewFromIntent()?.let {
            map[getString(R.string.an_param_publication_id)] = it.publicationId.toString()
            map[getString(R.string.an_param_issue_id)] = it.issueId.toString()
        }
        AnalyticsTracker.Analytics.trackScreen(
                getString(R.string.an_shop),
                getString(R.string.an_issue_profile),
                map
        )
    }

    /**
     * Pairs with subscribeToSDKEvents in onCreate; both check isRegistered, so a second call of
     * either is a no-op.
     */
    override fun onStop() {
        unsubscribeToSDKEvents()
        super.onStop()
    }

    /**
     * Builds the client with pending purchases enabled and this activity as the purchase listener,
     * then connects; the setup callbacks only log, so nothing waits for the connection before a
     * billing flow is launched.
     */
    private fun initializePaymentMethods() {
        if (presenter.isGooglePurchase()) {
            purchaseBillingClient = BillingClient.newBuilder(this)
                    .enablePendingPurchases()
                    .setListener(this)
                    .build()
                    .also {
                        it.startConnection(object : BillingClientStateListener {
                            override fun onBillingSetupFinished(billingResult: BillingResult) {
                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                    Log.e(MagazineProfileConstants.TAG, "onBillingSetupFinished billingResult OK")
                                } else {
                                    Log.e(MagazineProfileConstants.TAG, "onBillingSetupFinished billingResult NOT OK")
                                }
                            }

                            override fun onBillingServiceDisconnected() {
                                Log.e(MagazineProfileConstants.TAG, "onBillingServiceDisconnected")
                            }
                        })
                    }
        }
    }

    /**
     * Hands the raw response code and the purchase list, which may be null, to the presenter,
     * which decides how to continue.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        presenter.processBillingFlowResponse(billingResult.responseCode, list)
    }

    /**
     * Stores the presenter's purchase mode so a recreated activity can restore it in onCreate
     * before its first detail request.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("PURCHASE_MODE", presenter.purchaseMode)
    }

    /**
     * With an issue view in the intent, both publication and issue ids are requested; without one
     * only the publication id is sent, defaulting to -1 when that extra is missing too.
     */
    override fun getIssueDetail() {
        val issueView = getIssueViewFromIntent()

        if (issueView != null) {
            presenter.getIssueDetail(issueView.publicationId, issueView.issueId, campaignCode)
        } else {
            val publicationId = intent.getIntExtra("EXTRA_PUBLICATION_IDENTIFIER", -1)
            presenter.getIssueDetail(publicationId, campaignCode = campaignCode)
        }
    }

    /**
     * Dismisses a dialog already shown under the given tag so a second copy does not stack on top;
     * nothing happens when no fragment has that tag.
     */
    private fun shouldRemovePrevFragmentInstance(fragmentTag: String) {
        supportFragmentManager.findFragmentByTag(fragmentTag)?.let { dialog ->
            (dialog as? DialogFragment)?.dismiss()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(dialog).addToBackStack(null)
        }
    }

    /**
     * The dialog is built from the presenter's issue data, and its positive button comes back
     * through onFreePurchasePositiveButtonClicked.
     */
    override fun showFreePurchaseDialog(issueDetailView: IssueDetailView) {
        shouldRemovePrevFragmentInstance(FreePurchaseDialogFragment.TAG)
        val freePurchaseDialog = FreePurchaseDialogFragment.newInstance(issueDetailView)
        freePurchaseDialog.show(supportFragmentManager, FreePurchaseDialogFragment.TAG)
    }

    override fun onFreePurchasePositiveButtonClicked() {
        presenter.makeFreePurchase()
    }

    /**
     * Called by the table-of-contents list for a tapped story; ids come from the intent's issue
     * view, and the click is dropped silently when there is none.
     */
    override fun onTocIssueClicked(view: View, issueToc: IssueToc, position: Int, type: String) {
        val issueView = getIssueViewFromIntent() ?: return
        presenter.openTocStory.invoke(issueToc.id, issueView.issueId, type, position, issueView.publicationId)
    }

    /**
     * A finished purchase only triggers a status reload; the presenter then re-renders the buttons
     * through render.
     */
    override fun onPurchaseCompleted() {
        presenter.refreshMagazineStatus()
    }

    /**
     * Shows the dialog each time without removing an earlier instance under the same tag.
     */
    override fun openReadLatestIssueDialog(issueDetailView: IssueDetailView) =
        ReadLatestIssueDialogFragment.newInstance(issueDetailView)
                .show(supportFragmentManager, ReadLatestIssueDialogFragment.TAG)

    override fun onUnexpectedError() {
        showUnexpectedError(Snackbar.LENGTH_SHORT)
    }

    /**
     * SetInitialData will present all data that don't depend on download.
     * Also will set all click event listeners.
     */
    private fun setInitialData() {
        getIssueViewFromIntent()?.let { issueView ->
            setupToolbar(issueView.publicationName)
            issueView.coverImage?.let { coverImage ->
                val issueImage = findViewById<ImageView>(R.id.issue_image)
                ImageLoader.load(issueImage, coverImage.toUri(), RoundedCorners(resources.getDimensionPixelOffset(R.dimen.rounded_image_corner)))
            }

            // The listeners are set even when the intent has no cover; missing name and cover are
            // passed as empty strings.
            val issueImage = findViewById<ImageView>(R.id.issue_image)
            issueImage.setOnClickListener {
                presenter.openIssueCover
                        .invoke(it, issueView.publicationName.orEmpty(), issueView.coverImage.orEmpty())
            }

            val moreButton = findViewById<TextView>(R.id.more_button)
            moreButton.setOnClickListener {
                presenter.openIssueMoreInfo(issueView.issueId, issueView.publicationId)
            }
        }
    }

    /**
     * Single entry point for presenter state: loading passes its cancelable flag on, the empty
     * status hides the loader, error statuses go to the matching error handler, and the two
     * purchase statuses redraw the single-issue and subscription buttons.
     */
    override fun render(status: IssueStatus) {
        when (status) {
            is IssueStatus.Loading -> showLoading(status.cancelable)
            is IssueStatus.ErrorStatus -> {
                when (status.errorType) {
                    ErrorType.NetworkError -> onNetworkError()
                    ErrorType.UnexpectedError -> onUnexpectedError()
                    ErrorType.MagazineSubscriptionError -> showGoogleInAppError()
                    ErrorType.PaymentError -> showMagazineSubscriptionError()
                    ErrorType.PurchaseError -> showBillingUnavailableError()
                    ErrorType.TrialError -> showItemAlreadyOwnedError()
                    ErrorType.VoucherError -> showItemUnavailableError()
                    ErrorType.NotFoundError -> onCheckoutError()
                    // Status ids are nullable, so a missing publication or issue id reaches the
                    // forbidden-download dialog as 0.
                    ErrorType.ValidationError ->
                        showForbiddenDownloadError(status.publicationId ?: 0, status.issueId ?: 0)
                    ErrorType.VoucherError -> showItemUnavailableError()
                }
            }
            is IssueStatus.EmptyStatus -> hideLoading()
            is IssueStatus.SingleIssueStatus -> setSingleIssue(status)
            is IssueStatus.SubscriptionStatus -> setSubscription(status)
        }
    }

    /**
     * Logs the exception with its stack trace and shows only a short generic message to the user.
     */
    override fun showDownloadError(e: Exception) {
        Log.e(MagazineProfileConstants.TAG, "Error downloading issue", e)
        Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * A null title means no single-issue offer: the whole area is hidden and, on tablets, its side
     * container too. With a title, the button, price and VAT marker are set and the button ranking
     * is redone.
     */
    private fun setSingleIssue(status: IssueStatus.SingleIssueStatus) {
        val title = status.title
        if (title != null) {
            val singleIssuePrice = status.price
            val hasVat = status.hasVat
            findViewById<View>(R.id.single_issue_container).setVisible()
            findViewById<CalnovoConversionButton>(R.id.single_issue_button).setVisible()
            findViewById<Button>(R.id.single_issue_button).text = title

            // The presenter gets true only when the title equals the localized read label, so the
            // same button either opens the issue or starts a purchase depending on the text the
            // presenter set.
            findViewById<CalnovoConversionButton>(R.id.single_issue_button).setOnClickListener {
                if (title == getString(R.string.read_button)) {
                    presenter.onClickSingleIssueButton.invoke(true)
                } else {
                    presenter.onClickSingleIssueButton.invoke(false)
                }
            }

            // The price shows only when it is present and isFree is not true; a null isFree counts
            // as not free, so a price of 4.99 with isFree null is shown.
            if ((singleIssuePrice != null) && (status.isFree != true)) {
                findViewById<TextView>(R.id.single_issue_price).setVisible()
                findViewById<TextView>(R.id.single_issue_price).text = singleIssuePrice
            } else {
                findViewById<TextView>(R.id.single_issue_price).setGone()
            }
            // Any non-null hasVat, false included, shows the asterisk and the VAT box; only null
            // hides them.
            if (hasVat != null) {
                findViewById<TextView>(R.id.single_issue_price_asterisk).setVisible()
                findViewById<RelativeLayout>(R.id.vat_box_container).setVisible()
            } else {
                findViewById<TextView>(R.id.single_issue_price_asterisk).setGone()
                findViewById<RelativeLayout>(R.id.vat_box_container).setGone()
            }
            hideMagazineButtonsGhostMode()
            reorderButtonsPriority()
        } else {
            findViewById<View>(R.id.single_issue_container).setGone()
            findViewById<CalnovoConversionButton>(R.id.single_issue_button).setGone()
            setLeftButtonsContainerVisibility(false)
        }
    }

    /**
     * Mirrors setSingleIssue for the subscription offer: a title shows and wires the button, and
     * hasFreeTrial picks which of the two price layouts fills it; a null title hides every
     * subscription view.
     */
    private fun setSubscription(status: IssueStatus.SubscriptionStatus) {
        val title = status.title
        if (title != null) {
            findViewById<Button>(R.id.subscribe_button).text = title
            findViewById<View>(R.id.subscribe_container).setVisible()
            findViewById<CalnovoConversionButton>(R.id.subscribe_button).setVisible()
            findViewById<CalnovoConversionButton>(R.id.subscribe_button).setOnClickListener {
                presenter.onClickSubscriptionButton.invoke(campaignCode)
            }
            val hasFreeTrial = status.hasFreeTrial
            // Only nullness is checked, so a non-null hasFreeTrial selects the free-trial layout
            // even when its value is false.
            if (hasFreeTrial != null) {
                handleFreeTrialSubscription(status.price, status.freeTrialPeriod)
            } else {
                handleRegularSubscription(status.price, status.issuesCount, status.hasVoucher, status.hasVat, status.oldPrice)
            }
            // The disclaimer is shown when present but never hidden here, so it stays on screen if
            // a later status has none.
            val disclaimer = status.disclaimerText
            if (disclaimer != null) {
                findViewById<TextView>(R.id.disclaimer_text).text = disclaimer
                findViewById<TextView>(R.id.disclaimer_text).setVisible()
            }

            hideMagazineButtonsGhostMode()
            reorderButtonsPriority()
        } else {
            hideSubscriptionView()
            setRightButtonsContainerVisibility(false)
        }
    }

    /**
     * Ranks the visible buttons: when subscribe is visible it becomes primary and single-issue
     * secondary, otherwise single-issue is primary. The side containers then follow which buttons
     * are shown.
     */
    private fun reorderButtonsPriority() {
        if (findViewById<View>(R.id.subscribe_button).isVisible()) {
            setRightButtonsContainerVisibility(true)
            findViewById<CalnovoConversionButton>(R.id.subscribe_button).setButtonAsPrimary(
                applicationContext
            )
            findViewById<CalnovoConversionButton>(R.id.single_issue_button).setButtonAsSecondary(
                applicationContext
            )
        } else {
            setRightButtonsContainerVisibility(false)
            findViewById<CalnovoConversionButton>(R.id.single_issue_button).setButtonAsPrimary(
                applicationContext
            )
        }
        // The left container tracks the single-issue button: hidden when that button is gone,
        // shown otherwise, including when it is only invisible.
        if (findViewById<Button>(R.id.single_issue_button).isGone()) {
            setLeftButtonsContainerVisibility(false)
        } else {
            setLeftButtonsContainerVisibility(true)
        }
    }

    /**
     * Acts only on tablets; on phones the call does nothing, and the safe call skips a layout
     * without this container.
     */
    private fun setLeftButtonsContainerVisibility(visible: Boolean) {
        if (UIUtilsSDK.isTablet(this)) {
            if (visible) {
                findViewById<ConstraintLayout>(R.id.left_buttons_container)?.setVisible()
            } else {
                findViewById<ConstraintLayout>(R.id.left_buttons_container)?.setGone()
            }
        }
    }

    /**
     * Same as the left-side version, for the container that holds the subscription button.
     */
    private fun setRightButtonsContainerVisibility(visible: Boolean) {
        if (UIUtilsSDK.isTablet(this)) {
            if (visible) {
                findViewById<ConstraintLayout>(R.id.right_buttons_container)?.setVisible()
            } else {
                findViewById<ConstraintLayout>(R.id.right_buttons_container)?.setGone()
            }
        }
    }

    override fun getSourceScreen() = getString(R.string.zsdk_an_value_sourcescreen_issue_profile)

    /**
     * Shows the plain price layout and hides the free-trial one; the description, asterisk and old
     * price start hidden or stay as they were and are turned on only by their own inputs.
     */
    private fun handleRegularSubscription(
        price: String?,
        issuesCount: Int?,
        hasVoucher: Boolean?,
        hasVat: Boolean?,
        oldPrice: String?
    ) {
        findViewById<ConstraintLayout>(R.id.subscribe_price_container).setVisible()
        findViewById<View>(R.id.subscribe_free_trial_price_container).setGone()
        findViewById<TextView>(R.id.subscribe_description).setGone()

        findViewById<TextView>(R.id.subscribe_price).setVisible()
        findViewById<TextView>(R.id.subscribe_price).text = price.orEmpty()

        // A count of 12 gives " / " followed by the description string formatted with 12; null,
        // zero or negative counts leave the description hidden.
        if ((issuesCount != null) && (issuesCount > 0)) {
            findViewById<TextView>(R.id.subscribe_description).text = " / ${String.format(getString(R.string.subscribe_description), issuesCount)}"
            findViewById<TextView>(R.id.subscribe_description).setVisible()
        }
        // The asterisk is turned on by a voucher, by VAT or by an old price; none of these
        // branches hides it again.
        if (hasVoucher != null) {
            findViewById<TextView>(R.id.subscribe_price_asterisk).setVisible()
        }
        if (hasVat != null) {
            findViewById<TextView>(R.id.subscribe_price_asterisk).setVisible()
            findViewById<RelativeLayout>(R.id.vat_box_container).setVisible()
        }
        if (oldPrice != null) {
            findViewById<TextView>(R.id.subscribe_old_price).let {
                it.text = oldPrice
                // The strike-through flag is OR-ed in, so any paint flags already set on the view
                // are kept.
                it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                it.setVisible()
            }
            findViewById<TextView>(R.id.subscribe_price_asterisk).setVisible()
        }
    }

    /**
     * Swaps in the free-trial price layout, hides the plain one and always hides the asterisk; the
     * trial label is set only when a period is given.
     */
    private fun handleFreeTrialSubscription(price: String?, freeTrialPeriod: String?) {
        findViewById<View>(R.id.subscribe_free_trial_price_container).setVisible()
        findViewById<ConstraintLayout>(R.id.subscribe_price_container).setGone()
        findViewById<TextView>(R.id.subscribe_price_free_trial).text = price.orEmpty()
        findViewById<TextView>(R.id.subscribe_price_free_trial).setVisible()
        findViewById<TextView>(R.id.subscribe_price_asterisk).setGone()
        if (freeTrialPeriod != null) {
            findViewById<TextView>(R.id.free_trial_label).text = freeTrialPeriod
            findViewById<TextView>(R.id.free_trial_label).setVisible()
        }
    }

    /**
     * Hides the button, its container and both price layouts together so no stale price stays
     * visible when the offer is missing.
     */
    private fun hideSubscriptionView() {
        findViewById<View>(R.id.subscribe_container).setGone()
        findViewById<CalnovoConversionButton>(R.id.subscribe_button).setGone()
        findViewById<View>(R.id.subscribe_free_trial_price_container).setGone()
        findViewById<ConstraintLayout>(R.id.subscribe_price_container).setGone()
        findViewById<TextView>(R.id.subscribe_description).setGone()
    }

    /**
     * Registered only from the phone toolbar setup. The absolute offset divided by the total
     * scroll range gives the collapsed fraction, from 0 when fully open to 1 when fully collapsed.
     */
    private fun addCollapsableToolbarAnimation() {
        findViewById<AppBarLayout>(R.id.app_bar_layout)?.addOnOffsetChangedListener(object :
                AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(
                appBarLayout: AppBarLayout,
                positionValue: Int
            ) {
                val maxScroll = appBarLayout.totalScrollRange
                // With a range of 400 pixels and an offset of -300, this gives 300 / 400 = 0.75,
                // which reaches the fade-out threshold.
                val percentage = Math.abs(positionValue).toFloat() / maxScroll
                handleImageVisibility(percentage)
            }
        })
    }

    /**
     * Switches only when the fraction crosses 0.75 in either direction. Collapsing fades the cover
     * and name out over 200 ms, paints the toolbar white and reports the event to the presenter;
     * expanding reverses the fade and makes the toolbar transparent.
     */
    private fun handleImageVisibility(percentage: Float) {
        // Fade out the cover and name once the toolbar is mostly collapsed
        if (percentage >= 0.75f) {
            if (isImageAndNameVisible) {
                ViewUtils.startAlphaAnimation(findViewById(R.id.issue_name), 200L, View.INVISIBLE)
                ViewUtils.startAlphaAnimation(findViewById(R.id.issue_image), 200L, View.INVISIBLE)

                isImageAndNameVisible = false
                findViewById<Toolbar>(R.id.mobile_toolbar)?.setBackgroundColor(Color.WHITE)
                presenter.trackShowRecommendActionEventYusp()
            }
        } else {
            if (!isImageAndNameVisible) {
                ViewUtils.startAlphaAnimation(findViewById(R.id.issue_name), 200L, View.VISIBLE)
                ViewUtils.startAlphaAnimation(findViewById(R.id.issue_image), 200L, View.VISIBLE)
                isImageAndNameVisible = true
                findViewById<Toolbar>(R.id.mobile_toolbar)?.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * Fills the issue details from the presenter; the cover is loaded only when none is set yet,
     * so the image drawn from the intent in setInitialData is not replaced.
     */
    override fun showIssueData(issueDetailView: IssueDetailView) {
        if (findViewById<ImageView>(R.id.issue_image).drawable == null) {
            ImageLoader.load(findViewById(R.id.issue_image), issueDetailView.coverImage.toScaledImageUri())
        }
        // Tablets put the publication name in the custom toolbar title and in the name view when
        // the layout has one; phones use the support action bar title.
        if (UIUtilsSDK.isTablet(this)) {
            findViewById<CalnovoToolbar>(R.id.tablet_toolbar)?.findViewById<TextView>(R.id.toolbar_title)?.let {
                it.text = issueDetailView.publicationName
            }
            findViewById<TextView?>(R.id.issue_publication_name)?.let{
                it.text = issueDetailView.publicationName
            }
        } else {
            supportActionBar?.title = issueDetailView.publicationName
        }
        findViewById<TextView>(R.id.issue_name).text = issueDetailView.issueName

        val categories = issueDetailView.categories
        // Only the first category is used; its icon is shown only when a matching resource is
        // found, while the title and the click that opens the category are set either way.
        if (!categories.isNullOrEmpty()) {
            val category = categories[0]

            val categoryIconResId = CategoryIcons.getCategoryIcon(category.id)
            if (categoryIconResId != null) {
                findViewById<ImageView>(R.id.issue_category_icon).apply {
                    setImageResource(categoryIconResId)
                }.setVisible()
            } else {
                findViewById<ImageView>(R.id.issue_category_icon).setGone()
            }

            findViewById<TextView>(R.id.issue_category).apply {
                text = category.title
            }.setVisible()
            findViewById<LinearLayout>(R.id.issue_category_container)
                .setOnClickListener {
                    presenter.openIssueCategory.invoke(
                        category.id, category.title, issueDetailView.issueId.toString(),
                        issueDetailView.publicationId.toString())
                }
        } else {
            findViewById<ImageView>(R.id.issue_category_icon).setGone()
            findViewById<TextView>(R.id.issue_category).setGone()
        }
        // The description is set and truncated only while the view is still empty, so a second
        // delivery of the same data does not shorten already shortened text.
        if (findViewById<TextView>(R.id.issue_description).text.isNullOrEmpty()) {
            findViewById<TextView>(R.id.issue_description).text = issueDetailView.issueDescription
            makeTextViewResizable(
                findViewById(R.id.issue_description),
                resources.getInteger(R.integer.max_lines_description)
            )
        }
        hideMagazineInfoGhostMode()
    }

    /**
     * Long snackbar with the given message and no action; used by the store billing error
     * handlers.
     */
    private fun showError(status: String) {
        val errorMessage = status
        val snackbar = SnackbarUtils.showSnackbar(this, errorMessage, Snackbar.LENGTH_LONG, resources.getInteger(R.integer.snackbar_max_lines))
        snackbar?.show()
    }

    /**
     * Defaults to an indefinite snackbar; either way it offers a retry that repeats the detail
     * request.
     */
    private fun showUnexpectedError(status: Int = Snackbar.LENGTH_INDEFINITE) {
        val errorMessage = getString(R.string.unexpected_error)
        val snackbar =
            SnackbarUtils.showSnackbar(this, errorMessage, status, resources.getInteger(R.integer.snackbar_max_lines))
        snackbar?.apply {
            setAction(getString(R.string.retry)) { getIssueDetail() }
            show()
        }
    }

    /**
     * Stores the dialog in the field before showing it so a later download event can dismiss this
     * instance.
     */
    private fun showForbiddenDownloadError(publicationId: Int, issueId: Int) {
        forbiddenErrorDialog = ForbiddenDownloadDialogFragment.newInstance(publicationId, issueId)
        forbiddenErrorDialog?.show(supportFragmentManager, ForbiddenDownloadDialogFragment.TAG)
    }

    override fun showMagazineSubscriptionError() {
        val errorMessage = getString(R.string.unexpected_error)
        val snackbar = SnackbarUtils.showSnackbar(this, errorMessage, Snackbar.LENGTH_INDEFINITE, resources.getInteger(R.integer.snackbar_max_lines))
        snackbar?.setAction(getString(R.string.retry)) { getIssueDetail() }
        snackbar?.show()
    }

    private fun onCheckoutError() {
        showUnexpectedError(Snackbar.LENGTH_SHORT)
    }

    /**
     * Skips the dialog while the activity is finishing, since showing a dialog on a finishing
     * activity can fail.
     */
    private fun showGoogleInAppError() {
        if (!isFinishing) {
            val alertDialog = AlertDialog.Builder(this).run {
                setTitle(R.string.error_google_iap_title)
                setMessage(R.string.error_google_iap_description)
                setPositiveButton(android.R.string.ok, null)
                create()
            }
            alertDialog.show()
        }
    }

    private fun showItemUnavailableError() {
        val itemUnavailableMessage = getString(R.string.google_iap_error_item_unavailable)
        showError(itemUnavailableMessage)
    }

    private fun showItemAlreadyOwnedError() {
        val itemAlreadyOwnedMessage = getString(R.string.google_iap_error_item_already_owned)
        showError(itemAlreadyOwnedMessage)
    }

    private fun showBillingUnavailableError() {
        val billingUnavailableMessage = getString(R.string.google_iap_error_billing_unavailable)
        showError(billingUnavailableMessage)
    }

    /**
     * Truncates a description to maxLine lines with a tappable suffix that opens the more-info
     * screen, and hides the separate more button when the suffix fits. The text is measured after
     * layout, so the work runs in a one-shot global layout listener.
     */
    private fun makeTextViewResizable(tv: TextView, maxLine: Int) {
        val moreInfoText = "... ${getString(R.string.more_info_text)}"
        // On the first call the untruncated text is kept in the view's tag; later calls leave that
        // tag alone.
        if (tv.tag == null) {
            tv.tag = tv.text
        }
        tv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first so the truncation runs on a single layout
                // pass, not again after its own text change.
                tv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // A non-positive maxLine truncates to the first line only, using the same cut as
                // below.
                if (maxLine <= 0) {
                    val lineEndIndex = tv.layout.getLineEnd(0)
                    findViewById<TextView>(R.id.issue_description).text = "${tv.text.subSequence(0, lineEndIndex - moreInfoText.length)}$moreInfoText "
                    addClickableSpan(findViewById(R.id.issue_description), getString(R.string.more_info_text)) {
                        getIssueViewFromIntent()?.let {
                            presenter.openIssueMoreInfo.invoke(it.issueId, it.publicationId)
                        }
                    }
                    findViewById<TextView>(R.id.more_button).setGone()
                } else if (tv.lineCount >= maxLine) {
                    val lineEndIndex = tv.layout.getLineEnd(maxLine - 1)
                    // When the suffix is as long as the kept text, nothing is cut and the more
                    // button stays as the way to open the details.
                    if (lineEndIndex - moreInfoText.length > 0) {
                        findViewById<TextView>(R.id.issue_description).text = "${tv.text.subSequence(0, lineEndIndex - moreInfoText.length)}$moreInfoText "
                        addClickableSpan(
                            findViewById(R.id.issue_description),
                            getString(R.string.more_info_text)
                        ) {
                            getIssueViewFromIntent()?.let {
                                presenter.openIssueMoreInfo.invoke(it.issueId, it.publicationId)
                            }
                        }
                        findViewById<TextView>(R.id.more_button).setGone()
                    } else {
                        findViewById<TextView>(R.id.more_button).setVisible()
                    }
                } else {
                    findViewById<TextView>(R.id.more_button).setVisible()
                }
            }
        })
    }

    /**
     * Phones get the collapsing action bar and fade animation; tablets get the custom toolbar with
     * a close icon. In both, navigation runs onBackPressed.
     */
    private fun setupToolbar(title: String?) {
        if (UIUtilsSDK.isTablet(this)) {
            setupToolbarForTablet(title)
        } else {
            setupToolbarForMobile(title)
        }
    }

    private fun setupToolbarForMobile(title: String?) {
        // The layout toolbar becomes the support action bar so the title and the up arrow are
        // drawn by the framework.
        setSupportActionBar(findViewById(R.id.mobile_toolbar))
        supportActionBar?.title = title
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<Toolbar>(R.id.mobile_toolbar)?.setNavigationOnClickListener { onBackPressed() }

        addCollapsableToolbarAnimation()
    }

    private fun setupToolbarForTablet(title: String?) {
        // The safe call skips tablet setup when the layout has no tablet toolbar.
        findViewById<CalnovoToolbar>(R.id.tablet_toolbar)?.let {
            it.setRootView(this)
            it.setChangeIconColors(true)
            it.hideLogo(true)
            it.setCloseIcon(R.drawable.ic_close)
            it.title = title
            it.setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * The loader is handled by the snackbar helper; cancelable comes from the loading status or is
     * false after an activity result.
     */
    private fun showLoading(cancelable: Boolean) {
        SnackbarUtils.showLoading(this, cancelable)
    }

    private fun hideLoading() {
        SnackbarUtils.hideLoading(this)
    }

    /**
     * Fills and shows the recommendations list; view all opens the full list for the current
     * publication, or publication 0 when the intent has no issue view, and item taps open that
     * issue's detail screen.
     */
    override fun showRecommendedIssues(recommendations: IssueListItem) {
        findViewById<TitledIssueRecyclerView>(R.id.recommended_issues_recyclerview)?.apply {
            setTitle(getString(R.string.issue_profile_recommended_issues))
            updateDataset(recommendations, getString(R.string.an_list_recommended_issues))
            setVisible()
            setOnViewAllClickedListener(object : BaseTitledRecyclerView.OnViewAllClickedListener {
                override fun onViewAllClicked(
                        className: String,
                        title: String,
                        additionalInfo: String,
                        itemsShared: Int
                ) {
                    presenter.openRecommendationsList(
                            getString(R.string.issue_profile_recommended_issues),
                            getIssueViewFromIntent()?.publicationId ?: 0
                    )
                }
            })
            setOnIssueClickListener(object : IssueListAdapter.OnIssueItemClickListener {
                override fun onClickIssueItem(view: View, issue: IssueView, listTitle: String, itemsShared: Int, listType: String, analyticsListName: String?) {
                    val anScreenName = getString(R.string.an_screen_issue_profile)
                    presenter.openIssueDetail.invoke(issue, view, anScreenName, itemsShared, listType)
                }
            })
        }
    }

    /**
     * Shows the table of contents; view all uses the ids passed in by the presenter, while single
     * story taps go to onTocIssueClicked, which reads the ids from the intent instead.
     */
    override fun showTocList(
            issueTocInformationList: TocListWrapper,
            issueId: Int,
            publicationId: Int
    ) {
        findViewById<TitledIssueTocRecyclerView>(R.id.toc_list).apply {
            setTitle(getString(R.string.in_this_issue_title))
            updateDataset(issueTocInformationList, getString(R.string.an_list_in_this_issue))
            setOnViewAllClickedListener(object : BaseTitledRecyclerView.OnViewAllClickedListener {
                override fun onViewAllClicked(
                        className: String,
                        title: String,
                        additionalInfo: String,
                        itemsShared: Int
                ) {
                    presenter.openTocList(issueId, publicationId)
                }
            })
            setOnTocIssueClickListener(this@MagazineProfileActivity)
            setVisible()
        }
    }

    /**
     * Same wiring as the recent list; view all treats the className it receives as a numeric id,
     * and toInt throws for any non-numeric value.
     */
    override fun showSpecialIssuesList(specialIssueList: IssueListItem) {
        findViewById<TitledIssueRecyclerView>(R.id.special_issues_recyclerview).let {
            it.setTitle(getString(R.string.special_issues_text))
            it.updateDataset(specialIssueList, getString(R.string.an_list_special_issues))
            it.setVisible()
            it.setOnViewAllClickedListener(object : BaseTitledRecyclerView.OnViewAllClickedListener {
                override fun onViewAllClicked(
                        className: String,
                        title: String,
                        additionalInfo: String,
                        itemsShared: Int
                ) {
                    presenter.openPublicationIssueList(
                            className.toInt(),
                            getIssueViewFromIntent()?.publicationId ?: 0
                    )
                }
            })
            it.setOnIssueClickListener(object : IssueListAdapter.OnIssueItemClickListener {
                override fun onClickIssueItem(view: View, issue: IssueView, listTitle: String, itemsShared: Int, listType: String, analyticsListName: String?) {
                    val anScreenName = getString(R.string.an_screen_issue_profile)
                    presenter.openIssueDetail.invoke(issue, view, anScreenName, itemsShared, listType)
                }
            })
        }
    }

    /**
     * Fills and shows recent issues; view all opens the publication issue list with className
     * parsed as an integer, so it must be numeric.
     */
    override fun showRecentIssuesList(recentIssueList: IssueListItem) {
        findViewById<TitledIssueRecyclerView>(R.id.recent_issues_recyclerview).let {
            it.setTitle(getString(R.string.recent_issues_text))
            it.updateDataset(recentIssueList, getString(R.string.an_list_recent_issues))
            it.setVisible()
            it.setOnViewAllClickedListener(object : BaseTitledRecyclerView.OnViewAllClickedListener {
                override fun onViewAllClicked(
                        className: String,
                        title: String,
                        additionalInfo: String,
                        itemsShared: Int
                ) {
                    presenter.openPublicationIssueList(
                            className.toInt(),
                            getIssueViewFromIntent()?.publicationId ?: 0
                    )
                }
            })
            it.setOnIssueClickListener(object : IssueListAdapter.OnIssueItemClickListener {
                override fun onClickIssueItem(view: View, issue: IssueView, listTitle: String, itemsShared: Int, listType: String, analyticsListName: String?) {
                    val anScreenName = getString(R.string.an_screen_issue_profile)
                    presenter.openIssueDetail.invoke(issue, view, anScreenName, itemsShared, listType)
                }
            })
        }
    }

    /**
     * Confirms with a short toast and marks the result as OK for the screen that opened this one.
     */
    override fun confirmMagazineCheckout() {
        Toast.makeText(this, R.string.add_library_success, Toast.LENGTH_SHORT).show()
        setResult(RESULT_OK)
    }

    /**
     * One dialog instance is kept for the activity's lifetime; the isAdded check stops a second
     * show while it is already attached, which would otherwise fail.
     */
    override fun showMagazineSubscriptionOptions(
        issueDetailView: IssueDetailView,
        subscriptionState: SubscriptionState,
        purchaseMode: String?
    ) {
        if (multisubscriptionDialog == null) {
            multisubscriptionDialog =
                MultiSubscriptionDialog.newInstance(issueDetailView, issueDetailView.publicationId, subscriptionState, purchaseMode)
        }
        if ((multisubscriptionDialog != null) && (!multisubscriptionDialog!!.isAdded)) {
            multisubscriptionDialog?.show(supportFragmentManager, MultiSubscriptionDialog.TAG)
        }
    }

    /**
     * Removes a dialog already shown under the same tag, then shows the warning; the positive
     * button runs onAccept, when one is given, before dismissing, and the negative button only
     * dismisses.
     */
    override fun showMagazineSubscriptionWarningDialog(publicationName: String, latestCoverImage: String, onAccept: (() -> Unit)?) {
        shouldRemovePrevFragmentInstance(SubscriptionWarningDialog.TAG)
        val messageTitle = getString(R.string.subscriptions_warning_not_latest_issue, publicationName)
        val positiveButton = getString(R.string.subscribe_button)
        val negativeButton = getString(R.string.cancel)
        SubscriptionWarningDialog
            .newInstance(latestCoverImage, R.layout.dialog_add_issue, getString(R.string.subscription_doesnt_include_back_issues), messageTitle,
                positiveButton, negativeButton)
            .apply {
                setSubscriptionWarningDialogListener(object : SubscriptionWarningDialog.DialogListener {
                    override fun onDialogPositiveClick(dialog: DialogFragment) {
                        onAccept?.invoke()
                        dialog.dismiss()
                    }

                    override fun onDialogNegativeClick(dialog: DialogFragment) {
                        dialog.dismiss()
                    }

                })
                show(supportFragmentManager, SubscriptionWarningDialog.TAG)
            }
    }

    /**
     * Shows the promo box and sets its text; nothing here hides it again.
     */
    override fun showPromoBox(promoText: String) {
        findViewById<View>(R.id.promo_box_container).setVisible()
        findViewById<TextView>(R.id.promo_text).text = promoText
    }

    /**
     * Each placeholder helper uses safe calls, so layouts without that placeholder are skipped.
     */
    override fun hideTocListGhostModeView() {
        findViewById<View>(R.id.toc_list_ghost_mode)?.setGone()
    }

    override fun showRecommendationsListGhostModeView() {
        findViewById<View>(R.id.recommendations_list_ghost_mode)?.setVisible()
    }

    override fun hideRecommendationsListGhostModeView() {
        findViewById<View>(R.id.recommendations_list_ghost_mode)?.setGone()
    }

    override fun hideIssuesListGhostModeView() {
        findViewById<View>(R.id.issues_list_ghost_mode)?.setGone()
    }

    override fun hideButtonsGhostMode() {
        hideMagazineButtonsGhostMode()
    }

    /**
     * Buttons placeholder hidden once a single-issue or subscription status arrives, or when the
     * presenter asks directly.
     */
    private fun hideMagazineButtonsGhostMode() {
        findViewById<View>(R.id.buttons_container_ghost_mode)?.setGone()
    }

    /**
     * Stops the shimmer and makes the info placeholder invisible, so it keeps its space in the
     * layout instead of being removed.
     */
    private fun hideMagazineInfoGhostMode() {
        (findViewById<View>(R.id.magazine_info_ghost_mode) as ShimmerLayout).stopShimmerAnimation()
        findViewById<View>(R.id.magazine_info_ghost_mode)?.setInvisible()
    }

    /**
     * Called from onCreate before any data arrives; the safe casts skip views that are not shimmer
     * layouts.
     */
    private fun showInfoGhostMode() {
        (findViewById<View>(R.id.magazine_info_ghost_mode) as? ShimmerLayout)?.startShimmerAnimation()
        findViewById<View>(R.id.magazine_info_ghost_mode)?.setVisible()
        (findViewById<View>(R.id.buttons_container_ghost_mode) as? ShimmerLayout)?.startShimmerAnimation()
        findViewById<View>(R.id.buttons_container_ghost_mode)?.setVisible()
    }

    /**
     * Launches the purchase screen for the given product; the result arrives later in
     * onPurchasesUpdated, and the billing client must have been built in onCreate.
     */
    override fun launchGoogleBillingFlow(skuDetails: SkuDetails) {
        val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()
        purchaseBillingClient.launchBillingFlow(this, flowParams)
    }

    /**
     * Every download progress event, on the main thread, dismisses the forbidden-download dialog
     * if it is attached, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadProgressEventCompleted(event: DownloadProgressEvent) {
        forbiddenErrorDialog?.let {
            if (it.isAdded) {
                it.dismiss()
            }
        }
    }

    /**
     * Registration happens in onCreate and is removed in onStop; the isRegistered guard avoids a
     * double registration.
     */
    override fun subscribeToSDKEvents() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun unsubscribeToSDKEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Tells the presenter the screen is returning from a dialog, purchase or sign-in. The OR
     * short-circuits, so when a dialog is attached the purchase and sign-in flags are neither read
     * nor cleared and stay set for the next call.
     */
    override fun isRecreatingView(): Boolean {
        return isComingFromDialog() || isComingFromPurchase() || isComingFromAuthentication()
    }

    private fun isComingFromDialog(): Boolean {
        return areFragmentsAdded(SubscriptionWarningDialog.TAG, FreePurchaseDialogFragment.TAG)
    }

    /**
     * Returns true at most once per purchase result: the flag set in onActivityResult is cleared
     * on this read.
     */
    private fun isComingFromPurchase(): Boolean {
        return if (comesFromPurchase) {
            comesFromPurchase = false // Clear flag
            true
        } else {
            false
        }
    }

    /**
     * Returns true at most once per sign-in result, clearing the flag set in onActivityResult.
     */
    private fun isComingFromAuthentication(): Boolean {
        return if (comesFromAuthentication) {
            comesFromAuthentication = false // Clear flag
            true
        } else {
            false
        }
    }

    /**
     * Read again from the intent on each call instead of cached; returns null when the screen was
     * opened with only a publication id.
     */
    private fun getIssueViewFromIntent(): IssueView? {
        return intent.getParcelableExtra("EXTRA_ISSUE_VIEW")
    }

    /**
     * True when any of the given tags maps to a fragment that is added; return@forEach only ends
     * the current lambda call, so all tags are still looked up.
     */
    private fun areFragmentsAdded(vararg fragmentTags: String): Boolean {
        var areAdded = false
        fragmentTags.forEach {
            val fragment = supportFragmentManager.findFragmentByTag(it)
            if (fragment != null && fragment.isAdded) {
                areAdded = true
                return@forEach
            }
        }
        return areAdded
    }
}
