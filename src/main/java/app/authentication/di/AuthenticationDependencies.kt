/*
 * Builds, on demand, the interactors and presenters that the authentication screens of one
 * activity need, taking shared repositories from the application component reached through the
 * activity's application. Interactors used by several presenters are lazy properties, so each is
 * built at most once per instance and shared by every presenter this instance creates. Each
 * presenter factory builds a new presenter on every call. Each sign-in interactor gets one of the
 * companion's sign-in type strings, and the sign-up path is chosen from the publisher
 * configuration. Auth0 objects come from the extension functions at the end.
 */
package app.authentication.di

import android.app.Activity
import app.account.model.AccountModel
import app.auth.gigya.GigyaAuthenticationApiRepositoryImpl
import app.authentication.presenter.AuthenticationActionsHandler
import app.authentication.presenter.AuthenticationPresenter
import app.authentication.presenter.ChangePasswordPresenter
import app.authentication.presenter.FacebookAuthPresenter
import app.authentication.presenter.FhLoginButtonPresenter
import app.authentication.presenter.FhLoginPresenterImpl
import app.authentication.presenter.ForgotPasswordPresenterImpl
import app.authentication.presenter.GigyaLoginButtonPresenter
import app.authentication.presenter.SignInFormPresenter
import app.authentication.presenter.SignInPresenter
import app.authentication.presenter.SignUpPresenter
import app.authentication.presenter.ZenithEntryPoints
import app.authentication.presenter.mapper.ConsoleResponseMapper
import app.authentication.contract.ForgotPasswordView
import app.authentication.contract.SignInFormView
import app.authentication.contract.SignUpContract
import app.di.component.ApplicationComponent
import app.interactor.AycrCommonInteractor
import app.interactor.AycrCommonInteractorImpl
import app.interactor.CommerceUserRepository
import app.interactor.CalnovoSdkInteractor
import app.interactor.CalnovoSdkInteractorImpl
import app.interactor.ChangePasswordInteractorImpl
import app.interactor.CommonSignInInteractor
import app.interactor.CommonSignInInteractorImpl
import app.interactor.FhSignInInteractorImpl
import app.interactor.GigyaAuthenticationInteractorImpl
import app.interactor.GigyaSignUpInteractorImpl
import app.interactor.GuestUserMigrationInteractor
import app.interactor.GuestUserMigrationInteractorImpl
import app.interactor.PaymentInfoStorageInteractorImpl
import app.interactor.PaymentProfileCountryMatcher
import app.interactor.SignInComposedInteractorImpl
import app.interactor.SignInForm
import app.interactor.SignUpForm
import app.interactor.SocialLoginInteractor
import app.interactor.SocialLoginInteractorImpl
import app.interactor.ZenithForgotPasswordInteractor
import app.interactor.ZenithSignInInteractor
import app.interactor.ZenithSignUpInteractorImpl
import app.navigation.ActivityNavigator
import app.navigation.Navigator
import app.session.FacebookAuthService
import app.shortcuts.data.LauncherShortcutsRepositoryImpl
import app.shortcuts.presentation.ShortcutControllerImpl
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationView
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthView
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.gigya.android.sdk.Gigya

/**
 * Builds the authentication presenters and interactors of one screen from the application graph.
 * The analytics sign-in types name the provider the user signed in with.
 */
class AuthenticationDependencies(val activity: Activity) {

    /**
     * The cast throws ClassCastException if the activity's application is not a
     * CalnovoApplication; the component is read once, when this object is built.
     */
    val applicationComponent: ApplicationComponent =
        (activity.application as CalnovoApplication).applicationComponent

    /**
     * Lazy, so the navigator wrapping this activity is created only when something first needs it,
     * and is then shared by every presenter and interactor built here.
     */
    val navigator: Navigator by lazy { ActivityNavigator(activity) }

    /**
     * A getter rather than a stored value: each access asks the component for the dispatchers
     * again.
     */
    private val dispatchers get() = applicationComponent.provideCoroutineDispatchers()

    /**
     * Shared by aycrCommonInteractor, commonSignInInteractor and both sign-up interactors; its
     * shortcut controller is built on the application context, not on the activity.
     */
    val calnovoSdkInteractor: CalnovoSdkInteractor by lazy {
        CalnovoSdkInteractorImpl(
            applicationComponent.calnovoSdkRepository(),
            ShortcutControllerImpl(LauncherShortcutsRepositoryImpl(activity.applicationContext))
        )
    }

    /**
     * Combines the user and connectivity repositories with the shared SDK interactor above.
     */
    val aycrCommonInteractor: AycrCommonInteractor by lazy {
        AycrCommonInteractorImpl(
            applicationComponent.userManagerRepository(),
            applicationComponent.connectivityRepository(),
            calnovoSdkInteractor
        )
    }

