package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * An issue as it appears in issue lists.
 */
data class PublicationIssue(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("publication_id")
    val publicationId: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("publication_name")
    val publicationName: String? = null,
    @SerializedName("cover_url")
    val coverUrl: String? = null,
    @SerializedName("cover_date")
    val coverDate: String? = null,
    @SerializedName("product_id")
    val productId: String? = null,
    @SerializedName("price")
    val price: Double = 0.0,
    @SerializedName("currency_code")
    val currencyCode: String? = null,
    @SerializedName("is_free")
    val isFree: Boolean = false,
    @SerializedName("category_id")
    val categoryId: Int = 0
)
