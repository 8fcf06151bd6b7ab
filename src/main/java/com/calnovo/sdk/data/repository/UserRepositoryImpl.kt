package com.calnovo.sdk.data.repository

import android.content.SharedPreferences
import com.calnovo.sdk.domain.repository.UserRepository

/**
 * Reads the user from the reader's preferences. A store id that was never saved reads as
 * NO_CYDENEX_ID.
 */
class UserRepositoryImpl(private val preferences: SharedPreferences) : UserRepository {

    override fun getCydenexId(): Int = preferences.getInt(KEY_CYDENEX_ID, NO_CYDENEX_ID)

    companion object {
        const val KEY_CYDENEX_ID = "cydenex_id"
        const val NO_CYDENEX_ID = -1
    }
}
