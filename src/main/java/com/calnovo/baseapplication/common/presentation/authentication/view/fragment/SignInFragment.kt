/*
 * A white panel that absorbs clicks, showing a title and one option view for each type the
 * presenter lists, built through AuthCustomViewFactory. The Facebook presenter is created only
 * when the first Facebook option is built, and is then registered with LoginManager against this
 * fragment's CallbackManager. The host activity must forward activity results to
 * onFacebookSignInActivityResult so the Facebook result reaches the registered presenter. The
 * presenter's outcome comes back through FacebookAuthView, and socialLoginDone merges the guest
 * user before it ends AuthenticationActivity or, anywhere else, goes to the home screen's library
 * tab.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import app.authentication.di.AuthenticationDependencies
import app.authentication.presenter.FacebookAuthPresenter
import app.authentication.presenter.SignInPresenter
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthCustomViewFactory
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthView
import com.facebook.CallbackManager
import com.facebook.login.LoginManager

/**
 * The sign-in overlay: a title and one view per configured authentication option. It stands in
 * the library tab of the home screen and in AuthenticationActivity.
 */
class SignInFragment : Fragment(), FacebookAuthView {

    private lateinit var dependencies: AuthenticationDependencies
    private lateinit var presenter: SignInPresenter
    /**
     * Null until a Facebook option view is built; from then on it holds the one presenter that
     * every Facebook view shares.
     */
    private var facebookAuthPresenter: FacebookAuthPresenter? = null
    /**
     * Lazy, so there is one per fragment, and it is the same instance the presenter is registered
     * with and that activity results are fed to.
     */
    private val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }
    private var progressBar: ProgressBar? = null

    val sourceScreen: String
        get() = arguments?.getString(ARG_SOURCE_SCREEN).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dependencies = AuthenticationDependencies(requireActivity())
        presenter = dependencies.signInPresenter()
        val context = requireContext()
        val root = AuthForms.column(context)
        // Clickable, so taps on the panel do not fall through to the views underneath.
        root.isClickable = true
        // An opaque white background, so nothing behind the panel shows through.
        root.setBackgroundColor(0xFFFFFFFF.toInt())
        root.addView(AuthForms.title(context, arguments?.getString(ARG_TITLE).orEmpty()))
        val options = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Passing a lambda means the Facebook presenter is built only if a Facebook type is
        // listed.
        val factory = AuthCustomViewFactory(context, dependencies) { facebookPresenter() }
        presenter.getAuthViewTypeOptions().forEach { viewType ->
            factory.create(viewType, sourceScreen)?.let { options.addView(it) }
        }
        root.addView(options)
        progressBar = AuthForms.progress(context).also { root.addView(it) }
        return root
    }

    /**
     * Builds the Facebook presenter once and registers it as the LoginManager callback. Later
     * calls return the cached presenter, so it is never registered twice from here.
     */
    private fun facebookPresenter(): FacebookAuthPresenter =
        facebookAuthPresenter ?: dependencies.facebookAuthPresenter(this).also {
            facebookAuthPresenter = it
            LoginManager.getInstance().registerCallback(callbackManager, it)
        }

    /**
     * True when the result was the Facebook login's.
     */
    fun onFacebookSignInActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        callbackManager.onActivityResult(requestCode, resultCode, data)

    override fun onDestroy() {
        presenter.cancelTasks()
        // Uses a null-safe call because the Facebook presenter may never have been built.
        facebookAuthPresenter?.cancelTasks()
        super.onDestroy()
    }

    override fun onFacebookLoginSuccess(token: String) {
        facebookAuthPresenter?.socialLogin(token)
    }

    override fun onFacebookLoginMissingEmail() {
        AuthForms.toast(requireContext(), getString(R.string.facebook_login_missing_email))
    }

    override fun onFacebookLoginCancel() {
        // The user closed the Facebook dialog; the options stay as they are.
    }

    override fun onFacebookLoginError(message: String) {
        AuthForms.toast(requireContext(), message)
    }

    override fun showLoading() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar?.visibility = View.GONE
    }

    /**
     * The guest's entitlements go to the account that just signed in.
     */
    override fun socialLoginDone() {
        // The merge runs first, before the activity finishes or the home screen opens. Inside
        // AuthenticationActivity, onAuthenticationSuccess also calls mergeGuestUser, through the
        // activity's own presenter.
        presenter.mergeGuestUser(sourceScreen)
        (activity as? AuthenticationActivity)?.onAuthenticationSuccess()
            ?: dependencies.navigator.navigateToHomeAndSelectLibraryTab()
    }

    override fun onNetworkError() {
        AuthForms.toast(requireContext(), getString(R.string.network_error))
    }

    override fun onUnexpectedError() {
        AuthForms.toast(requireContext(), getString(R.string.unexpected_error))
    }

    override fun onError(errorCode: String, errorMessage: String) {
        AuthForms.showAuthenticationError(requireContext(), errorCode, errorMessage)
    }

    companion object {
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_SOURCE_SCREEN = "ARG_SOURCE_SCREEN"
        const val ARG_FROM_HOME = "ARG_FROM_HOME"
    }
}
