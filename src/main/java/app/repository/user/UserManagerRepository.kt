package app.repository.user

import app.prefs.UserPreferences

/**
 * The signed-in user's settings as the application graph binds them; the members are those of
 * UserPreferences.
 */
interface UserManagerRepository : UserPreferences
