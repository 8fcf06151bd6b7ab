package app.cydenex.model

/**
 * One row of the legal information screen. type: 0 terms and conditions, 1 privacy policy,
 * 2 third-party libraries, 3 CCPA notice, 4 do not sell my data.
 */
data class LegalInformationItem(
    val type: Int,
    val title: String
)
