/*
 * Runs the free-trial offer for one product, whose id comes from the "EXTRA_TARGET_KEY" extra.
 * onCreate sets the layout, injects the presenter and asks it to validate the trial. The presenter
 * answers through the FreeTrialView callbacks, which fill one shared card and button either with
 * the trial offer and its price disclaimer or with a message leading back to the shop. Returning
 * from request 1001 with RESULT_OK makes the presenter recheck active subscriptions for the same
 * product.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.core.tracking.AnalyticsTracker
import platform.app.base.common.presentation.framework.injection.component.FreeTrialComponent
import platform.app.base.common.presentation.framework.injection.module.FreeTrialModule
import app.errors.EmailMaskUtils
import app.issue.toc.FreeTrialActionView
import app.issue.toc.FreeTrialView
import app.resources.ResourceIds
import app.ui.extensions.SnackbarUtils
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import com.audiencemedia.app2257.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity as BaseInjectableActivity
import javax.inject.Inject

class FreeTrialActivity : BaseInjectableActivity(), FreeTrialView {

    @Inject
    lateinit var presenter: FreeTrialActionView

    /**
     * The extras are re-read on every access. Bundle.getLong returns 0 when the key is absent,
     * while !! throws NullPointerException if the intent has no extras at all.
     */
    private val appProductId: Long
        get() = intent.extras?.getLong("EXTRA_TARGET_KEY")!!

    override val signInTitle: String
        get() = getString(R.string.start_reading)

    override val sourceScreen: String
        get() = getString(com.calnovo.sdk.R.string.zsdk_an_value_sourcescreen_issue_profile)

    override fun initializeInjector() {
        FreeTrialComponent
            .builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .freeTrialModule(FreeTrialModule(this))
            .build()
            .inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 1001 triggers the recheck; other results and
        // request codes are ignored.
        if (Activity.RESULT_OK == resultCode && 1001 == requestCode) {
            presenter.checkUserActiveSubscriptionsForTrialAction(appProductId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_trial)
        // The layout comes before injection so that callbacks triggered by validation can find
        // their views. Injection must come before validateFreeTrialAction because the presenter is
        // lateinit.
        initializeInjector()
        presenter.validateFreeTrialAction(appProductId)
        trackScreen()
    }

    override fun showLoading(show: Boolean) {
        findViewById<LinearLayout>(ResourceIds.activity_free_trial_loading_container_ll)?.setVisible()
    }

    override fun hideLoading() {
        findViewById<LinearLayout>(ResourceIds.activity_free_trial_loading_container_ll)?.setGone()
    }

    fun onNetworkError() {
        SnackbarUtils.showSnackbar(
            this,
            getString(R.string.network_error),
            Snackbar.LENGTH_LONG,
            resources.getInteger(R.integer.snackbar_max_lines),
            getString(R.string.retry))?.show()
    }

    fun onUnexpectedError() {
        SnackbarUtils.showSnackbar(
            this,
            getString(R.string.unexpected_error),
            Snackbar.LENGTH_LONG,
            resources.getInteger(R.integer.snackbar_max_lines),
            getString(R.string.retry))
    }

    /**
     * The card and button are shared with showSubscriptionAlert, so whichever callback runs last
     * decides the button text and its click target.
     */
    override fun showFreeTrialInformationAlert(orderPrice: Double, displayCurrency: String) {
        val container = findViewById<CardView>(ResourceIds.activity_free_trial_container_cv)

        container?.setVisible()

        findViewById<TextView>(ResourceIds.activity_free_trial_message_tv)?.apply {
            text = String.format(getString(R.string.free_trial_description), getString(R.string.application_name))
        }
        findViewById<Button>(ResourceIds.activity_free_trial_cta_b)?.apply {
            text = getString(R.string.free_trial_activity_button)
            setOnClickListener {
                presenter.performFreeTrialAction()
            }
        }

        // The price is formatted from the currency and amount before being inserted into the
        // disclaimer pattern.
        val priceLabel = EmailMaskUtils.formatPrice(displayCurrency, orderPrice)
        findViewById<TextView>(ResourceIds.activity_free_trial_disclaimer_tv)?.apply {
            text = String.format(getString(R.string.aycr_free_trial_text), priceLabel)
        }

        // The disclaimer is shown again here because showSubscriptionAlert hides it.
        findViewById<TextView>(ResourceIds.activity_free_trial_disclaimer_tv)?.setVisible()
    }

    override fun showSubscriptionAlert() {

        val container = findViewById<CardView>(ResourceIds.activity_free_trial_container_cv)
        container?.setVisible()

        findViewById<Button>(ResourceIds.activity_free_trial_cta_b)?.apply {
            text = getString(R.string.back_to_shop)
            setOnClickListener {
                presenter.navigateToShop()
            }
        }
        // The price disclaimer belongs only to the trial offer, so it is hidden in the
        // subscription state.
        findViewById<TextView>(ResourceIds.activity_free_trial_disclaimer_tv)?.setGone()
    }

    override fun trackScreen(vararg params: String) {
        val paramsMap = HashMap<String, String>()
        // The product id is sent as text, for example 42 becomes "42".
        paramsMap[getString(R.string.an_param_product_id)] = appProductId.toString()
        AnalyticsTracker.trackScreenView(getString(R.string.an_shop), getString(R.string.an_screen_product_page), paramsMap)
    }

}
