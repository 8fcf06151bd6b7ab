package app.regions

/**
 * Plain values from the application's resources, for code that holds no Context.
 */
interface ResourcesRepository {
    fun getString(id: Int, vararg formatArgs: Any): String
    fun getInt(id: Int): Int
    fun getBoolean(id: Int): Boolean
}
