package app.repository.branch

/**
 * Sets up Branch deep linking for the application.
 */
interface BranchIoRepository {
    fun initialize()
}
