/*
 * Lets a configured authentication option string be turned into its view type directly.
 */
package app.auth.mapper

import app.authentication.mapper.AuthViewTypeMapper

fun String.toAuthViewType(): Int = AuthViewTypeMapper.toAuthViewType(this)
