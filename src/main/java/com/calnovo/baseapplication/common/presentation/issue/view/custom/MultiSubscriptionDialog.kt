/*
 * Lets the user pick one subscription option of a publication and buy it, while the injected
 * presenter does the work. onCreate injects the presenter and onCreateView builds the views in
 * code. onViewCreated then passes the dialog's arguments to presenter.getIssueDetail. The
 * presenter answers through the SubscriptionPurchaseView callbacks: it fills the option list, the
 * disclaimer and the legal links, hands over to the read-latest dialog, or closes this one.
 * Choosing an option enables the subscribe button, and a tap on it sends the option's product id
 * and SKU, with the campaign code, back to the presenter. For a Google purchase the dialog runs
 * the Play Billing connection and flow itself and returns the result code and purchases to the
 * presenter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.component.MultiSubscriptionComponent
import app.di.module.MultiSubscriptionModule
import app.issue.presenter.PurchaseType
import app.issue.toc.MagazineSubscriptionView
import app.issue.toc.SubscriptionPurchaseView
import app.issue.toc.adapter.OptionSelectedListener
import app.issue.toc.adapter.SubscriptionOptionAdapter
import app.subscription.IssueDetailView
import app.subscription.SubscriptionState
import app.subscription.SubscriptionView
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.common.view.readlatest.ReadLatestIssueDialogFragment
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.presentation.dagger.module.FragmentModule
import javax.inject.Inject

/**
 * The subscription options of a publication: pick one and subscribe. Opened from the magazine
 * profile (with the issue's details and subscription state) or from a subscription deep link or
 * banner (with only the publication id; the details are then loaded). Users who can already read
 * the latest issue are offered to read it instead.
 */
class MultiSubscriptionDialog : DialogFragment(), SubscriptionPurchaseView, OptionSelectedListener {

    /**
     * Injected in onCreate, before onCreateView creates the click listeners and before
     * onViewCreated uses it.
     */
    @Inject
    lateinit var presenter: MagazineSubscriptionView

    private lateinit var optionsList: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var infoText: TextView
    private lateinit var subscribeButton: Button
    private lateinit var termsLink: TextView
    private lateinit var privacyLink: TextView
    /**
     * This same instance is handed to each SubscriptionOptionAdapter; onOptionSelected rewrites
     * the isSelected flags on these items and then redraws.
     */
    private val options = ArrayList<SubscriptionView>()
    /**
     * Null until showSubscriptionList finds a preselected or default option or the user picks one;
     * the subscribe button stays disabled while it is null.
     */
    private var selectedOption: SubscriptionView? = null
    /**
     * At most one client exists at a time: launchGoogleBillingFlow ends the previous one before
     * building another, and onDestroy ends the last one.
     */
    private var billingClient: BillingClient? = null

    override val signInTitle: String
        get() = getString(R.string.sign_in_button)

