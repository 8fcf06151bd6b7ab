/*
 * Shows the user's stored payment method and billing address, and lets them add, edit or delete
 * it. The work is done by an injected FreePurchasePresenter, which reports back through the
 * PaymentSummaryView callbacks. onCreate injects the presenter, inflates the layout, wires the
 * buttons and requests the profile; the later callbacks switch which of the progress bar, summary,
 * call-to-action and error views is visible. The loaded profile's id and type are kept in fields
 * so that deletion, and its retry, can send them back to the presenter. Whether a payment edit
 * returned successfully is remembered and handed to the caller as the activity result on back or
 * up.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.audiencemedia.app2257.R
import com.google.android.material.snackbar.Snackbar

import app.di.component.PaymentSummaryComponent
import app.di.module.PaymentSummaryModule
import app.presenter.CancellableTasks
import app.errors.EmailMaskUtils
import app.payment.UserPaymentProfileView
import app.navigation.NavigatorConstants.REQUEST_CODE_PAYMENT_INFO
import com.calnovo.baseapplication.common.presentation.settings.presenter.FreePurchasePresenter
import com.calnovo.baseapplication.common.presentation.settings.presenter.PaymentSummaryView
import app.ui.extensions.SnackbarUtils
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import app.core.tracking.AnalyticsTracker

import com.calnovo.baseapplication.common.presentation.common.view.activity.BasePresenterActivity
import com.calnovo.common.presentation.view.CalnovoToolbar

import kotlinx.android.synthetic.main.activity_payment_summary.*

import javax.inject.Inject

class PaymentSummaryActivity : BasePresenterActivity(), PaymentSummaryView {

  private lateinit var toolbar: CalnovoToolbar

  @Inject lateinit var freePurchasePresenter: FreePurchasePresenter

  /**
   * The values -1 and "" mean no profile is loaded. onPaymentProfileReceived sets these fields and
   * onPaymentMethodDeleted resets them; deletion and its snackbar retry send whatever they hold at
   * that moment.
   */
  private var userPaymentProfileId: Long = -1
  private var userPaymentProfileType: String = ""
  private var rootView: View? = null
  /**
   * Written only by onActivityResult and read by returnIfPaymentUpdated when leaving the screen.
   */
  private var isPaymentUpdated: Boolean = false
  /**
   * Passed to every navigateToUpdatePaymentInfo call. It stays empty unless the launching intent
   * carries EXTRA_PARAM_PAYMENT_SOURCE_SCREEN.
   */
  private var sourceScreen: String = ""

  /**
   * Built once, on first show, and then reused. The application name is formatted into the
   * message, and OK only dismisses the dialog.
   */
  private val renewableSubscriptionsDialog by lazy {
    AlertDialog.Builder(this)
        .setMessage(
            String.format(
                getString(R.string.payment_summary_auto_renewable_subscription),
                getString(R.string.application_name)
            )
        )
        .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
          dialog.dismiss()
        }
        .create()
  }

  /**
   * The confirm lambda reads userPaymentProfileId and userPaymentProfileType when clicked, not
   * when the dialog is built, so a lazily cached dialog still deletes the profile loaded most
   * recently.
   */
  private val deletionDialog by lazy {
    AlertDialog.Builder(this)
        .setMessage(getString(R.string.payment_summary_delete))
        .setPositiveButton(getString(R.string.confirm)) { dialog, _ ->
          dialog.dismiss()
          freePurchasePresenter.deletePaymentMethod(
              userPaymentProfileId,
              userPaymentProfileType
          )
        }
        .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
          dialog.dismiss()
        }
        .create()
  }

  /**
   * Hands the presenter to BasePresenterActivity as CancellableTasks.
   */
  override fun getPresenter(): CancellableTasks = freePurchasePresenter

  /**
   * The delete button only asks for auto-renewable subscriptions; this alert and the confirmation
   * dialog appear only when the presenter calls these two methods.
   */
  override fun showAutoRenewableSubscriptionAlert() {
    renewableSubscriptionsDialog.show()
  }

  override fun showDeleteConfirmationDialog() {
    deletionDialog.show()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only REQUEST_CODE_PAYMENT_INFO with RESULT_OK counts as an update and triggers a refetch. Any other
    // result resets the flag to false, so the returned result reflects only the latest result
    // received.
    isPaymentUpdated = if (requestCode == REQUEST_CODE_PAYMENT_INFO && resultCode == RESULT_OK) {
      freePurchasePresenter.fetchUserPaymentProfile()
      true
    } else {
      false
    }
  }

  override fun onDeletePaymentMethodNetworkError() {
    showDeletePaymentSnackbarWithMessage(getString(R.string.network_error))
  }

  override fun onDeletePaymentMethodUnexpectedError() {
    showDeletePaymentSnackbarWithMessage(getString(R.string.unexpected_error))
  }

  /**
   * The result must be set before super.onBackPressed finishes the activity, or the caller would
   * not receive it.
   */
  override fun onBackPressed() {
    returnIfPaymentUpdated()
    super.onBackPressed()
  }

  override fun onOptionsItemSelected(item: MenuItem?): Boolean {
    return when (item?.itemId) {
      // The toolbar up arrow goes through onBackPressed so that it returns the same result as the
      // back button.
      android.R.id.home -> {
        onBackPressed()
        true
      }
      else -> {
        super.onOptionsItemSelected(item)
      }
    }
  }

  override fun onNetworkError() {
    showErrorView()
  }

  /**
   * Hides the call-to-action and error views but not the progress bar; showing the summary is left
   * to hideLoading. A null profile leaves the stored id and type unchanged. A provider of "paypal"
   * in any letter case takes the PayPal branch; any other value, such as "Visa", takes the card
   * branch and is shown as the card name.
   */
  override fun onPaymentProfileReceived(userPaymentProfile: UserPaymentProfileView?) {
    payment_method_call_to_action_root?.setGone()
    error_view?.setGone()
    userPaymentProfile?.let {
      userPaymentProfileId = it.id
      if (it.provider.equals("PayPal", ignoreCase = true)) {
        userPaymentProfileType = getString(R.string.an_value_payment_method_type_paypal)
        setupPaypalFields(it)
      } else {
        userPaymentProfileType= getString(R.string.an_value_payment_method_type_creditcard)
        setupCreditCardFields(it)
      }
      setupBillingInfoFields(it)
    }
  }

  /**
   * After deletion the screen falls back to the add-payment call to action, and the fields return
   * to their no-profile values.
   */
  override fun onPaymentMethodDeleted() {
    userPaymentProfileId = -1
    userPaymentProfileType = ""
    payment_summary_root?.setGone()
    payment_method_call_to_action_root?.setVisible()
  }

  override fun onUnexpectedError() {
    showErrorView()
  }

  override fun showPaymentMethodCallToAction() {
    progress_bar?.setGone()
    payment_summary_root?.setGone()
    payment_method_call_to_action_root?.setVisible()
  }

  /**
   * Leaves only the progress bar visible. hideLoading afterwards reveals the summary;
   * showPaymentMethodCallToAction covers the case with no profile.
   */
  override fun showLoading(isLoading: Boolean) {
    progress_bar?.setVisible()
    payment_method_call_to_action_root?.setGone()
    payment_summary_root?.setGone()
    error_view?.setGone()
  }

  /**
   * The error and call-to-action views keep whatever state earlier callbacks gave them.
   */
  override fun hideLoading() {
    progress_bar?.setGone()
    payment_summary_root?.setVisible()
  }

  /*
   * Sets the result depending on whether the payment method was updated
   */
  private fun returnIfPaymentUpdated() {
    if (isPaymentUpdated) {
      setResult(Activity.RESULT_OK)
    } else {
      setResult(Activity.RESULT_CANCELED)
    }
  }

  /**
   * Must run before anything touches freePurchasePresenter. PaymentSummaryModule is given this
   * activity.
   */
  private fun setupComponent() {
    PaymentSummaryComponent
        .builder()
        .applicationComponent(applicationComponent)
        .activityModule(activityModule)
        .paymentSummaryModule(PaymentSummaryModule(this))
        .build()
        .inject(this)
  }

  private fun setupBillingInfoFields(userPaymentProfileView: UserPaymentProfileView) {
    tv_address?.text = userPaymentProfileView.address
    tv_city?.text = userPaymentProfileView.city
    tv_state?.text = userPaymentProfileView.provinceCode
    tv_country?.text = userPaymentProfileView.countryCode
  }

  /**
   * PayPal uses a single row, so the second row is hidden and the email is shown masked by
   * EmailMaskUtils.
   */
  private fun setupPaypalFields(userPaymentProfileView: UserPaymentProfileView) {
    second_row?.setGone()
    tv_payment_method?.text = getString(R.string.payment_info_paypal)
    tv_first_row_label?.text = getString(R.string.payment_summary_email_address)
    tv_first_row_item?.text = EmailMaskUtils.maskEmail(userPaymentProfileView.emailPaypal)
  }

  /**
   * A card uses two rows. The second row is made visible again because an earlier PayPal profile
   * may have hidden it. The holder name is the first and last names joined by one space.
   */
  private fun setupCreditCardFields(userPaymentProfileView: UserPaymentProfileView) {
    second_row?.setVisible()
    tv_payment_method?.text = String.format(
        getString(R.string.payment_summary_credit_card),
        userPaymentProfileView.provider
    )
    tv_first_row_label?.text = getString(R.string.payment_summary_card_holder)
    tv_first_row_item.text = "${userPaymentProfileView.firstName} ${userPaymentProfileView.lastName}"
    tv_second_row_label.text = getString(R.string.payment_summary_card_number)
    // "0000" as last digits shows the mask for all cards instead of the last four digits
    if ("0000" == userPaymentProfileView.last4) {
      tv_second_row_item?.text =
          getString(R.string.payment_summary_credit_all_card_mask)
    } else {
      tv_second_row_item?.text = String.format(
          getString(R.string.payment_summary_credit_card_mask),
          userPaymentProfileView.last4
      )
    }
  }

  /**
   * Add and update open the same payment-info flow and differ only in the analytics action
   * resource. The error view's button retries the profile fetch.
   */
  private fun setListeners() {
    add_payment_button?.setOnClickListener {
      freePurchasePresenter.navigateToUpdatePaymentInfo(
          R.string.an_action_add_payment_method, sourceScreen
      )
    }
    btn_update?.setOnClickListener {
      freePurchasePresenter.navigateToUpdatePaymentInfo(
          R.string.an_action_edit_payment_method, sourceScreen
      )
    }
    btn_delete?.setOnClickListener {
      freePurchasePresenter.fetchAutoRenewableSubscriptions()
    }
    empty_state_view_cta_b?.setOnClickListener {
      freePurchasePresenter.fetchUserPaymentProfile()
    }
  }

  private fun setToolbar() {
    toolbar = findViewById<CalnovoToolbar>(R.id.toolbar)
    toolbar.setupWithActivity(this)
    toolbar.setDisplayHomeAsUpEnabled(true)
    toolbar.setHomeButtonEnabled(true)
    toolbar.setToolbarTitle(getString(R.string.payment_info_title))
  }

  /**
   * Leaves the progress bar as it is.
   */
  private fun showErrorView() {
    payment_method_call_to_action_root?.setGone()
    payment_summary_root?.setGone()
    error_view?.setVisible()
  }

  /**
   * Nothing is shown when rootView is null. The indefinite snackbar stays until it is dismissed,
   * and its retry resends the deletion with the id and type stored at that time.
   */
  private fun showDeletePaymentSnackbarWithMessage(message: String) {
    rootView?.let { view ->
      SnackbarUtils.showSnackbar(this, message, Snackbar.LENGTH_INDEFINITE, maxLines = resources.getInteger(R.integer.snackbar_max_lines))
          ?.setAction(getString(R.string.retry)) {
            freePurchasePresenter.deletePaymentMethod(
                userPaymentProfileId,
                userPaymentProfileType
            )
          }?.show()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Kept only as the gate that allows the delete-error snackbar to appear.
    rootView = findViewById(android.R.id.content)
    // Injection comes before the fetch below and before any listener can call the presenter.
    setupComponent()
    setContentView(R.layout.activity_payment_summary)
    setToolbar()
    setListeners()
    freePurchasePresenter.fetchUserPaymentProfile()
    trackScreen()
    // If the extra is missing or null, sourceScreen stays empty. The listeners read it only when
    // clicked, so setting it after setListeners still reaches them.
    if (intent.hasExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN")) {
      sourceScreen = intent.getStringExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN") ?: ""
    }
  }

  /**
   * Records a screen view under the "more" and "payment info" analytics names.
   */
  override fun trackScreen(vararg params: String) {
    AnalyticsTracker.trackScreenView(getString(R.string.an_more), getString(R.string.an_payment_info))
  }
}
