/*
 * Supplies the sign-in screen with its authentication options, read from the publisher
 * configuration and mapped to view-type integers, and starts the guest-user entitlement merge as a
 * background task.
 */
package app.authentication.presenter

import app.authentication.mapper.AuthViewTypeMapper
import app.authentication.contract.SignInContract
import app.coroutines.CoroutineDispatchers
import app.interactor.GuestUserMigrationInteractor
import app.interactor.PublisherConfig
import app.presenter.BasePresenter

class SignInPresenter(
    private val authenticationConfigurationInteractor: PublisherConfig,
    private val guestUserMigrationInteractor: GuestUserMigrationInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), SignInContract {

    override fun getAuthViewTypeOptions(): List<Int> = authOptions.map { toViewType(it) }

    /**
     * Custom getter with no backing field, so the options are read from the configuration again on
     * every access.
     */
    private val authOptions: List<String>
        get() = authenticationConfigurationInteractor.getAuthenticationAvailableOptions()

    override fun toViewType(authOption: String): Int = AuthViewTypeMapper.toAuthViewType(authOption)

    override fun mergeGuestUser(sourceScreen: String) {
        // Only the block and dispatchers are passed, so no success or error handler is given to
        // runTask here.
        runTask(
            { guestUserMigrationInteractor.shouldMergeGuestUserEntitlements(sourceScreen) },
            dispatchers = coroutineDispatchers
        )
    }
}
