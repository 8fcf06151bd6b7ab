/*
 * Holds one banner row whose container is sized from the screen width as soon as the holder is
 * constructed, and hands out the auto-scrolling pager so the adapter can fill it. Because the
 * sizing runs in init, every view passed in must contain both the container id and the pager id.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder

import android.content.res.Resources
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.resources.ResourceIds
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.AutoScrollViewPager
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK

class BannerViewHolder(private val bannerView: View) : RecyclerView.ViewHolder(bannerView) {

    init {
        setupBannersHeight()
    }

    // Banner height is a fraction of the screen width: half on phones, less on tablets and in landscape.
    private fun setupBannersHeight() {
        // Width comes from the system display metrics rather than the parent, so the container
        // always spans the full device width.
        val width = Resources.getSystem().displayMetrics.widthPixels
        val height = if (bannerView.context.resources.getBoolean(R.bool.is_tablet)) {
            if (UIUtilsSDK.isLandscape(bannerView.context)) {
                width / 4
            } else {
                width / 3
            }
        } else {
            width / 2
        }
        // Example: a 1080 px wide phone gets 1080 x 540, and a portrait tablet of the same width
        // gets 1080 x 360.
        val lp = LinearLayout.LayoutParams(width, height)
        bannerView.findViewById<LinearLayout>(ResourceIds.banner_view_holder_container).layoutParams =
            lp
        bannerView.findViewById<LinearLayout>(ResourceIds.banner_view_holder_container).minimumHeight =
            height
    }

    fun getAutoScrollViewPager(): AutoScrollViewPager {
        return bannerView.findViewById(ResourceIds.view_pager)
    }

}
