/*
 * Builds, in code and without layout files, the plain views the authentication fragments are laid
 * out from: a padded vertical column, a title, single-line fields, buttons, links and a hidden
 * progress bar, plus toasts for messages and errors. The fragments add these pieces to the column
 * in the order they are shown.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.fragment

import android.content.Context
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.errors.EmailMaskUtils

/**
 * Views the authentication forms are built from.
 */
internal object AuthForms {

    fun column(context: Context): LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // Turns 16 dp into pixels: at density 2.0 the padding is 32 px on each side, and toInt
        // drops any fraction.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    fun title(context: Context, text: CharSequence): TextView = TextView(context).apply {
        this.text = text
        textSize = 22f
    }

    fun field(context: Context, hint: CharSequence, inputType: Int): EditText = EditText(context).apply {
        this.hint = hint
        isSingleLine = true
        this.inputType = inputType
    }

    /**
     * The text class with the email variation, so keyboards offer an email layout.
     */
    fun emailField(context: Context, hint: CharSequence) =
        field(context, hint, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)

    /**
     * The password variation masks the typed characters.
     */
    fun passwordField(context: Context, hint: CharSequence) =
        field(context, hint, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)

    fun button(context: Context, text: CharSequence, onClick: () -> Unit): Button = Button(context).apply {
        this.text = text
        isAllCaps = false
        setOnClickListener { onClick() }
    }

    fun link(context: Context, text: CharSequence, onClick: () -> Unit): TextView = TextView(context).apply {
        this.text = text
        setOnClickListener { onClick() }
    }

    fun progress(context: Context): ProgressBar = ProgressBar(context).apply {
        isIndeterminate = true
        // Starts hidden; each fragment's showLoading and hideLoading toggle it.
        visibility = View.GONE
    }

    /**
     * Shows a backend error by its internal code when the app has a message for it, else the
     * message the backend sent.
     */
    fun showAuthenticationError(context: Context, errorCode: String?, errorMessage: String?) {
        // When getErrorFromResource gives null for the code, the backend's own message is shown,
        // and that message may itself be null.
        val message = EmailMaskUtils.getErrorFromResource(context, errorCode, errorMessage) ?: errorMessage
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun toast(context: Context, message: CharSequence) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
