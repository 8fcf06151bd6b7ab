package app.model

/**
 * A country or a state: its ISO code and its display name.
 */
data class Region(val code: String, val name: String)
