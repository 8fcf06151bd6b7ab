/*
 * A RecyclerView adapter for a settings list that mixes headers, a footer, profile rows and
 * tappable entries, all taken from SettingItem values. getItemViewType folds each item's numeric
 * type into three view types, and onCreateViewHolder picks a layout from that view type.
 * onBindViewHolder switches on the raw type again to fill the row and attach a click listener that
 * calls the matching SettingsListener method. The email, version and backgroundColor given to the
 * constructor are shared by the profile and footer bindings.
 */
package app.cydenex.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import presentation.settings.model.SettingItem
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.settings.view.adapter.holder.SettingsViewHolder

class SettingsAdapter(
    val context: Context,
    val dataset: List<SettingItem>,
    val settingsListener: SettingsListener,
    val email: String,
    val version: String,
    val backgroundColor: Int
) : RecyclerView.Adapter<SettingsViewHolder>() {

    override fun getItemCount(): Int = dataset.size

    /**
     * For example, type 5 gives view type 1 and the header layout, and type 11 gives 0 and the
     * plain item layout. Profile rows therefore use the item layout.
     */
    override fun getItemViewType(position: Int): Int = when (dataset[position].type) {
        1, 5 -> 1 /* HEADER */
        10 -> 2 /* FOOTER */
        else -> 0 /* ITEM */
    }

    /**
     * This switch must agree with getItemViewType. Header types 1 and 5 bind only title and icon
     * with no listener, and a type not listed here, such as 8, gets nothing bound in this method.
     */
    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        dataset[position].run {
            when (type) {
                1 -> holder.bindData(title, iconRes)
                2 /* FAQS */ -> holder.bindItem(this, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        settingsListener.clickOnFaqs()
                    }
                })
                3 /* HOW_TO */ -> holder.bindItem(this, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        settingsListener.clickOnHowTo()
                    }
                })
                4 /* LEGAL */ -> holder.bindItem(this, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        settingsListener.clickOnLegal()
                    }
                })
                5 -> holder.bindData(title, iconRes)
                6 /* PREFERENCES */ -> holder.bindItem(this, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        settingsListener.clickOnPreferences()
                    }
                })
                7 /* PAYMENT_PROFILE */ -> holder.bindItem(this, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        settingsListener.clickOnPaymentProfile()
                    }
                })
                9 /* STORES */ -> holder.bindItem(this, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        settingsListener.clickOnStores()
                    }
                })
                // The footer gets the adapter's version string plus the item's title, and a tap on
                // it calls clickOnFooter.
                10 /* FOOTER */ -> holder.setFooter(
                    version,
                    title,
                    object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            settingsListener.clickOnFooter()
                        }
                    }
                )
                11 /* PROFILE */ -> holder.bindProfile(this)
                12 /* PROFILE_EMAILLESS */ -> holder.bindEmailLessProfile(this)
                13 -> holder.bindItem(this, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        settingsListener.clickOnContactUs()
                    }
                })
                14 -> holder.bindItem(this, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        settingsListener.clickOnRestorePurchases()
                    }
                })
                15 /* EXTERNAL_URL */ -> holder.bindItem(this, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        settingsListener.clickOnExternalUrl()
                    }
                })
            }
        }
    }

    /**
     * viewType comes from getItemViewType; any value other than 1 or 2 falls back to the item
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layout = when (viewType) {
            1 -> R.layout.settings_recycler_header
            2 -> R.layout.settings_recycler_footer
            else -> R.layout.settings_recycler_item
        }
        return SettingsViewHolder(
            inflater.inflate(layout, parent, false)
        )
    }

    /**
     * With an empty email the row shows the item's own title; otherwise it shows a fixed string
     * resource, so the email text is not shown in this row. Both cases apply the profile
     * background and route taps to clickOnProfile.
     */
    private fun SettingsViewHolder.bindEmailLessProfile(settingItem: SettingItem) {
        val title = if (email.isEmpty()) settingItem.title else context.getString(R.string.user_profile_item)
        bindData(title, settingItem.iconRes)
        setProfileBackground(backgroundColor)
        setListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                settingsListener.clickOnProfile()
            }
        })
    }

    /**
     * Shared by every plain tappable row: binds title and icon, then installs the listener built
     * in onBindViewHolder.
     */
    private fun SettingsViewHolder.bindItem(settingItem: SettingItem, listener: View.OnClickListener) {
        bindData(settingItem.title, settingItem.iconRes)
        setListener(listener)
    }

    /**
     * Shows the email itself when it is non-empty; for example, an empty email falls back to the
     * item's title.
     */
    private fun SettingsViewHolder.bindProfile(settingItem: SettingItem) {
        bindData(
            if (email.isEmpty()) settingItem.title else email,
            settingItem.iconRes
        )
        setProfileBackground(backgroundColor)
        setListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                settingsListener.clickOnProfile()
            }
        })

    }

    /**
     * Each method is called from exactly one row type's click listener above.
     */
    interface SettingsListener {
        fun clickOnContactUs()
        fun clickOnExternalUrl()
        fun clickOnFaqs()
        fun clickOnFooter()
        fun clickOnHowTo()
        fun clickOnLegal()
        fun clickOnPreferences()
        fun clickOnPaymentProfile()
        fun clickOnProfile()
        fun clickOnStores()
        fun clickOnRestorePurchases()
    }
}
