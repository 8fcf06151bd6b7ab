/*
 * Derives login state from the Facebook SDK's current access token and treats an uninitialized SDK
 * as logged in; logout runs only once the SDK is initialized.
 */
package app.session

import app.session2.UserSession
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager

class FacebookAuthService : UserSession {
    override val isUserLogged: Boolean
        get() = !FacebookSdk.isInitialized() || AccessToken.getCurrentAccessToken() != null

    override fun logoutUser() {
        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance().logOut()
        }
    }
}
