package com.calnovo.sdk.domain.repository

/**
 * The reader's view of the signed-in user.
 */
interface UserRepository {
    /**
     * The store (cydenex) the user reads from.
     */
    fun getCydenexId(): Int
}
