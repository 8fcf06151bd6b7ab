/*
 * Lists the settings menu's items and one handler per menu entry, plus initData, click tracking
 * with extra data keyed by integers, and task cancelling inherited from CancellableTasks.
 */
package app.settings.view

import android.util.SparseArray
import app.presenter.CancellableTasks
import presentation.settings.model.SettingItem

/**
 * What the settings menu asks of its presenter.
 */
interface InternationalStoresPresenter : CancellableTasks {
    val settingItems: List<SettingItem>
    fun initData()
    fun trackAnalyticsClick(clickNameRes: Int, extraData: SparseArray<String>)
    fun clickOnUserProfile()
    fun clickOnInternationalStores()
    fun clickOnExternalUrl()
    fun clickOnContactUs()
    fun clickOnFaqs()
    fun clickOnLegalInformation()
    fun clickOnVersionTrigger()
    fun clickOnPaymentInformation()
    fun clickOnPreferences()
    fun clickOnHowToNavigate()
    fun clickOnRestorePurchases()
}
