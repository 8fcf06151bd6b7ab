package app.resources.domain.model

/**
 * A catalog category of a store.
 */
data class Category(
    val id: Int,
    val name: String,
    val image: String?
)
