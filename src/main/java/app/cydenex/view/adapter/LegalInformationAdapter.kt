/*
 * A RecyclerView adapter that shows a list of legal-information rows and turns a tap on a row into
 * one of five listener callbacks. onCreateViewHolder inflates the same layout for every row.
 * onBindViewHolder then writes the item's title into the holder and picks the click callback from
 * the item's numeric type. The list and the listener come from the constructor and stay fixed for
 * the adapter's lifetime.
 */
package app.cydenex.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cydenex.model.LegalInformationItem
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.settings.view.adapter.holder.LegalInformationViewHolder

class LegalInformationAdapter(
    private val dataSet: List<LegalInformationItem>,
    private val legalInformationListener: LegalInformationListener
) :
    RecyclerView.Adapter<LegalInformationViewHolder>() {

    override fun getItemCount() = dataSet.size

    override fun onBindViewHolder(holder: LegalInformationViewHolder, position: Int) {
        dataSet[position].run {
            holder.bindData(title)
            // Types 0 to 4 map in order to terms and conditions, privacy policy, third-party
            // libraries, CCPA and do-not-sell. Any other type value gets its title bound but no
            // listener is set here.
            when (type) {
                0 -> holder.setListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        legalInformationListener.clickOnTermsAndConditions()
                    }
                })
                1 -> holder.setListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        legalInformationListener.clickOnPrivacyPolicy()
                    }
                })
                2 -> holder.setListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        legalInformationListener.clickOnThirdPartyLibraries()
                    }
                })
                3 -> holder.setListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        legalInformationListener.clickOnCCPA()
                    }
                })
                4 -> holder.setListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        legalInformationListener.clickOnDoNotSellMyData()
                    }
                })
            }
        }
    }

    /**
     * viewType is ignored, so every row uses one layout. The layout is inflated with attachToRoot
     * false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegalInformationViewHolder {
        val holderView = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_legal_information_item, parent, false)
        return LegalInformationViewHolder(holderView)
    }

    /**
     * Implemented by the screen that owns the list; exactly one method runs per tap on a row of
     * the matching type.
     */
    interface LegalInformationListener {
        fun clickOnTermsAndConditions()
        fun clickOnPrivacyPolicy()
        fun clickOnThirdPartyLibraries()
        fun clickOnCCPA()
        fun clickOnDoNotSellMyData()
    }
}
