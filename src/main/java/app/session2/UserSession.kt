/*
 * Reports whether a user is logged in and logs the user out.
 */
package app.session2

interface UserSession {
    val isUserLogged: Boolean
    fun logoutUser()
}
