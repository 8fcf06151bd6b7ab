package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * A store (cydenex) as the backend sends it: ids, names, currency and locale, plus the countries it serves.
 */
data class CydenexInfoDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("project_id")
    val projectId: Int = 0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("internal_name")
    val internalName: String? = null,
    @SerializedName("catalog_id")
    val catalogId: Int = 0,
    @SerializedName("currency_code")
    val currencyCode: String? = null,
    @SerializedName("locale_code")
    val localeCode: String = "",
    @SerializedName("language_code")
    val languageCode: String? = null,
    @SerializedName("countries")
    val countries: List<String>? = null
)