    /**
     * One instance, shared by the Facebook, email, FH and Auth0 sign-in interactors, so all of
     * them complete sign-in through the same database, user, SDK and analytics repositories.
     */
    val commonSignInInteractor: CommonSignInInteractor by lazy {
        CommonSignInInteractorImpl(
            applicationComponent.authenticationDatabaseRepository(),
            applicationComponent.userManagerRepository(),
            calnovoSdkInteractor,
            applicationComponent.calnovoAnalyticsRepository(),
            applicationComponent.provideLocalyticsRepository()
        )
    }

    /**
     * Shared by the sign-in and authentication presenters; besides the backend and user
     * repositories it gets the application id.
     */
    val guestUserMigrationInteractor: GuestUserMigrationInteractor by lazy {
        GuestUserMigrationInteractorImpl(
            applicationComponent.authenticationBackendRepository(),
            applicationComponent.userManagerRepository(),
            applicationComponent.getApplicationId()
        )
    }

    /**
     * Tagged with the Facebook sign-in type and given its own FacebookAuthService; it completes
     * sign-in through the shared commonSignInInteractor.
     */
    val socialLoginInteractor: SocialLoginInteractor by lazy {
        SocialLoginInteractorImpl(
            FacebookAuthService(),
            applicationComponent.authenticationBackendRepository(),
            commonSignInInteractor,
            SIGN_IN_TYPE_FACEBOOK
        )
    }

    /**
     * This one instance reaches SignInFormPresenter twice: directly for validation, texts and
     * extra options, and wrapped in SignInComposedInteractorImpl for the sign-in itself.
     */
    val signInForm: SignInForm by lazy {
        ZenithSignInInteractor(
            applicationComponent.authenticationBackendRepository(),
            applicationComponent.authenticationConfigurationInteractor(),
            commonSignInInteractor,
            SIGN_IN_TYPE_EMAIL
        )
    }

    /**
     * A publisher with Gigya accounts signs up through Gigya, the others through the backend.
     */
    val signUpForm: SignUpForm by lazy {
        // The choice is made on first access and kept for this instance. The Gigya branch takes
        // the object Gigya.getInstance returns and sets its context to the application context
        // before wrapping it. Both branches share the configuration, user, SDK and analytics
        // repositories. They differ in the backend used and in the type tag: GIGYA for the first
        // branch, EMAIL for the second.
        if (applicationComponent.configurationRepository().hasGigya()) GigyaSignUpInteractorImpl(
            GigyaAuthenticationApiRepositoryImpl(
                Gigya.getInstance<AccountModel>().also { it.context = activity.applicationContext }
            ),
            applicationComponent.authenticationDatabaseRepository(),
            applicationComponent.authenticationConfigurationInteractor(),
            GigyaAuthenticationInteractorImpl(applicationComponent.gigyaZenithAuthenticationApiRepository()),
            applicationComponent.userManagerRepository(),
            applicationComponent.projectConfigurationRepository(),
            calnovoSdkInteractor,
            applicationComponent.calnovoAnalyticsRepository(),
            applicationComponent.provideLocalyticsRepository(),
            SIGN_IN_TYPE_GIGYA
        ) else ZenithSignUpInteractorImpl(
            applicationComponent.newsstandsBackendRepository(),
            applicationComponent.authenticationDatabaseRepository(),
            applicationComponent.authenticationConfigurationInteractor(),
            applicationComponent.newsstandsDatabaseRepository(),
            applicationComponent.userManagerRepository(),
            applicationComponent.projectConfigurationRepository(),
            calnovoSdkInteractor,
            applicationComponent.calnovoAnalyticsRepository(),
            applicationComponent.provideLocalyticsRepository(),
            SIGN_IN_TYPE_EMAIL
        )
    }

    /**
     * Private and built once: the country matcher and every composed sign-in interactor use this
     * instance, which wraps a CommerceUserRepository built here from five repositories.
     */
    private val paymentInfoStorageInteractor by lazy {
        PaymentInfoStorageInteractorImpl(
            CommerceUserRepository(
                applicationComponent.commerceApiRepository(),
                applicationComponent.authenticationDatabaseRepository(),
                applicationComponent.configurationRepository(),
                applicationComponent.countriesRepository(),
                applicationComponent.userManagerRepository()
            ),
            applicationComponent.userManagerRepository()
        )
    }

    /**
     * Built on first use from the newsstands backend, the payment info storage above and the user
     * repository.
     */
    private val paymentProfileCountryMatcher by lazy {
        PaymentProfileCountryMatcher(
            applicationComponent.newsstandsBackendRepository(),
            paymentInfoStorageInteractor,
            applicationComponent.userManagerRepository()
        )
    }

    /**
     * Needs no view; it gets the configuration interactor and the shared guest migration.
     */
    fun signInPresenter() = SignInPresenter(
        applicationComponent.authenticationConfigurationInteractor(),
        guestUserMigrationInteractor,
        dispatchers
    )

    /**
     * Each call builds a new SignInComposedInteractorImpl, but around the shared signInForm,
     * payment info storage and country matcher.
     */
    fun signInFormPresenter(view: SignInFormView) = SignInFormPresenter(
        view,
        signInForm,
        SignInComposedInteractorImpl(
            signInForm,
            paymentInfoStorageInteractor,
            applicationComponent.userManagerRepository(),
            applicationComponent.configurationRepository(),
            paymentProfileCountryMatcher
        ),
        applicationComponent.trackingInteractor(),
        dispatchers
    )

