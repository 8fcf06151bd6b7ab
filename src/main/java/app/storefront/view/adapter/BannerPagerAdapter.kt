/*
 * Supplies banner pages to an InfinitePagerAdapter. Each page inflates a banner layout, picks one
 * image URL by device class and current orientation, loads that image, and forwards taps to an
 * optional listener. size() returns the dataset's length, and getItem reads mDataset[position]
 * directly, so each position passed in must be inside that list.
 */
package app.storefront.view.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.model.BannerItem
import app.ui.extensions.ImageLoader
import app.ui.extensions.toScaledImageUri
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.InfinitePagerAdapter
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK

class BannerPagerAdapter(
    private val context: Context,
    private val mDataset: List<BannerItem>,
    private val mListener: BannerClickListener?
) : InfinitePagerAdapter() {

    interface BannerClickListener {
        fun onBannerClickedListener(bannerItem: BannerItem)
    }

    override fun getItem(container: ViewGroup, position: Int): View {
        val view: View = LayoutInflater.from(container.context)
            .inflate(R.layout.storefront_banner_pager_item, null)
        val imageView: ImageView = view.findViewById(R.id.banner_image)
        val storefrontBannerItem: BannerItem = mDataset[position]
        // On tablets the landscape and portrait URLs differ, while phones use imageMobile for
        // both. So orientation changes the chosen image only on tablets.
        val landscapeUrl = if (context.resources.getBoolean(com.calnovo.sdk.R.bool.is_tablet)) {
            storefrontBannerItem.imageTabletLandscape
        } else {
            storefrontBannerItem.imageMobile
        }
        val portraitUrl = if (context.resources.getBoolean(com.calnovo.sdk.R.bool.is_tablet)) {
            storefrontBannerItem.imageTabletPortrait
        } else {
            storefrontBannerItem.imageMobile
        }
        // Orientation is read when the page is created, so an existing page keeps its image until
        // it is created again.
        val url: Uri = if (UIUtilsSDK.isLandscape(container.context)) {
            landscapeUrl.toScaledImageUri()
        } else {
            portraitUrl.toScaledImageUri()
        }
        ImageLoader.load(imageView, url)
        // With no listener supplied, taps are silently ignored.
        view.setOnClickListener {
            mListener?.onBannerClickedListener(
                storefrontBannerItem
            )
        }
        return view
    }

    override fun size(): Int {
        return mDataset.size
    }
}
