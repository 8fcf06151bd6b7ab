/*
 * Row holder for a legal-information list that shows a title and forwards taps on the whole row to
 * the given listener.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.adapter.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app2257.R

class LegalInformationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Nullable: if the layout lacks this view, bindData does nothing.
     */
    private val titleView: TextView? = itemView.findViewById(R.id.legal_information_item_title_tv)

    fun bindData(title: String) {
        titleView?.text = title
    }

    fun setListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }
}
