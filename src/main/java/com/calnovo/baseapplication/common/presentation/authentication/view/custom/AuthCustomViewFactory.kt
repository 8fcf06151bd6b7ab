/*
 * Maps an integer view type from AuthViewTypeMapper to one AuthOptionView subclass, builds it,
 * injects the presenter that subclass needs and stamps it with the source screen. The Facebook
 * presenter comes from a lambda the caller supplies, so each host decides how it is made:
 * SignInFragment builds and caches one, and SignInFormFragment throws. All other presenters come
 * from AuthenticationDependencies. Several view types share one view class, and an unknown type
 * gives null so callers can skip it.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context
import android.view.View
import app.authentication.di.AuthenticationDependencies
import app.authentication.di.auth0LoginButtonPresenter
import app.authentication.mapper.AuthViewTypeMapper

/**
 * Creates the view that draws one authentication view type, with its presenter injected. A view
 * type no view draws gives null.
 */
class AuthCustomViewFactory(
    private val context: Context,
    private val dependencies: AuthenticationDependencies,
    private val facebookAuthPresenter: () -> AuthPresenterA
) {

    /**
     * Each call builds a fresh view. The Facebook lambda runs only for FACEBOOK and
     * FACEBOOK_SIGN_UP, so a host whose lambda throws fails only if one of those types is
     * requested.
     */
    fun create(viewType: Int, sourceScreen: String): View? {
        val view: AuthOptionView = when (viewType) {
            AuthViewTypeMapper.FACEBOOK -> AuthCustomViewOne(context).also {
                AuthCustomViewOneMembersInjector.injectPresenter(it, facebookAuthPresenter())
            }
            AuthViewTypeMapper.EMAIL -> AuthCustomViewTwo(context).also {
                AuthCustomViewTwoMembersInjector.injectPresenter(it, dependencies.zenithEntryPoints())
            }
            AuthViewTypeMapper.FACEBOOK_SIGN_UP -> AuthCustomViewThree(context).also {
                AuthCustomViewThreeMembersInjector.injectPresenter(it, facebookAuthPresenter())
            }
            AuthViewTypeMapper.SIGN_IN_LABEL -> AuthCustomViewFour(context).also {
                AuthCustomViewFourMembersInjector.injectPresenter(it, dependencies.zenithEntryPoints())
            }
            // These three sign-up types share one view, so they differ only in their type value,
            // not in label or action.
            AuthViewTypeMapper.SIGN_UP,
            AuthViewTypeMapper.SIGN_UP_LINK,
            AuthViewTypeMapper.SIGN_UP_ZENITH -> AuthCustomViewFive(context).also {
                AuthCustomViewFiveMembersInjector.injectPresenter(it, dependencies.zenithEntryPoints())
            }
            AuthViewTypeMapper.FH -> AuthCustomViewSix(context).also {
                AuthCustomViewSixMembersInjector.injectPresenter(it, dependencies.fhLoginButtonPresenter())
            }
            AuthViewTypeMapper.FH_PARTIAL -> AuthCustomViewSeven(context).also {
                AuthCustomViewSevenMembersInjector.injectPresenter(it, dependencies.authenticationActionsHandler())
            }
            AuthViewTypeMapper.AUTH0 -> AuthCustomViewEight(context).also {
                AuthCustomViewEightMembersInjector.injectPresenter(it, dependencies.auth0LoginButtonPresenter())
            }
            AuthViewTypeMapper.GIGYA_SIGN_IN -> AuthCustomViewNine(context).also {
                AuthCustomViewNineMembersInjector.injectPresenter(it, dependencies.gigyaLoginButtonPresenter())
            }
            AuthViewTypeMapper.GIGYA_SIGN_UP,
            AuthViewTypeMapper.GIGYA_SIGN_UP_LINK -> AuthCustomViewTen(context).also {
                AuthCustomViewTenMembersInjector.injectPresenter(it, dependencies.gigyaLoginButtonPresenter())
            }
            AuthViewTypeMapper.GIGYA_SIGN_IN_LABEL -> AuthCustomViewEleven(context).also {
                AuthCustomViewElevenMembersInjector.injectPresenter(it, dependencies.gigyaLoginButtonPresenter())
            }
            else -> return null
        }
        // Set after injection and before the view is shown. Clicks read this value, so a view that
        // never received it would report an empty source screen.
        view.sourceScreen = sourceScreen
        return view
    }
}
