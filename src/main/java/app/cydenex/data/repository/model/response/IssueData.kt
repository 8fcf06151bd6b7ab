package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * Full data of one issue.
 */
data class IssueData(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("publication_id")
    val publicationId: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("publication_name")
    val publicationName: String? = null,
    @SerializedName("description")
    val description: String? = null,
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
    @SerializedName("page_count")
    val pageCount: Int = 0,
    @SerializedName("archived")
    val archived: Boolean = false
)
