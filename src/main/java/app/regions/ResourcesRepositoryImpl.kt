/*
 * Reads strings, integers and booleans directly from the given Resources. getString uses the
 * formatting overload only when arguments are passed.
 */
package app.regions

import android.content.res.Resources

class ResourcesRepositoryImpl(private val resources: Resources) : ResourcesRepository {

    override fun getString(id: Int, vararg formatArgs: Any): String =
        if (formatArgs.isEmpty()) resources.getString(id) else resources.getString(id, *formatArgs)

    override fun getInt(id: Int): Int = resources.getInteger(id)

    override fun getBoolean(id: Int): Boolean = resources.getBoolean(id)
}
