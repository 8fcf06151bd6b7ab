package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * A store's front page: its banners and its sections, in display order.
 */
data class Storefront(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("banners")
    val banners: List<Banner> = emptyList(),
    @SerializedName("sections")
    val sections: List<Section> = emptyList()
) {
    /**
     * A promoted entry on top of the storefront. type says what a tap does (category, issue_list,
     * campaign, external_url, free_trial, subscription, deeplink); targetResource and targetKey
     * name what it opens. The mobile and tablet images fall back to imageUrl.
     */
    data class Banner(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("image_url")
        val imageUrl: String? = null,
        @SerializedName("image_mobile")
        val imageMobile: String? = null,
        @SerializedName("image_tablet_landscape")
        val imageTabletLandscape: String? = null,
        @SerializedName("image_tablet_portrait")
        val imageTabletPortrait: String? = null,
        @SerializedName("action_id")
        val actionId: String? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("target_resource")
        val targetResource: String? = null,
        @SerializedName("target_key")
        val targetKey: String? = null,
        @SerializedName("list_type")
        val listType: String? = null,
        @SerializedName("campaign_code")
        val campaignCode: String? = null,
        @SerializedName("external_url")
        val externalUrl: String? = null
    )

    /**
     * One list of the storefront. type is "issues", "publications" or "stories"; code names the
     * list so that "view all" can page through it with getCompactList.
     */
    data class Section(
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("issues")
        val issues: List<PublicationIssue> = emptyList(),
        @SerializedName("stories")
        val stories: List<StorySearchResult> = emptyList()
    )
}
