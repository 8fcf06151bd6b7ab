package app.repository.appinfo

import android.content.Context

class AppInformationRepositoryImpl(private val context: Context) : AppInformationRepository {

    /**
     * An installation without a version name reports an empty string.
     */
    override fun getCoreVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
