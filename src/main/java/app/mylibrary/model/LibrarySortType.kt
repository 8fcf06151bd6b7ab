package app.mylibrary.model

/**
 * The orders the library and the bookmark lists can be shown in. [value] is what the preferences
 * store; the names are the ones the configuration lists in its sorting options.
 */
enum class LibrarySortType(val value: Int) {
    Default(0),
    ByBookmark(1),
    ByName(2);

    /**
     * The list's view type for this order: each order has its own row layout, keyed by [value].
     */
    fun toViewType(): Int = value
}

/**
 * The sort type stored as [value]; an unknown value falls back to [LibrarySortType.Default].
 */
fun getSortingFrom(value: Int): LibrarySortType =
    LibrarySortType.values().firstOrNull { it.value == value } ?: LibrarySortType.Default