    /**
     * Receives whichever sign-up interactor signUpForm chose, together with the shared navigator.
     */
    fun signUpPresenter(view: SignUpContract) = SignUpPresenter(
        view,
        signUpForm,
        applicationComponent.trackingInteractor(),
        applicationComponent.authenticationConfigurationInteractor(),
        applicationComponent.resourcesRepository(),
        navigator,
        dispatchers
    )

    /**
     * The forgot-password interactor is built anew on each call from the backend and analytics
     * repositories.
     */
    fun forgotPasswordPresenter(view: ForgotPasswordView) = ForgotPasswordPresenterImpl(
        view,
        ZenithForgotPasswordInteractor(
            applicationComponent.authenticationBackendRepository(),
            applicationComponent.calnovoAnalyticsRepository()
        ),
        dispatchers
    )

    /**
     * Also builds its interactor per call, over the authentication backend.
     */
    fun changePasswordPresenter(view: ChangePasswordView) = ChangePasswordPresenter(
        view,
        ChangePasswordInteractorImpl(applicationComponent.authenticationBackendRepository()),
        applicationComponent.resourcesRepository(),
        navigator,
        dispatchers
    )

    fun authenticationPresenter() = AuthenticationPresenter(
        applicationComponent.configurationRepository(),
        navigator,
        guestUserMigrationInteractor,
        applicationComponent.userManagerRepository(),
        dispatchers
    )

    /**
     * Builds the FH sign-in interactor tagged with SIGN_IN_TYPE_FH and a ConsoleResponseMapper
     * with its default Gson on every call.
     */
    fun fhLoginPresenter(view: AuthenticationView) = FhLoginPresenterImpl(
        view,
        applicationComponent.resourcesRepository(),
        FhSignInInteractorImpl(
            applicationComponent.authenticationBackendRepository(),
            commonSignInInteractor,
            SIGN_IN_TYPE_FH
        ),
        applicationComponent.trackingInteractor(),
        ConsoleResponseMapper(),
        dispatchers
    )

    /**
     * Uses the shared social login interactor, so repeated calls reuse the same Facebook service.
     */
    fun facebookAuthPresenter(view: FacebookAuthView) = FacebookAuthPresenter(
        applicationComponent.userManagerRepository(),
        socialLoginInteractor,
        view,
        applicationComponent.calnovoAnalyticsRepository(),
        dispatchers
    )

    /**
     * The entry points and the button presenters below take only the navigator and the analytics
     * repository; the FH button also gets the configuration.
     */
    fun zenithEntryPoints() = ZenithEntryPoints(navigator, applicationComponent.calnovoAnalyticsRepository())

    fun authenticationActionsHandler() =
        AuthenticationActionsHandler(navigator, applicationComponent.calnovoAnalyticsRepository())

    fun fhLoginButtonPresenter() = FhLoginButtonPresenter(
        navigator,
        applicationComponent.configurationRepository(),
        applicationComponent.calnovoAnalyticsRepository()
    )

    fun gigyaLoginButtonPresenter() =
        GigyaLoginButtonPresenter(navigator, applicationComponent.calnovoAnalyticsRepository())

    /**
     * Sign-in type tags given to the interactors. EMAIL serves both the email sign-in and the
     * backend sign-up, and AUTH0 is used only by the extension below.
     */
    companion object {
        const val SIGN_IN_TYPE_EMAIL = "email"
        const val SIGN_IN_TYPE_FACEBOOK = "facebook"
        const val SIGN_IN_TYPE_FH = "fh"
        const val SIGN_IN_TYPE_AUTH0 = "auth0"
        const val SIGN_IN_TYPE_GIGYA = "gigya"
    }
}

/**
 * Not lazy: each call builds a new interactor and a new Auth0AuthenticationRepositoryImpl around
 * the shared navigator, tagged AUTH0. It relies on activity, navigator, applicationComponent and
 * commonSignInInteractor being public, because an extension cannot see private members.
 */
fun AuthenticationDependencies.auth0SignInInteractor(): app.interactor.Auth0AuthenticationInteractor =
    app.interactor.Auth0SignInInteractorImpl(
        activity,
        app.auth.auth0.Auth0AuthenticationRepositoryImpl(navigator),
        applicationComponent.auth0AuthenticationApiRepository(),
        commonSignInInteractor,
        applicationComponent.userManagerRepository(),
        applicationComponent.calnovoAnalyticsRepository(),
        AuthenticationDependencies.SIGN_IN_TYPE_AUTH0
    )

/**
 * Each call gets a fresh Auth0 interactor from auth0SignInInteractor.
 */
fun AuthenticationDependencies.auth0LoginButtonPresenter() =
    app.authentication.presenter.Auth0LoginButtonPresenter(
        auth0SignInInteractor(),
        applicationComponent.calnovoAnalyticsRepository()
    )
