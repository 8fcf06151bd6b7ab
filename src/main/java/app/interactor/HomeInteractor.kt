package app.interactor

/**
 * What the home screen needs besides its tabs: whether someone is signed in, and the start of an
 * analytics session.
 */
interface HomeInteractor {

    fun isUserLogged(): Boolean

    fun registerSessionStart()
}
