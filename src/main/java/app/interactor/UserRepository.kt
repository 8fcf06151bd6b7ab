/*
 * Suspend access to the current user and a user's payment profile, plus deletion of one payment
 * entry by user id and payment id, reported as a Boolean.
 */
package app.interactor

import com.calnovo.baseapplication.common.data.database.model.UserTable
import app.payment.UserPaymentProfileView

interface UserRepository : BaseRepository {
    suspend fun getCurrentUser(): UserTable
    suspend fun getUserPaymentProfile(idUser: Long):UserPaymentProfileView
    suspend fun deletePaymentInformation(idUser: Long, idPayment: String) : Boolean
}
