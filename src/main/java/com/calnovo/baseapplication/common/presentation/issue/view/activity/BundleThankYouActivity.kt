/*
 * Shows the thank-you screen after a bundle purchase. onCreate injects the presenter, inflates the
 * layout, wires the explore button and fills two messages with the app name. It then hands the
 * order result to the presenter for tracking, but only when the launching intent carries both
 * order extras. The presenter is built with this activity as its view and handles navigation and
 * tracking.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import platform.app.base.common.presentation.framework.injection.component.BundleThankYouComponent
import platform.app.base.common.presentation.framework.injection.module.BundleThankYouModule
import app.issue.toc.BaseIssueView
import app.issue.toc.BundlePurchaseView
import app.resources.ResourceIds
import app.subscription.OrderBundleResult
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity as BaseInjectableActivity
import javax.inject.Inject

class BundleThankYouActivity : BaseInjectableActivity(), BaseIssueView {

    @Inject
    lateinit var presenter: BundlePurchaseView

    private fun getViews() {
        setContentView(R.layout.activity_bundle_thank_you)
    }

    private fun setInitialData() {
        findViewById<TextView>(ResourceIds.tv_welcome_message)?.apply {
            // The resource string is a format pattern, and the application name is inserted into
            // its placeholder.
            text = String.format(getString(R.string.yeah), getString(R.string.application_name))
        }
        findViewById<TextView>(ResourceIds.tv_ready_message)?.apply {
            text = String.format(getString(R.string.aycr_ready_message), getString(R.string.application_name))
        }
    }

    private fun setViewsListener() {
        findViewById<Button>(ResourceIds.ty_explore_button).setOnClickListener({
            // Navigation home is left to the presenter, and the activity only forwards the click.
            presenter.goToHome()
        })
    }

    override fun initializeInjector() {
        BundleThankYouComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .bundleThankYouModule(BundleThankYouModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
        // setViewsListener and setInitialData look up views in this layout, so it has to be set
        // before them.
        getViews()
        setViewsListener()
        setInitialData()

        intent.extras?.apply {
            // Both keys must be present; if either is missing, the purchase is not tracked at all.
            if (containsKey("EXTRA_ORDER_BUNDLE_RESULT")
                    && containsKey("EXTRA_ORDER_FREE_TRIAL")) {
                val orderBundleResult = getParcelable<OrderBundleResult>("EXTRA_ORDER_BUNDLE_RESULT")
                val isFreeTrial = getBoolean("EXTRA_ORDER_FREE_TRIAL")
                // The containsKey check means the boolean is read from a present key, not
                // defaulted to false.
                presenter.trackBundlePurchase(orderBundleResult!!, isFreeTrial)
            }
        }
    }
}
