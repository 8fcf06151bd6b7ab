package app.startup

import android.app.Application
import app.repository.branch.BranchIoRepository
import f.a.b.b_2

/**
 * Keeps no state: each initialize call repeats both calls with the same application.
 */
class ApplicationInitializer(private val application: Application) : BranchIoRepository {
    // Sets up the Branch SDK with this application.
    override fun initialize() {
        b_2.F()
        b_2.K(application)
    }
}
