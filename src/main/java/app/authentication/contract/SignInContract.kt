package app.authentication.contract

/**
 * What the sign-in options screen asks of its presenter.
 */
interface SignInContract {
    fun getAuthViewTypeOptions(): List<Int>
    fun toViewType(authOption: String): Int
    fun mergeGuestUser(sourceScreen: String)
}
