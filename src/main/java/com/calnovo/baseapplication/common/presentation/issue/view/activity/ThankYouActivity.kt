/*
 * Confirms a completed order. onCreate injects the presenter through ThankYouComponent, with
 * ThankYouModule given this activity as the SingleIssueStatusView it calls back. It then builds
 * the layout in code and passes the order from the intent to the presenter. Purchase tracking runs
 * only on the first creation, so a recreated screen does not report it again. The buttons only
 * forward clicks to the presenter, and the show* and error methods are its callbacks.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.di.component.ThankYouComponent
import app.di.module.ThankYouModule
import app.issue.toc.SingleIssueOrderView
import app.issue.toc.SingleIssueStatusView
import app.subscription.OrderResultView
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment
import javax.inject.Inject

/**
 * Shown after an order went through (EXTRA_ORDER_RESULT_VIEW): what was bought, a button to read
 * it and one back to the shop. The purchase is reported to analytics once, when the screen opens.
 */
class ThankYouActivity : BaseActivity(), SingleIssueStatusView {

    @Inject
    lateinit var presenter: SingleIssueOrderView

    private lateinit var titleView: TextView
    private lateinit var detailView: TextView
    private lateinit var readButton: Button
    private lateinit var progressBar: ProgressBar

    override fun initializeInjector() {
        ThankYouComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .thankYouModule(ThankYouModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before any presenter call, starting with setOrderDetailData below.
        initializeInjector()
        // Creates and assigns the lateinit view fields, so it must run before detailView is
        // written and before the presenter calls back into a show* method.
        setContentView(createContentView())
        // Without an order there is nothing to show: the screen finishes and skips tracking, while
        // onDestroy still reaches the injected presenter.
        val orderResultView = intent.getParcelableExtra<OrderResultView>(EXTRA_ORDER_RESULT_VIEW) ?: run {
            finish()
            return
        }
        presenter.setOrderDetailData(orderResultView)
        // Empty names are dropped before joining: "Weekly" and "Issue 5" give "Weekly - Issue 5",
        // while "Weekly" and "" give just "Weekly".
        detailView.text = listOf(orderResultView.publicationName, orderResultView.issueName)
            .filter { it.isNotEmpty() }
            .joinToString(" - ")
        // savedInstanceState is null only on the first creation, so rotating the screen does not
        // track the purchase twice.
        if (savedInstanceState == null) {
            val itemType = if (orderResultView.isSinglePurchase) ITEM_TYPE_SINGLE_ISSUE else ITEM_TYPE_SUBSCRIPTION
            if (orderResultView.isSinglePurchase) {
                presenter.trackSingleIssuePurchase(itemType)
                presenter.trackBuyEventYusp(orderResultView.publicationId, orderResultView.issueId,
                    orderResultView.orderAmount, orderResultView.currencyCode)
            } else {
                // The campaign code is null when the caller added no EXTRA_APPLIED_CAMPAIGN_CODE.
                presenter.trackSubscriptionPurchase(itemType, intent.getStringExtra(EXTRA_APPLIED_CAMPAIGN_CODE))
                presenter.trackSubscribeEventYusp(orderResultView.publicationId, orderResultView.orderAmount,
                    orderResultView.currencyCode, orderResultView.numberOfIssues)
            }
        }
    }

    private fun createContentView(): LinearLayout {
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        titleView = TextView(this)
        detailView = TextView(this)
        readButton = Button(this).apply {
            setText(R.string.read_button)
            setOnClickListener { presenter.clickOnReadButton() }
        }
        val backButton = Button(this).apply {
            setOnClickListener { presenter.clickOnBackToShopButton() }
        }
        // Hidden until the presenter calls showLoading.
        progressBar = ProgressBar(this).apply { setGone() }
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // List order is the top-to-bottom order on screen; all five views share one wrap-content
        // LayoutParams.
        listOf(titleView, detailView, readButton, backButton, progressBar).forEach { root.addView(it, params) }
        backButton.text = getString(R.string.back_to_shop)
        return root
    }

    override fun onDestroy() {
        presenter.cancelTasks()
        super.onDestroy()
    }

    override fun showSingleIssueData() {
        titleView.setText(R.string.read_button)
        readButton.setVisible()
    }

    override fun showSubscriptionData() {
        titleView.setText(R.string.subscribe_button)
        readButton.setVisible()
    }

    override fun showLoading(cancelable: Boolean) {
        progressBar.setVisible()
    }

    override fun hideLoading() {
        progressBar.setGone()
    }

    override fun showForbiddenDownloadError(throwable: Throwable, issueId: Int?, publicationId: Int?) {
        // A missing publication or issue id is passed to the dialog as 0.
        ForbiddenDownloadDialogFragment.newInstance(publicationId ?: 0, issueId ?: 0)
            .show(supportFragmentManager, ForbiddenDownloadDialogFragment.TAG)
    }

    override fun onUnexpectedError() {
        Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_LONG).show()
    }

    override fun onNetworkError() {
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_LONG).show()
    }

    override fun unRegisterFromSdkEvents() {
    }

    companion object {
        /**
         * Intent extra keys callers must use to hand over the order and the campaign code, which
         * is read only for subscriptions.
         */
        const val EXTRA_ORDER_RESULT_VIEW = "EXTRA_ORDER_RESULT_VIEW"
        const val EXTRA_APPLIED_CAMPAIGN_CODE = "EXTRA_APPLIED_CAMPAIGN_CODE"
        private const val ITEM_TYPE_SINGLE_ISSUE = "single_issue"
        private const val ITEM_TYPE_SUBSCRIPTION = "subscription"
    }
}
