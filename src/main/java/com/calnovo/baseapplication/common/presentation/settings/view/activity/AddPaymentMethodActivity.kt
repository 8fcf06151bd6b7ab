/*
 * Collects billing details and either card data or a PayPal account for a payment profile, then
 * hands them to AddPaymentMethodPresenter. The activity works as the presenter's view: the
 * presenter pushes region lists, expiry spinners, method visibility and profile data in, and pulls
 * the form back out through getPaymentInfoFormView. Saving checks for required fields first. The
 * card route then tokenizes through a BraintreeFragment, and the PayPal route sends the value
 * stored by updatePaypalInfo. The fragment exists only after onBrainTreeTokenReceived succeeds, so
 * both Braintree routes depend on that callback having run first.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.ScrollView
import android.widget.Toast
import app.core.tracking.AnalyticsTracker
import app.model.Region
import com.app.base.common.presentation.settings.model.ErrorResponseBody
import com.app.base.common.presentation.settings.model.PaymentInfoForm
import app.payment.UserPaymentProfileView
import core.base.app.common.feature.settings.presentation.AddPaymentMethodPresenter
import com.app.base.common.presentation.settings.view.PaymentMethodView
import app.cydenex.view.adapter.RegionAdapter
import com.app.base.common.presentation.settings.view.watcher.CardNumberTextWatcher
import com.app.base.common.presentation.settings.view.watcher.ErrorClearingTextWatcher
import app.di.component.PaymentMethodComponent
import app.di.module.PaymentMethodModule
import app.errors.EmailMaskUtils
import app.ui.extensions.SnackbarUtils
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import com.audiencemedia.app2257.R
import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.Card
import com.braintreepayments.api.PayPal
import com.braintreepayments.api.exceptions.ErrorWithResponse
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.braintreepayments.api.models.CardBuilder
import com.braintreepayments.api.models.PayPalAccountNonce
import com.braintreepayments.api.models.PayPalRequest
import com.braintreepayments.api.models.PaymentMethodNonce
import com.braintreepayments.api.n.b_2
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.calnovo.baseapplication.common.presentation.common.view.activity.BasePresenterActivity
import com.calnovo.common.presentation.view.CalnovoToolbar
import kotlinx.android.synthetic.main.activity_add_payment_method.*
import java.lang.ref.WeakReference
import javax.inject.Inject

class AddPaymentMethodActivity : BasePresenterActivity(), PaymentMethodView, CompoundButton.OnCheckedChangeListener, BraintreeErrorListener, b_2, PaymentMethodNonceCreatedListener {
    /**
     * Country code lookup filled by onCountryAlphaThreeCodesReceived after fetchRegionsAlphaThree
     * is requested in onCreate; it stays null until then.
     */
    override var alphaThreeCountryCodes: Map<String, Int>? = null
        private set

    /**
     * Scrolls to a field and focuses it; weak references let a queued task drop out quietly if the
     * views are gone by the time it runs.
     */
    private class ScrollToFieldTask(scrollView: ScrollView, textInputLayout: TextInputLayout) : Runnable {
        private val scrollViewReference = WeakReference(scrollView)
        private val textInputLayoutReference = WeakReference(textInputLayout)

        override fun run() {
            val scrollView = scrollViewReference.get()
            val textInputLayout = textInputLayoutReference.get()
            if (scrollView != null && textInputLayout != null) {
                // bottom is measured in the layout's parent, so the scroll lands exactly on the
                // field only when that parent starts at the top of the scroll content.
                scrollView.scrollTo(0, textInputLayout.bottom)
                textInputLayout.requestFocus()
            }
        }
    }

    /**
     * Pairs the layout that displays the error with the edit text whose content is checked.
     */
    private class InputFieldPair(val textInputLayout: TextInputLayout, val textInputEditText: TextInputEditText)

    @Inject lateinit var presenter: AddPaymentMethodPresenter
    private lateinit var toolbar: CalnovoToolbar
    private var countryAdapter: RegionAdapter? = null
    private var provinceAdapter: RegionAdapter? = null
    private var monthAdapter: ArrayAdapter<String>? = null
    private var yearAdapter: ArrayAdapter<String>? = null
    private var braintreeFragment: BraintreeFragment? = null
    /**
     * Holds the value taken from the PayPal account in updatePaypalInfo; it stays null until a
     * PayPal flow completes, and managePaypalProcess sends it as is.
     */
    private var paypalNonce: String? = null
    /**
     * Set only when a PayPal save passes validation, so getSourceScreen returns an empty string
     * before that.
     */
    private var sourceScreenFromIntent: String? = null

    /**
     * Must run before any use of presenter, because onCreate's later steps call into it.
     */
    private fun setupComponent() {
        PaymentMethodComponent
                .builder()
                .applicationComponent(applicationComponent)
                .addPaymentMethodModule(PaymentMethodModule(this))
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens before setContentView and the init calls, so
        // checkPaymentMethodsAvailable finds presenter ready.
        setupComponent()

        setContentView(R.layout.activity_add_payment_method)
        setToolbar(getString(R.string.payment_info_title))

        initListeners()
        initTextWatchers()
        // Radio buttons are wired after the text watchers, and selecting Cards here already
        // triggers onCheckedChanged.
        initRadioButtons()
        checkPaymentMethodsAvailable()
    }

    /*
     * PaymentMethodView implementation.
     */

    override fun onPaymentProfileReceived(userPaymentProfileView: UserPaymentProfileView?) {
        // A valid existing profile means editing: the name and address fields are prefilled and
        // the provider may switch the form to PayPal. Otherwise this is an add, and the region
        // list is requested from the presenter.
        if (userPaymentProfileView != null && userPaymentProfileView.isValid()) {
            trackScreen(TRACK_ANALYTICS_EDIT)
            card_first_name_field.setText(userPaymentProfileView.firstName)
            card_last_name_field.setText(userPaymentProfileView.lastName)
            address_field.setText(userPaymentProfileView.address)
            zip_post_code_field.setText(userPaymentProfileView.postalCode)
            city_field.setText(userPaymentProfileView.city)
            checkProvider(userPaymentProfileView)
        } else {
            trackScreen(TRACK_ANALYTICS_ADD)
            presenter.fetchRegions()
        }
    }

    override fun getCountrySpinnerPositionSelected() = sp_country?.selectedItemPosition

    override fun showLoading(isLoading: Boolean) {
        main_content?.let { setGone(it) }
        progress_bar?.let { setVisible(it) }
    }

    override fun hideLoading() {
        main_content?.let { setVisible(it) }
        progress_bar?.let { setGone(it) }
    }

    override fun showCountrySelector(countries: Array<Region>) {
        countryAdapter = RegionAdapter(this, R.layout.simple_payment_info_item, countries.toList())
        sp_country.adapter = countryAdapter
        // Each country pick sends the Region at that position to the presenter, or null if the
        // adapter is missing.
        sp_country.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val country = countryAdapter?.getItem(position)
                presenter.updateProvinceSelector(country)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // not implemented
            }
        }
    }

    override fun setCountrySelectorAtPosition(position: Int) {
        sp_country?.setSelection(position)
    }

    override fun showProvincesSelector(provinces: Array<Region>) {
        provinceAdapter = RegionAdapter(this, R.layout.simple_payment_info_item, provinces.toList())
        sp_province.adapter = provinceAdapter
    }

    override fun setProvinceSelectorAtPosition(position: Int) {
        sp_province?.setSelection(position)
    }

    override fun setProvinceSelectorVisibility(isVisible: Boolean) {
        // INVISIBLE keeps the spinner's space in the layout; getPaymentInfoFormView reads a state
        // only while the spinner is VISIBLE.
        sp_province.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun showExpirationMonthSelector(months: Array<String>, selectionMonth: Int) {
        monthAdapter = ArrayAdapter<String>(this, R.layout.simple_payment_info_item, months)
        spinner_expires_on_month?.adapter = monthAdapter
        spinner_expires_on_month.setSelection(selectionMonth)
    }

    override fun showExpirationYearSelector(years: Array<String>) {
        yearAdapter = ArrayAdapter<String>(this, R.layout.simple_payment_info_item, years)
        spinner_expires_on_year.adapter = yearAdapter

        // On each year pick, the presenter gets that year plus the month currently shown, so both
        // values are available for rebuilding the months.
        spinner_expires_on_year.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val year = yearAdapter?.getItem(position)
                val month = monthAdapter?.getItem(spinner_expires_on_month.selectedItemPosition)
                presenter.fetchExpirationMonths(year!!, month)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // not implemented
            }
        }
    }

    override fun showDifferentCountryOfIssuanceDialog() {
        AlertDialog.Builder(this)
                .setTitle(R.string.different_country_dialog_title)
                .setMessage(R.string.different_country_dialog_description)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    /**
     * Returns the updated profile to the caller under PAYMENT_INFO_RESULT with RESULT_OK and
     * closes the screen.
     */
    override fun onPaymentMethodUpdated(userPaymentProfileView: UserPaymentProfileView) {
        Toast.makeText(this, R.string.payment_info_updated, Toast.LENGTH_SHORT).show()
        val returnIntent = Intent()
        returnIntent.putExtra(PAYMENT_INFO_RESULT, userPaymentProfileView)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun onCountryAlphaThreeCodesReceived(alphaThreeCountriesCodes: Map<String, Int>) {
        this.alphaThreeCountryCodes = alphaThreeCountriesCodes
    }

    override fun onNetworkError() {
        showError(getString(R.string.network_error))
    }

    override fun onUnexpectedError() {
        showError(getString(R.string.unexpected_error))
    }

    override fun showPaymentMethodBraintree() {
        credit_card_rl?.let { setVisible(it) }
    }

    override fun hidePaymentMethodBraintree() {
        credit_card_rl?.let { setGone(it) }
    }

    override fun showPaymentMethodPaypal() {
        paypal_rl?.let { setVisible(it) }
    }

    override fun hidePaymentMethodPaypal() {
        paypal_rl?.let { setGone(it) }
    }

    /**
     * Completes the PayPal step: hides the spinner, stores the account value for saving, shows the
     * text from h() in tv_email_paypal and hides the button. paypalFieldsAreOk later requires that
     * text to be non-empty.
     */
    override fun updatePaypalInfo(payPalAccountNonce: PayPalAccountNonce) {
        setGone(paypal_progress)
        paypalNonce = payPalAccountNonce.c()
        tv_email_paypal.text = payPalAccountNonce.h()
        setVisible(tv_email_paypal)
        setGone(btn_paypal)
    }

    /**
     * Braintree calls this after Card.tokenize succeeds. The action extra defaults to -1 when the
     * intent lacks it, and the form is built in card mode.
     */
    override fun onPaymentMethodNonceCreated(paymentMethodNonce: PaymentMethodNonce?) {
        val action: Int = if(intent.hasExtra(PARAM_PAYMENT_PROFILE_ACTION)) intent.getIntExtra(PARAM_PAYMENT_PROFILE_ACTION, -1) else -1

        presenter.addPaymentMethod(paymentMethodNonce, getPaymentInfoFormView(false), action)
    }

    /**
     * Any Braintree failure first restores the PayPal button. Errors that carry a response body
     * are parsed for a field-level message, and all others get the generic snackbar.
     */
    override fun onError(error: Exception?) {
        Log.e(PaymentLogTags.TAG, "Braintree error", error)
        resetPaypalUi()
        if (error is ErrorWithResponse) {
            handleBraintreeError(error)
        } else {
            showError(getString(R.string.unexpected_error))
        }
    }

    override fun onCancel(requestCode: Int) {
        resetPaypalUi()
    }

    /**
     * Only checks are handled. Unchecking the other button re-enters this method with isChecked
     * false, so that call does nothing and the two buttons stay mutually exclusive.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            when (buttonView?.id) {
                R.id.radio_paypal -> {
                    radio_cards?.isChecked = false
                    card_form_container?.let { setGone(it) }
                    paypal_form_container?.let { setVisible(it) }
                }
                R.id.radio_cards -> {
                    radio_paypal?.isChecked = false
                    card_form_container?.let { setVisible(it) }
                    paypal_form_container?.let { setGone(it) }
                    // Re-enables the country and address inputs each time the card form is chosen.
                    enableBillingAddressInfo()
                }
            }
        }
    }

    private fun showError(error: String?) {
        if (error != null) {
            SnackbarUtils.makeSnackbar(this, error, Snackbar.LENGTH_LONG, resources.getInteger(R.integer.snackbar_max_lines))?.show()
        }
    }

    override fun getRegionByPosition(position: Int): Region? {
        return countryAdapter?.getItem(position)
    }

    override fun getSourceScreen() = sourceScreenFromIntent.orEmpty()

    /**
     * Builds the form from the shared billing fields and then adds method-specific data. For
     * example, with the province spinner hidden and country position 2 selected, state stays unset
     * and countryCode is the code of adapter item 2. Passing true adds only the PayPal text, and
     * false adds the names, number and parsed expiry.
     */
    override fun getPaymentInfoFormView(isPayPal: Boolean): PaymentInfoForm {
        val paymentForm = PaymentInfoForm()
        paymentForm.address = address_field.text.toString()
        paymentForm.zipCode = zip_post_code_field.text.toString()
        paymentForm.city = city_field.text.toString()

        if(provinceAdapter != null && sp_province.visibility == View.VISIBLE) {
            val province = provinceAdapter?.getItem(sp_province.selectedItemPosition)
            if(province != null) {
                paymentForm.state = province.code
            }
        }

        val country = countryAdapter?.getItem(sp_country.selectedItemPosition)
        if (country != null) {
            paymentForm.countryCode = country.code
        }

        if(isPayPal) {
            addPaypalDataTo(paymentForm)
        } else {
            addCardDataTo(paymentForm)
        }
        return paymentForm
    }

    private fun addCardDataTo(paymentForm: PaymentInfoForm) {
        paymentForm.firstName = card_first_name_field.text.toString()
        paymentForm.lastName = card_last_name_field.text.toString()
        paymentForm.cardNumber = card_number_field.text.toString()
        if (monthAdapter != null) {
            // Spinner items are numeric strings, so a month item like "07" becomes 7; the field
            // stays unset if the adapter was never created.
            paymentForm.expirationMonth = Integer.parseInt(monthAdapter?.getItem(spinner_expires_on_month.selectedItemPosition)!!)
        }
        if (yearAdapter != null) {
            paymentForm.expirationYear = Integer.parseInt(yearAdapter?.getItem(spinner_expires_on_year.selectedItemPosition)!!)
        }
    }

    private fun addPaypalDataTo(paymentForm: PaymentInfoForm) {
        paymentForm.paypalEmail = tv_email_paypal?.text.toString()
    }

    private fun initTextWatchers() {
        addDefaultTextWatcher(address_tip)
        addDefaultTextWatcher(city_tip)
        addDefaultTextWatcher(card_cvv_tip)
        addDefaultTextWatcher(card_first_name_tip)
        addDefaultTextWatcher(last_name_tip)
        addDefaultTextWatcher(zip_post_code_tip)
        initCardNumberTextWatcher()
    }

    private fun initCardNumberTextWatcher() {
        card_number_field?.addTextChangedListener(CardNumberTextWatcher())
    }

    private fun initRadioButtons() {
        radio_cards?.setOnCheckedChangeListener(this)
        radio_paypal?.setOnCheckedChangeListener(this)

        // By default Cards is checked.
        radio_cards?.isChecked = true
    }

    private fun initListeners() {
        btn_cancel?.setOnClickListener {
            setResult(Activity.RESULT_CANCELED, null)
            finish()
        }
        btn_save?.setOnClickListener {
            savePaymentConfiguration()
        }
        btn_paypal?.setOnClickListener {
            showPayPalConfiguration()
        }
    }

    private fun setToolbar(title: String) {
        toolbar = findViewById<CalnovoToolbar>(R.id.toolbar)
        toolbar.setNavigationListener(this)
        toolbar.setBackButtonVisible(true)
        toolbar.setTitleVisible(true)
        toolbar.setTitle(title)
    }

    /**
     * Old errors are cleared first so that only the fields failing this attempt show a message.
     * The checked radio button then decides the route.
     */
    private fun savePaymentConfiguration() {
        resetFormErrors()
        val isCardMethodSelected = radio_cards.isChecked
        if (isCardMethodSelected) {
            manageCreditCardProcess()
        } else {
            managePaypalProcess()
        }
    }

    private fun checkProvider(userPaymentProfileView: UserPaymentProfileView) {
        val provider = userPaymentProfileView.provider

        if (!provider.isNullOrEmpty()) {
            // The provider match ignores case, so "paypal" also selects PayPal. Checking the
            // button runs onCheckedChanged, which swaps the visible form.
            if(provider.equals(PAYPAL_PROVIDER, ignoreCase = true)) {
                radio_paypal?.isChecked = true
            }
        }
    }

    /**
     * Without a BraintreeFragment, meaning the token never arrived or creation failed, only the
     * generic error shows. Otherwise the button is swapped for a spinner until updatePaypalInfo,
     * onError or onCancel restores the UI.
     */
    private fun showPayPalConfiguration() {
        braintreeFragment?.let {
            paypal_progress?.let { setVisible(it) }
            btn_paypal?.let { setGone(it) }
            startBillingAgreement()
        } ?: onUnexpectedError()
    }

    private fun startBillingAgreement() {
        val paypalRequest = PayPalRequest()
        // Passes the presenter's selected country code to the request before PayPal.u starts the
        // flow on the fragment.
        paypalRequest.n(presenter.selectedCountryCode)
        PayPal.u(braintreeFragment, paypalRequest)
    }

    /**
     * An InvalidArgumentException is only logged, which leaves braintreeFragment null. After that,
     * PayPal shows the generic error and a card save does nothing.
     */
    override fun onBrainTreeTokenReceived(clientToken: String?) {
        try {
            braintreeFragment = BraintreeFragment.newInstance(this, clientToken)
        } catch (exception: InvalidArgumentException) {
            Log.d(PaymentLogTags.TAG, "InvalidArgumentException: " + exception)
        }
    }

    /**
     * Each request's answer comes back through the view callbacks, such as the show/hide method
     * calls and onCountryAlphaThreeCodesReceived.
     */
    private fun checkPaymentMethodsAvailable() {
        presenter.isPaymentMethodBraintreeSupported()
        presenter.isPaymentMethodPaypalSupported()
        presenter.fetchRegionsAlphaThree()
    }

    private fun handleBraintreeError(errorWithResponse: ErrorWithResponse) {
        try {
            // The body from c() is parsed as JSON. A malformed body or an empty errors list throws
            // and falls through to the generic error.
            val errorResponseBody = Gson().fromJson(errorWithResponse.c(), ErrorResponseBody::class.java)
            val errorCode = errorResponseBody.errors[0].extensions.legacyCode
            // Only this legacy code is shown inline on the CVV field; any other code shows
            // Braintree's own message.
            if (errorCode == ERROR_CODE_INCORRECT_CVV) {
                card_cvv_tip.error = getString(R.string.incorrect_cvv)
            } else {
                showError(errorWithResponse.message)
            }
        } catch (exception: Exception) {
            showError(getString(R.string.unexpected_error))
        }
    }

    private fun resetFormErrors() {
        card_first_name_tip?.error = null
        last_name_tip?.error = null
        card_number_tip?.error = null
        card_cvv_tip?.error = null
        address_tip?.error = null
        city_tip?.error = null
        zip_post_code_tip?.error = null
    }

    private fun resetPaypalUi() {
        paypal_progress?.let { setGone(it) }
        btn_paypal?.let { setVisible(it) }
    }

    /**
     * Error reported by code and message rather than by exception. It is turned into display text,
     * and nothing shows when the text comes back null or empty.
     */
    override fun onError(errorCode: String, errorMessage: String) {
        val error = EmailMaskUtils.getErrorFromResource(this, errorCode, errorMessage)
        if (!error.isNullOrEmpty()) {
            SnackbarUtils.makeSnackbar(this, error, Snackbar.LENGTH_LONG, resources.getInteger(R.integer.snackbar_max_lines))?.show()
        }
    }

    /**
     * The Braintree request starts only when every card and billing field has text; otherwise the
     * view scrolls to the first empty field.
     */
    private fun manageCreditCardProcess() {
        val firstEmptyField = getFirstCardFieldEmpty()

        if (firstEmptyField == null) {
            getCreditCardNonceFromBraintree()
        } else {
            focusOn(firstEmptyField)
        }
    }

    /**
     * PayPal requires only zip, address and city, then a non-empty PayPal text. The source screen
     * is read from the intent here and kept, so getSourceScreen reflects it afterwards.
     */
    private fun managePaypalProcess() {
        val firstEmptyField = getFirstBillingInfoFieldEmpty()

        when {
            firstEmptyField != null -> focusOn(firstEmptyField)
            paypalFieldsAreOk() -> {
                val action: Int = if(intent.hasExtra(PARAM_PAYMENT_PROFILE_ACTION)) intent.getIntExtra(PARAM_PAYMENT_PROFILE_ACTION, -1) else -1
                sourceScreenFromIntent = intent.getStringExtra(PARAM_PAYMENT_SOURCE_SCREEN)

                presenter.addPaymentMethod(paypalNonce, getPaymentInfoFormView(true), action, sourceScreenFromIntent ?: "")
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun paypalFieldsAreOk(): Boolean {
        val paypalEmailField = tv_email_paypal.text.toString()
        val isPaypalEmailEmpty = paypalEmailField.isEmpty()
        if (isPaypalEmailEmpty) {
            Toast.makeText(this, R.string.payment_info_paypal_fields_empty, Toast.LENGTH_SHORT).show()
        }
        return !isPaypalEmailEmpty
    }

    private fun getFirstBillingInfoFieldEmpty(): TextInputLayout? {
        return obtainFirstEmptyFieldFrom(listOf(
                InputFieldPair(zip_post_code_tip, zip_post_code_field),
                InputFieldPair(address_tip, address_field),
                InputFieldPair(city_tip, city_field)))
    }

    private fun getFirstCardFieldEmpty(): TextInputLayout? {
        return obtainFirstEmptyFieldFrom(listOf(
                InputFieldPair(card_first_name_tip, card_first_name_field),
                InputFieldPair(last_name_tip, card_last_name_field),
                InputFieldPair(last_name_tip, card_last_name_field),
                InputFieldPair(card_number_tip, card_number_field),
                InputFieldPair(card_cvv_tip, card_cvv_field),
                InputFieldPair(address_tip, address_field),
                InputFieldPair(city_tip, city_field),
                InputFieldPair(zip_post_code_tip, zip_post_code_field)))
    }

    /**
     * Every empty field in the list gets the error, not just the first one. For example, with the
     * last name and city both empty, both are marked and the last name layout is returned because
     * it comes earlier in the list.
     */
    private fun obtainFirstEmptyFieldFrom(list: List<InputFieldPair>): TextInputLayout? {
        var firstEmptyTextInputLayout: TextInputLayout? = null
        for (inputFieldPair in list) {
            if (isEmptyField(inputFieldPair.textInputEditText)) {
                inputFieldPair.textInputLayout.error = getString(R.string.obligatory_field_cannot_be_empty)

                if (firstEmptyTextInputLayout == null) {
                    firstEmptyTextInputLayout = inputFieldPair.textInputLayout
                }
            }
        }
        return firstEmptyTextInputLayout
    }

    /**
     * A field holding only spaces counts as filled, because only zero length is treated as empty.
     */
    private fun isEmptyField(field: TextInputEditText): Boolean {
        val fieldValue = field.text.toString()
        return fieldValue.isEmpty()
    }

    private fun getCreditCardNonceFromBraintree() {
        // Builder calls in order: card number, cvv, first name, last name, expiration month, expiration year.
        val cardBuilder = CardBuilder()
                .k(card_number_field.text.toString())
                .l(card_cvv_field?.text.toString())
                .o(card_first_name_field.text.toString())
                .p(card_last_name_field.text.toString())
                .m(monthAdapter?.getItem(spinner_expires_on_month.selectedItemPosition))
                .n(yearAdapter?.getItem(spinner_expires_on_year.selectedItemPosition))
        // Tokenizing runs asynchronously, and the result arrives in onPaymentMethodNonceCreated or
        // onError. With no fragment, the save ends silently.
        braintreeFragment?.let { fragment ->
            Card.tokenize(fragment, cardBuilder)
        }
    }

    private fun addDefaultTextWatcher(textInputLayout: TextInputLayout?) {
        // Each watcher receives its own layout, presumably to clear that layout's error as the
        // user types.
        textInputLayout?.editText?.addTextChangedListener(ErrorClearingTextWatcher(textInputLayout))
    }

    private fun focusOn(textInputLayout: TextInputLayout) {
        // Posting defers the scroll until queued UI work runs, so error texts set just before can
        // change the layout first.
        scroll_view.post(ScrollToFieldTask(scroll_view, textInputLayout))
    }

    private fun enableBillingAddressInfo() {
        sp_country.isEnabled = true
        zip_post_code_field.isEnabled = true
        address_field.isEnabled = true
        city_field.isEnabled = true
    }

    /**
     * Only the first parameter is read, and a call with no arguments would throw. Tags other than
     * the two constants track nothing.
     */
    override fun trackScreen(vararg params: String) {
        when (params[0]) {
            TRACK_ANALYTICS_EDIT -> {
                AnalyticsTracker.track(getString(R.string.an_more), getString(R.string.an_edit_payment_method))
            }
            TRACK_ANALYTICS_ADD -> {
                AnalyticsTracker.track(getString(R.string.an_more), getString(R.string.an_add_payment_method))
            }
        }
    }

    companion object {
        /**
         * Legacy error code that handleBraintreeError maps to the incorrect CVV message.
         */
        private const val ERROR_CODE_INCORRECT_CVV = 81707
        private const val TRACK_ANALYTICS_EDIT = "TRACK_ANALYTICS_EDIT"
        private const val TRACK_ANALYTICS_ADD = "TRACK_ANALYTICS_ADD"
        private const val PAYPAL_PROVIDER = "PayPal"
        private const val PAYMENT_INFO_RESULT = "PAYMENT_INFO_RESULT"
        /**
         * Intent extra that both save routes read, with -1 when it is absent.
         */
        private const val PARAM_PAYMENT_PROFILE_ACTION = "EXTRA_PARAM_PAYMENT_PROFILE_ACTION"
        private const val PARAM_PAYMENT_SOURCE_SCREEN = "EXTRA_PARAM_PAYMENT_SOURCE_SCREEN"
    }
}
