/*
 * Screen that asks the presenter to restore purchases when its button row is tapped, and shows the
 * results the presenter reports back through RestorePurchaseView. showLoading and hideLoading
 * toggle a progress bar that starts hidden. onPurchasesRestored rewrites the message with the
 * restored count, and showError shows a toast.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.reader.base.common.presentation.settings.presenter.RestorePurchasePresenter
import app.reader.base.common.presentation.settings.presenter.RestorePurchaseView
import app.settings.di.SettingsDependencies
import com.audiencemedia.app2257.R

/**
 * Restores the user's purchases into the library.
 */
class RestorePurchaseActivity : AppCompatActivity(), RestorePurchaseView {

    lateinit var presenter: RestorePurchasePresenter
    private lateinit var progressBar: ProgressBar
    private lateinit var message: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes before the views are built because the button's click handler calls
        // presenter.
        RestorePurchaseActivity_MembersInjector.injectPresenter(this, SettingsDependencies(this).restorePurchasePresenter(this))
        val content = SettingsScreens.column(this)
        message = SettingsScreens.row(this, getString(R.string.restore_purchases_message))
        content.addView(message)
        content.addView(SettingsScreens.row(this, getString(R.string.restore_purchases_button)) {
            presenter.restorePurchases()
        })
        progressBar = ProgressBar(this).apply { isIndeterminate = true; visibility = View.GONE }
        content.addView(progressBar)
        setContentView(content)
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    override fun onPurchasesRestored(restoredIssues: Int) {
        // The count both picks the plural form and fills it in; for example, 3 selects the form
        // for three issues and inserts 3.
        message.text = resources.getQuantityString(R.plurals.restore_purchases_done, restoredIssues, restoredIssues)
        // Marks the result as OK for the caller without closing the screen.
        setResult(RESULT_OK)
    }

    override fun showError() {
        Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // Pending presenter work is cancelled before the activity is torn down.
        presenter.cancelTasks()
        super.onDestroy()
    }
}
