/*
 * View holder that shows one library's name and licence text. Views missing from the layout are
 * skipped, so binding them does nothing.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.adapter.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app2257.R

class ThirdPartyLibraryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val nameView: TextView? = itemView.findViewById(R.id.view_third_party_library_item_name_tv)
    private val licenseView: TextView? = itemView.findViewById(R.id.view_third_party_library_item_license_tv)

    fun bindData(name: String, license: String) {
        nameView?.text = name
        licenseView?.text = license
    }
}
