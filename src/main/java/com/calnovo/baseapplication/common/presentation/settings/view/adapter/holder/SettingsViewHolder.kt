/*
 * View holder for settings menu rows. It looks up its optional views once and lets the adapter
 * bind a title and icon, a click listener for the whole row, a background colour, or footer text.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app2257.R

/**
 * A settings menu row: header, plain item or footer (the footer also shows the app version).
 */
class SettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each view is null when the row's layout lacks it, and every use skips it in that case.
     */
    private val titleView: TextView? = itemView.findViewById(R.id.setting_text)
    private val iconView: ImageView? = itemView.findViewById(R.id.iv_icon)
    private val versionView: TextView? = itemView.findViewById(R.id.version_field)

    fun bindData(title: String, iconRes: Int) {
        titleView?.text = title
        iconView?.let {
            // 0 means no icon, so the icon view is hidden rather than showing a stale image from a
            // recycled row.
            if (iconRes != 0) {
                it.setImageResource(iconRes)
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    fun setListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }

    fun setProfileBackground(backgroundColor: Int) {
        itemView.setBackgroundColor(backgroundColor)
    }

    /**
     * Only the version text gets this listener; a listener for the whole row comes from
     * setListener.
     */
    fun setFooter(version: String, title: String, listener: View.OnClickListener) {
        titleView?.text = title
        versionView?.text = version
        versionView?.setOnClickListener(listener)
    }
}
