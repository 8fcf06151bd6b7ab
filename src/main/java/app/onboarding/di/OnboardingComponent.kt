/*
 * Builds the onboarding screen's dependencies from three required parts collected by a Builder,
 * and injects them into OnboardingActivity. The constructor only wires providers: nothing is
 * created until inject calls get. The four repository providers go back to the application
 * component on every get. The activity, navigator, interactor and mapper are wrapped in
 * DoubleCheck, so every get after the first returns the same object.
 */
package app.onboarding.di

import android.app.Activity
import app.configuration.repository.ConfigurationRepository
import app.core.tracking.AnalyticsTracker
import app.di.component.ApplicationComponent
import app.di.module.ActivityFactory
import app.di.module.ActivityModule2
import app.navigation.ActivityNavigator
import app.navigation.Navigator
import app.onboarding.interactor.OnboardingInteractor
import app.onboarding.module.OnboardingModule
import app.prefs.UserPreferences
import app.regions.ResourcesRepository
import com.calnovo.baseapplication.onboarding.presentation.model.mapper.OnboardingMapper
import com.calnovo.baseapplication.onboarding.presentation.view.activity.OnboardingActivity
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Object graph of the onboarding screen, in the form of a generated Dagger component. The
 * repositories come from the application component; the navigator, interactor and mapper are built
 * from the modules and kept once per instance of this class. Written in Kotlin because the module's
 * provider methods are internal.
 */
class OnboardingComponent private constructor(
    onboardingModule: OnboardingModule,
    activityModule: ActivityModule2,
    applicationComponent: ApplicationComponent
) : OnboardingInjector {

    /**
     * Wrapping in DoubleCheck means the navigator and any later get share one Activity.
     */
    private val activityProvider: Provider<Activity> =
        DoubleCheck.provider(ActivityFactory.create(activityModule))

    /**
     * The lambda reads activityProvider only when it is called, which is during inject after
     * construction, so the field order does no harm.
     */
    private val navigatorProvider: Provider<Navigator> =
        DoubleCheck.provider(Provider<Navigator> { ActivityNavigator(activityProvider.get()) })

    /**
     * Unscoped: each get asks the application component again. A null result throws
     * NullPointerException with this message.
     */
    private val userManagerRepositoryProvider: Provider<UserPreferences> = Provider {
        Preconditions.checkNotNull(applicationComponent.userManagerRepository(),
            "Cannot return null from a non-@Nullable component method")
    }

    private val configurationRepositoryProvider: Provider<ConfigurationRepository> = Provider {
        Preconditions.checkNotNull(applicationComponent.configurationRepository(),
            "Cannot return null from a non-@Nullable component method")
    }

    private val resourcesRepositoryProvider: Provider<ResourcesRepository> = Provider {
        Preconditions.checkNotNull(applicationComponent.resourcesRepository(),
            "Cannot return null from a non-@Nullable component method")
    }

    private val analyticsRepositoryProvider: Provider<AnalyticsTracker> = Provider {
        Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(),
            "Cannot return null from a non-@Nullable component method")
    }

    /**
     * The first inject builds the interactor and pulls all four repositories at that moment. Later
     * gets reuse that interactor without asking the repositories again.
     */
    private val interactorProvider: Provider<OnboardingInteractor> = DoubleCheck.provider(Provider<OnboardingInteractor> {
        Preconditions.checkNotNull(onboardingModule.provideInteractor(userManagerRepositoryProvider.get(),
            configurationRepositoryProvider.get(), resourcesRepositoryProvider.get(),
            analyticsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")
    })

    /**
     * Built once per component on first use, like the interactor.
     */
    private val mapperProvider: Provider<OnboardingMapper> = DoubleCheck.provider(Provider<OnboardingMapper> {
        Preconditions.checkNotNull(onboardingModule.provideMapper(),
            "Cannot return null from a non-@Nullable @Provides method")
    })

    /**
     * Each call sets the three activity fields from the scoped providers, so repeated injections
     * hand out the same objects.
     */
    override fun inject(activity: OnboardingActivity) {
        activity.navigator = navigatorProvider.get()
        activity.interactor = interactorProvider.get()
        activity.mapper = mapperProvider.get()
    }

    /**
     * All three parts are required; build() names the first one missing.
     */
    class Builder internal constructor() {
        /**
         * These stay null until their setters run. build checks them.
         */
        private var onboardingModule: OnboardingModule? = null
        private var activityModule: ActivityModule2? = null
        private var applicationComponent: ApplicationComponent? = null

        fun onboardingModule(onboardingModule: OnboardingModule): Builder {
            // Rejects null at set time rather than at build.
            this.onboardingModule = Preconditions.checkNotNull(onboardingModule)
            return this
        }

        fun activityModule(activityModule: ActivityModule2): Builder {
            this.activityModule = Preconditions.checkNotNull(activityModule)
            return this
        }

        fun applicationComponent(applicationComponent: ApplicationComponent): Builder {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent)
            return this
        }

        fun build(): OnboardingInjector {
            Preconditions.checkBuilderRequirement(onboardingModule, OnboardingModule::class.java)
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule2::class.java)
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent::class.java)
            // The !! cannot fail here, because the three checks above would already have thrown.
            return OnboardingComponent(onboardingModule!!, activityModule!!, applicationComponent!!)
        }
    }

    /**
     * The Builder constructor is internal, so callers outside the module start from builder().
     */
    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
