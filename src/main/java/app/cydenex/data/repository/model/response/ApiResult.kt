package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * A typed wrapper of list results: the items of one page with their type and the total count. A
 * compact list is an ApiResult whose items are themselves ApiResults, one per entry, whose type
 * tells what the entry holds (issue, publication, story).
 */
data class ApiResult<T>(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("page")
    val page: Int = 0,
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("items")
    val items: T? = null
)
