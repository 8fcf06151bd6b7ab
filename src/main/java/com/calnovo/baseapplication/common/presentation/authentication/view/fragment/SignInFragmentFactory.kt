package com.calnovo.baseapplication.common.presentation.authentication.view.fragment

import android.os.Bundle

object SignInFragmentFactory {

    /**
     * fromHome tells the fragment it stands in the home screen rather than in AuthenticationActivity.
     */
    @JvmStatic
    fun newInstanceOfSignInFragment(title: String, sourceScreen: String, fromHome: Boolean): SignInFragment =
        SignInFragment().apply {
            arguments = Bundle().apply {
                putString(SignInFragment.ARG_TITLE, title)
                putString(SignInFragment.ARG_SOURCE_SCREEN, sourceScreen)
                putBoolean(SignInFragment.ARG_FROM_HOME, fromHome)
            }
        }
}
