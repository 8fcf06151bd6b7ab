/*
 * Lets the user turn each email notification on or off and save the choice. onCreate injects the
 * presenter, builds the switches, the save row and the progress bar in code, and then asks the
 * presenter to load. The presenter answers through the NotificationPreferencesView callbacks
 * below. A successful save returns RESULT_OK to the caller and closes the screen.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import app.settings.di.SettingsDependencies
import com.audiencemedia.app2257.R
import core.base.app.common.feature.settings.presentation.NotificationPreferencesPresenter
import core.base.app.common.feature.settings.presentation.NotificationPreferencesView

/**
 * The email notifications (issue delivery, marketing) the signed-in user receives.
 */
class NotificationPreferencesActivity : AppCompatActivity(), NotificationPreferencesView {

    lateinit var presenter: NotificationPreferencesPresenter
    lateinit var deliverySwitch: SwitchCompat
    lateinit var marketingSwitch: SwitchCompat
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen first, because both the save row's click handler and the
        // loadPreferences call below read the lateinit presenter.
        NotificationPreferencesActivityInjector.injectPresenter(
            this, SettingsDependencies(this).notificationPreferencesPresenter(this)
        )
        val content = SettingsScreens.column(this)
        deliverySwitch = SwitchCompat(this).apply { text = getString(R.string.notification_preferences_delivery) }
        marketingSwitch = SwitchCompat(this).apply { text = getString(R.string.notification_preferences_marketing) }
        progressBar = ProgressBar(this).apply { isIndeterminate = true; visibility = View.GONE }
        content.addView(deliverySwitch)
        content.addView(marketingSwitch)
        content.addView(SettingsScreens.row(this, getString(R.string.notification_preferences_save)) {
            // The checked states are read at click time. A switch hidden by a null preference was
            // also unchecked, so it is saved as false.
            presenter.savePreferences(deliverySwitch.isChecked, marketingSwitch.isChecked)
        })
        content.addView(progressBar)
        setContentView(content)
        // This runs only after every view field is assigned, because the callbacks it triggers
        // write to those lateinit fields.
        presenter.loadPreferences()
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    override fun showPreferences(deliveryEmail: Boolean?, marketingEmail: Boolean?) {
        // A null value hides its switch and leaves it unchecked. For example, (true, null) shows
        // only the delivery switch, and it is checked.
        deliverySwitch.visibility = if (deliveryEmail == null) View.GONE else View.VISIBLE
        marketingSwitch.visibility = if (marketingEmail == null) View.GONE else View.VISIBLE
        deliverySwitch.isChecked = deliveryEmail == true
        marketingSwitch.isChecked = marketingEmail == true
    }

    override fun onPreferencesSaved() {
        setResult(RESULT_OK)
        finish()
    }

    override fun showError() {
        Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        presenter.cancelTasks()
        super.onDestroy()
    }
}
