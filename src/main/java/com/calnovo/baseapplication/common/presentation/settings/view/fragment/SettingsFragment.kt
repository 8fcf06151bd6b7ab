/*
 * Fragment whose whole view is a RecyclerView filled by SettingsAdapter. The presenter is created
 * in onCreateView and reloaded on each onResume. It calls back initializeSettingsList with the
 * user's email, which builds a fresh adapter from the presenter's settingItems. Row taps come back
 * through the SettingsListener methods, each passed to one presenter method. The presenter reports
 * network errors and test-mode changes through the SettingsView toasts.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.cydenex.view.adapter.SettingsAdapter
import app.settings.di.SettingsDependencies
import app.settings.view.InternationalStoresPresenter
import app.settings.view.SettingsView
import com.audiencemedia.app2257.R

/**
 * The account tab: the settings menu, shown by SettingsAdapter; each row's tap runs its presenter
 * action.
 */
class SettingsFragment : Fragment(), SettingsView, SettingsAdapter.SettingsListener {

    /**
     * Created in onCreateView, so it stays unset if the view was never created; onDestroy checks
     * for that.
     */
    private lateinit var presenter: InternationalStoresPresenter
    /**
     * Holds the list created in onCreateView; initializeSettingsList does nothing while it is
     * null.
     */
    private var recyclerView: RecyclerView? = null

    override val signInTitle: String
        get() = getString(R.string.settings_sign_in_item)

    override val sourceScreen: String
        get() = getString(R.string.settings_account)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        presenter = SettingsDependencies(requireActivity()).settingsPresenter(this)
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            recyclerView = this
        }
    }

    /**
     * Read again on every visit: signing in or out elsewhere changes the profile row.
     */
    override fun onResume() {
        super.onResume()
        presenter.initData()
    }

    override fun onDestroy() {
        if (this::presenter.isInitialized) {
            presenter.cancelTasks()
        }
        super.onDestroy()
    }

    override fun initializeSettingsList(email: String) {
        // Each call builds a new adapter and so rebuilds every row. The last argument is the white
        // colour resolved to a colour int.
        recyclerView?.adapter = SettingsAdapter(requireContext(), presenter.settingItems, this, email, appVersion(),
            ContextCompat.getColor(requireContext(), R.color.white))
    }

    override fun onNetworkError() {
        // Skipped when the fragment is no longer attached to a context.
        context?.let { Toast.makeText(it, R.string.network_error, Toast.LENGTH_SHORT).show() }
    }

    override fun showTestModeEnabled() {
        context?.let { Toast.makeText(it, "Test mode enabled", Toast.LENGTH_SHORT).show() }
    }

    override fun showTestModeDisabled() {
        context?.let { Toast.makeText(it, "Test mode disabled", Toast.LENGTH_SHORT).show() }
    }

    override fun clickOnContactUs() = presenter.clickOnContactUs()
    override fun clickOnExternalUrl() = presenter.clickOnExternalUrl()
    override fun clickOnFaqs() = presenter.clickOnFaqs()
    /**
     * The footer tap goes to the presenter's version trigger.
     */
    override fun clickOnFooter() = presenter.clickOnVersionTrigger()
    override fun clickOnHowTo() = presenter.clickOnHowToNavigate()
    override fun clickOnLegal() = presenter.clickOnLegalInformation()
    override fun clickOnPreferences() = presenter.clickOnPreferences()
    override fun clickOnPaymentProfile() = presenter.clickOnPaymentInformation()
    override fun clickOnProfile() = presenter.clickOnUserProfile()
    override fun clickOnStores() = presenter.clickOnInternationalStores()
    override fun clickOnRestorePurchases() = presenter.clickOnRestorePurchases()

    private fun appVersion(): String {
        val context = requireContext()
        // A null versionName becomes an empty string.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    }
}
