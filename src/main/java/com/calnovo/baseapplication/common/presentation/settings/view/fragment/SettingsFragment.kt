package com.calnovo.baseapplication.common.presentation.settings.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.di.SettingsDependencies
import app.settings.view.InternationalStoresPresenter
import app.settings.view.SettingsView
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.settings.view.adapter.holder.SettingsViewHolder
import presentation.settings.model.SettingItem

/**
 * The account tab: the settings menu. Each row's type (see SettingsItemFactory) says which
 * presenter action a tap runs; the profile row shows the signed-in user's email.
 */
class SettingsFragment : Fragment(), SettingsView {

    private lateinit var presenter: InternationalStoresPresenter
    private val adapter = SettingsAdapter()

    override val signInTitle: String
        get() = getString(R.string.settings_sign_in_item)

    override val sourceScreen: String
        get() = getString(R.string.settings_account)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        presenter = SettingsDependencies(requireActivity()).settingsPresenter(this)
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SettingsFragment.adapter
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
        adapter.email = email
        adapter.items = presenter.settingItems
    }

    override fun onNetworkError() {
        context?.let { Toast.makeText(it, R.string.network_error, Toast.LENGTH_SHORT).show() }
    }

    override fun showTestModeEnabled() {
        context?.let { Toast.makeText(it, "Test mode enabled", Toast.LENGTH_SHORT).show() }
    }

    override fun showTestModeDisabled() {
        context?.let { Toast.makeText(it, "Test mode disabled", Toast.LENGTH_SHORT).show() }
    }

    private fun onItemClicked(item: SettingItem) {
        when (item.type) {
            TYPE_FAQS -> presenter.clickOnFaqs()
            TYPE_HOW_TO -> presenter.clickOnHowToNavigate()
            TYPE_LEGAL -> presenter.clickOnLegalInformation()
            TYPE_PREFERENCES -> presenter.clickOnPreferences()
            TYPE_PAYMENT -> presenter.clickOnPaymentInformation()
            TYPE_STORES -> presenter.clickOnInternationalStores()
            TYPE_FOOTER -> presenter.clickOnVersionTrigger()
            TYPE_PROFILE, TYPE_PROFILE_NO_EMAIL -> presenter.clickOnUserProfile()
            TYPE_CONTACT_US -> presenter.clickOnContactUs()
            TYPE_RESTORE_PURCHASES -> presenter.clickOnRestorePurchases()
            TYPE_EXTERNAL_URL -> presenter.clickOnExternalUrl()
        }
    }

    private inner class SettingsAdapter : RecyclerView.Adapter<SettingsViewHolder>() {

        var email: String = ""

        var items: List<SettingItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemViewType(position: Int): Int = when (items[position].type) {
            TYPE_ACCOUNT_HEADER, TYPE_APP_HEADER -> R.layout.settings_recycler_header
            TYPE_FOOTER -> R.layout.settings_recycler_footer
            else -> R.layout.settings_recycler_item
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder =
            SettingsViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

        override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
            val item = items[position]
            val listener = View.OnClickListener { onItemClicked(item) }
            when (item.type) {
                TYPE_ACCOUNT_HEADER, TYPE_APP_HEADER -> holder.bindData(item.title, item.iconRes)
                TYPE_FOOTER -> holder.setFooter(appVersion(), item.title, listener)
                TYPE_PROFILE, TYPE_PROFILE_NO_EMAIL -> {
                    holder.bindData(if (email.isNotEmpty()) email else item.title, item.iconRes)
                    holder.setListener(listener)
                }
                else -> {
                    holder.bindData(item.title, item.iconRes)
                    holder.setListener(listener)
                }
            }
        }

        override fun getItemCount(): Int = items.size

        private fun appVersion(): String {
            val context = requireContext()
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        }
    }

    companion object {
        private const val TYPE_ACCOUNT_HEADER = 1
        private const val TYPE_FAQS = 2
        private const val TYPE_HOW_TO = 3
        private const val TYPE_LEGAL = 4
        private const val TYPE_APP_HEADER = 5
        private const val TYPE_PREFERENCES = 6
        private const val TYPE_PAYMENT = 7
        private const val TYPE_STORES = 9
        private const val TYPE_FOOTER = 10
        private const val TYPE_PROFILE = 11
        private const val TYPE_PROFILE_NO_EMAIL = 12
        private const val TYPE_CONTACT_US = 13
        private const val TYPE_RESTORE_PURCHASES = 14
        private const val TYPE_EXTERNAL_URL = 15
    }
}