    override val sourceScreen: String
        get() = getString(com.calnovo.sdk.R.string.zsdk_an_value_sourcescreen_issue_profile)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs here, before any view exists, so the listeners set in onCreateView and the call in
        // onViewCreated find presenter already set.
        MultiSubscriptionComponent.builder()
            .applicationComponent((requireActivity().application as CalnovoApplication).applicationComponent)
            .fragmentModule(FragmentModule(this))
            .multiSubscriptionModule(MultiSubscriptionModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(context).apply { setText(R.string.subscribe_options_title) })
        infoText = TextView(context)
        root.addView(infoText)
        optionsList = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        root.addView(optionsList, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        progressBar = ProgressBar(context)
        root.addView(progressBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER })
        subscribeButton = Button(context).apply {
            setText(R.string.subscribe_button)
            // Stays disabled until an option is chosen, though showSubscriptionList enables it at
            // once when an option arrives preselected or marked default.
            isEnabled = false
            setOnClickListener {
                // A tap with no option chosen does nothing; the campaign code is read from the
                // arguments at the moment of the tap.
                selectedOption?.let { option ->
                    presenter.onClickMagazineMultiSubscriptionDialogOption(
                        option.productId,
                        option.price.sku,
                        requireArguments().getString(ARG_CAMPAIGN_CODE)
                    )
                }
            }
        }
        root.addView(subscribeButton)
        // Both links start hidden until showTermsAndPrivacyOptions reveals them; they are added
        // after the button, so they sit below it.
        termsLink = legalLink(root, R.string.legal_terms_and_conditions_item) { presenter.onClickTermsConditions() }
        privacyLink = legalLink(root, R.string.legal_privacy_policy_item) { presenter.onClickPrivacyPolicy() }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // The issue detail may be null, the safe cast turns anything that is not a
        // SubscriptionState into null, and a missing publication id is read as 0.
        presenter.getIssueDetail(
            args.getParcelable(ARG_ISSUE_DETAIL),
            args.getSerializable(ARG_SUBSCRIPTION_STATE) as? SubscriptionState,
            args.getInt(ARG_PUBLICATION_ID),
            args.getString(ARG_CAMPAIGN_CODE)
        )
    }

    /**
     * Back from sign-in, the chosen option is taken up again; before the options have come there
     * is nothing to resume (the presenter has no details yet).
     */
    override fun onResume() {
        super.onResume()
        if (options.isNotEmpty()) presenter.resumeMagazineSubscription()
    }

    override fun onDestroy() {
        // Closes the Play Billing connection opened by launchGoogleBillingFlow, if there is one.
        billingClient?.endConnection()
        // The check avoids the exception that reading an unset lateinit property would throw if
        // injection never ran.
        if (this::presenter.isInitialized) presenter.cancelTasks()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result that arrives after the fragment is detached is dropped; otherwise the
        // subscription flow is resumed, whatever the request or result code.
        if (isAdded) presenter.resumeMagazineSubscription()
    }

    override fun onOptionSelected(subscriptionView: SubscriptionView) {
        selectedOption = subscriptionView
        // Every item's flag is rewritten, so only items equal to the chosen one remain selected.
        options.forEach { it.isSelected = it == subscriptionView }
        // Redraws the whole list; it does nothing if no adapter has been set yet.
        optionsList.adapter?.notifyDataSetChanged()
        subscribeButton.isEnabled = true
    }

    override fun showSubscriptionList(subscriptionList: List<SubscriptionView>) {
        options.clear()
        options.addAll(subscriptionList)
        // Order of preference: an item already flagged selected, then the default product, then
        // none. Example: A is default and B is selected, so B is chosen; if neither is flagged, A
        // is chosen; with an empty list the result is null and the button stays disabled.
        selectedOption = options.firstOrNull { it.isSelected } ?: options.firstOrNull { it.defaultProduct }
        subscribeButton.isEnabled = selectedOption != null
        // A new adapter is built for each list delivered; the two colours go in as resource ids,
        // and the last argument is read from presenter.isGooglePurchase() at this moment.
        optionsList.adapter = SubscriptionOptionAdapter(
            options,
            this,
            R.color.colorAccent,
            android.R.color.transparent,
            presenter.isGooglePurchase()
        )
    }

    override fun showLoading(isLoading: Boolean) {
        // showLoading(false) and hideLoading have the same effect.
        if (isLoading) progressBar.setVisible() else progressBar.setGone()
    }

    override fun hideLoading() {
        progressBar.setGone()
    }

    private fun showMessage(messageResId: Int) {
        // context is null once the dialog is detached, so a late message is dropped, not shown.
        context?.let { Toast.makeText(it, messageResId, Toast.LENGTH_LONG).show() }
    }

    override fun onUnexpectedError() = showMessage(R.string.unexpected_error)

    override fun onNetworkError() = showMessage(R.string.network_error)

    override fun showBillingUnavailableError() = showMessage(R.string.google_iap_error_billing_unavailable)

    override fun showGoogleInAppError() = showMessage(R.string.error_google_iap_description)

    override fun showItemUnavailableError() = showMessage(R.string.google_iap_error_item_unavailable)

    override fun showItemAlreadyOwnedError() = showMessage(R.string.google_iap_error_item_already_owned)

    /**
     * These two cases show the generic unexpected-error text, and the ids of the
     * forbidden-download case are not used.
     */
    override fun showMagazineSubscriptionError() = showMessage(R.string.unexpected_error)

    override fun showForbiddenDownloadError(issueId: Int, publicationId: Int) = showMessage(R.string.unexpected_error)

    /**
     * Starts Google Play's purchase of the SKU on a billing client of this dialog (one at a time),
     * connected first; Play's answer (or a failed connection) goes to the presenter.
     */
    override fun launchGoogleBillingFlow(flowParams: SkuDetails, purchaseType: PurchaseType) {
        // A second launch replaces the earlier client and ends its connection first.
        billingClient?.endConnection()
        // Purchase updates go to the presenter as just the response code and the purchases list.
        val client = BillingClient.newBuilder(requireContext()).enablePendingPurchases()
            .setListener { result, purchases -> presenter.processBillingFlowResponse(result.responseCode, purchases) }
            .build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            // Play Billing calls this on a thread of its own: the answer is handled on the main thread.
            override fun onBillingSetupFinished(result: BillingResult) {
                activity?.runOnUiThread {
                    // A failed setup is reported on the same path as a purchase response, with no
                    // purchases.
                    if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                        presenter.processBillingFlowResponse(result.responseCode, null)
                    } else activity?.let {
                        // If the activity is gone by now, the flow is not launched and nothing is
                        // reported.
                        client.launchBillingFlow(it, BillingFlowParams.newBuilder().setSkuDetails(flowParams).build())
                    }
                }
            }

            // A lost connection is ignored; the next launchGoogleBillingFlow builds a new client
            // anyway.
            override fun onBillingServiceDisconnected() = Unit
        })
    }

    /** The links are offered for the configured addresses only: terms first, then privacy. */
    override fun showTermsAndPrivacyOptions(isTermsUrlAvailable: Boolean, isPrivacyUrlAvailable: Boolean) {
        if (isTermsUrlAvailable) termsLink.setVisible() else termsLink.setGone()
        if (isPrivacyUrlAvailable) privacyLink.setVisible() else privacyLink.setGone()
    }

    /**
     * Creates a link that starts hidden, wires its click and appends it to root, so links appear
     * in the order of the calls; the view is returned so its visibility can be changed later.
     */
    private fun legalLink(root: LinearLayout, textId: Int, onClick: () -> Unit): TextView =
        TextView(root.context).apply {
            setText(textId)
            visibility = View.GONE
            setOnClickListener { onClick() }
            root.addView(this)
        }

    override fun openReadLatestIssueDialog(issue: IssueDetailView) {
        // Shown through the parent fragment manager, so it stays up when this dialog is dismissed
        // right after.
        ReadLatestIssueDialogFragment.newInstance(issue).show(parentFragmentManager, ReadLatestIssueDialogFragment::class.java.simpleName)
        dismissDialog()
    }

    override fun onPurchaseCompleted() {
        dismissDialog()
    }

    override fun dismissDialog() {
        // Dismissing with state loss allowed avoids the exception a dismiss after
        // onSaveInstanceState would throw; a detached dialog is left alone.
        if (isAdded) dismissAllowingStateLoss()
    }

    override fun hideSubscriptionInfo() {
        infoText.setGone()
    }

    override fun setInfoText(freeIssuesForUserAmount: Int, paidIssuesForUserAmount: Int) {
        // The presenter hands a disclaimer's format and the text that fills it, as string resources.
        infoText.text = getString(freeIssuesForUserAmount, getString(paidIssuesForUserAmount))
        infoText.setVisible()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)

    companion object {
        @JvmStatic
        val TAG: String = MultiSubscriptionDialog::class.java.simpleName

        private const val ARG_ISSUE_DETAIL = "ARG_ISSUE_DETAIL"
        private const val ARG_PUBLICATION_ID = "ARG_PUBLICATION_ID"
        private const val ARG_SUBSCRIPTION_STATE = "ARG_SUBSCRIPTION_STATE"
        private const val ARG_CAMPAIGN_CODE = "ARG_CAMPAIGN_CODE"

        /**
         * issueDetailView and subscriptionState may be null (a deep link knows only the
         * publication); campaignCode asks for the campaign's prices.
         */
        @JvmStatic
        fun newInstance(
            issueDetailView: IssueDetailView?,
            publicationId: Int,
            subscriptionState: SubscriptionState?,
            campaignCode: String?
        ): MultiSubscriptionDialog = MultiSubscriptionDialog().apply {
            // A null issue detail, state or campaign code is stored as a null entry and read back
            // as null in onViewCreated.
            arguments = Bundle().apply {
                putParcelable(ARG_ISSUE_DETAIL, issueDetailView)
                putInt(ARG_PUBLICATION_ID, publicationId)
                putSerializable(ARG_SUBSCRIPTION_STATE, subscriptionState)
                putString(ARG_CAMPAIGN_CODE, campaignCode)
            }
        }
    }
}
