package core.app.base.common.domain.model

/**
 * A store (the code also calls it a cydenex): one country/locale edition of the project's
 * newsstand, with its own catalog and currency.
 */
data class Newsstand(
    val id: Int,
    val projectId: Int,
    val type: Int,
    val name: String?,
    val internalName: String?,
    val catalogId: Int,
    val currencyCode: String?,
    val localeCode: String,
    val languageCode: String?
)
