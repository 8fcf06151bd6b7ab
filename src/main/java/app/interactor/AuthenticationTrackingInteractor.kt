package app.interactor

import android.util.SparseArray

/**
 * Analytics of the sign-in and sign-up screens.
 */
interface AuthenticationTrackingInteractor {
    fun trackSignInAction(sourceScreen: String)
    fun trackSignUpAction(sourceScreen: String?)
    fun trackClickOnConditionsLink(clickId: Int, params: SparseArray<String>)
}
