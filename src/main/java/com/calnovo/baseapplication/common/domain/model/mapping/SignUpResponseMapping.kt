package com.calnovo.baseapplication.common.domain.model.mapping

import app.cydenex.data.repository.model.response.SignUpResponse
import com.calnovo.baseapplication.common.data.database.model.UserTable

/**
 * The user a sign-up created, as stored in the local database.
 */
fun SignUpResponse.convertSignUpResponseDto(): UserTable = UserTable().also {
    it.id = user.id
    it.email = user.email
    it.firstName = user.firstName
    it.lastName = user.lastName
    it.remoteIdentifier = user.remoteIdentifier
}
