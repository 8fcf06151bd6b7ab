package app.repository.appinfo

/**
 * Information about the installed application itself.
 */
interface AppInformationRepository {
    /**
     * The installed version name, compared against the minimum version the backend allows.
     */
    fun getCoreVersion(): String
}
