/*
 * Binds TimeRepository to a class with no members beyond the stored Resources.
 */
package app.regions

import android.content.res.Resources

@Suppress("unused")
class TimeRepositoryImpl(private val resources: Resources) : TimeRepository
