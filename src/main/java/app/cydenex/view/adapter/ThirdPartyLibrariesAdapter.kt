/*
 * A RecyclerView adapter that lists third-party libraries. Each row is bound with the library's
 * name and license text, every row uses one layout, and rows have no click handling.
 */
package app.cydenex.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.licences.ThirdPartyLibrary
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.settings.view.adapter.holder.ThirdPartyLibraryViewHolder

class ThirdPartyLibrariesAdapter(private val dataSet: ArrayList<ThirdPartyLibrary>) :
    RecyclerView.Adapter<ThirdPartyLibraryViewHolder>() {

    override fun getItemCount() = dataSet.size

    override fun onBindViewHolder(holder: ThirdPartyLibraryViewHolder, position: Int) {
        // The list is read at bind time, so changes to the ArrayList only show up once the adapter
        // is notified of them.
        dataSet[position].run { holder.bindData(name, license) }
    }

    /**
     * Every row inflates the same layout, with attachToRoot false so RecyclerView can attach the
     * view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThirdPartyLibraryViewHolder {
        val holderView = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_third_party_library_item, parent, false)
        return ThirdPartyLibraryViewHolder(holderView)
    }
}
