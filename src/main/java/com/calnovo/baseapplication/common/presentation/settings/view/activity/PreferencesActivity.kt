/*
 * Builds the preferences screen in code from the presenter's current values and wires each control
 * to save its new value back through the presenter. Some sections appear only when the presenter
 * allows them: the read-mode choice needs both PDF and text modes enabled, and auto-download and
 * email notifications each have their own check. Cellular download, thumbnail navigation, article
 * popup and auto-delete are always shown. Every control gets its starting value before its
 * listener is attached, so building the screen saves nothing.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import app.settings.di.SettingsDependencies
import com.audiencemedia.app2257.R
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import core.base.app.common.feature.settings.presentation.PreferencesPresenter

/**
 * Reading mode, download and reader preferences. Each change is saved at once.
 */
class PreferencesActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any other use; the local presenter copy below reads it once.
     */
    lateinit var preferencesPresenter: PreferencesPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first, because every following line reads preferencesPresenter.
        PreferencesActivityInjector.injectPreferencesPresenter(this, SettingsDependencies(this).preferencesPresenter())
        val presenter = preferencesPresenter
        val content = SettingsScreens.column(this)

        // The choice is offered only when both modes are available; otherwise no read-mode control
        // is added.
        if (presenter.isPdfReadingModeEnable() && presenter.isTextReadingModeEnable()) {
            val readModes = RadioGroup(this)
            val pdf = RadioButton(this).apply { text = getString(R.string.preferences_read_mode_pdf); id = PDF_ID }
            val text = RadioButton(this).apply { text = getString(R.string.preferences_read_mode_text); id = TEXT_ID }
            readModes.addView(pdf)
            readModes.addView(text)
            // Any read mode other than TEXT checks the PDF button. This runs before the listener
            // is set, so the initial check is not saved.
            readModes.check(if (presenter.getDefaultReadMode() == ReadMode.TEXT) TEXT_ID else PDF_ID)
            readModes.setOnCheckedChangeListener { _, checkedId ->
                presenter.saveDefaultReadMode(if (checkedId == TEXT_ID) ReadMode.TEXT else ReadMode.PDF)
            }
            content.addView(readModes)
        }
        if (presenter.hasAutoDownload()) {
            content.addView(switch(R.string.preferences_auto_download, presenter.getAutomaticallyDownloadIssues()) {
                presenter.saveAutomaticallyDownloadIssues(it)
            })
        }
        content.addView(switch(R.string.preferences_download_cellular, presenter.getDownloadUsingCellular()) {
            presenter.saveDownloadUsingCellular(it)
        })
        content.addView(switch(R.string.preferences_thumbnail_navigation, presenter.getEnableThumbnailNavigation()) {
            presenter.saveEnableThumbnailNavigation(it)
        })
        content.addView(switch(R.string.preferences_article_popup, presenter.getArticlePopupVisibility()) {
            presenter.saveArticlePopupVisibility(it)
        })

        val autoDelete = RadioGroup(this)
        val names = presenter.getAutoDeleteModesNames()
        // Button ids are AUTO_DELETE_ID_BASE plus the mode's position, so the third mode gets id
        // 12. When names is shorter than the enum, the constant's own name is used.
        AutoDeleteMode.values().forEachIndexed { index, mode ->
            autoDelete.addView(RadioButton(this).apply {
                id = AUTO_DELETE_ID_BASE + index
                text = names.getOrElse(index) { mode.name }
            })
        }
        // Checked before the listener is attached; picking id 12 later saves
        // AutoDeleteMode.values()[2].
        autoDelete.check(AUTO_DELETE_ID_BASE + presenter.getAutoDeleteMode().ordinal)
        autoDelete.setOnCheckedChangeListener { _, checkedId ->
            presenter.saveAutoDeleteMode(AutoDeleteMode.values()[checkedId - AUTO_DELETE_ID_BASE])
        }
        content.addView(autoDelete)

        if (presenter.hasEmailNotificationPreferences()) {
            content.addView(SettingsScreens.row(this, getString(R.string.preferences_email_notifications)) {
                presenter.clickOnEmailNotificationPreferences()
            })
        }
        setContentView(SettingsScreens.scroll(this, content))
    }

    /**
     * Builds a labelled switch. isChecked is set before the listener, so only user changes reach
     * onChanged.
     */
    private fun switch(textRes: Int, checked: Boolean, onChanged: (Boolean) -> Unit) = SwitchCompat(this).apply {
        text = getString(textRes)
        isChecked = checked
        setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean -> onChanged(isChecked) }
    }

    companion object {
        /**
         * Fixed view ids: PDF_ID and TEXT_ID tell the two read-mode buttons apart, and auto-delete
         * ids start at 10 and are mapped back to modes by subtracting that base.
         */
        private const val PDF_ID = 1
        private const val TEXT_ID = 2
        private const val AUTO_DELETE_ID_BASE = 10
    }
}
