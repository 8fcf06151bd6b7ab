package com.calnovo.baseapplication.onboarding.presentation.view.viewmodel

import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import app.coroutines.JobHolder
import app.navigation.Navigator
import app.onboarding.interactor.OnboardingInteractor
import com.calnovo.baseapplication.onboarding.presentation.model.mapper.OnboardingMapper
import com.calnovo.common.presentation.state.BaseViewModel
import com.calnovo.common.presentation.state.StepsLoadedState

/**
 * Loads the onboarding steps once, when created, and publishes them as [StepsLoadedState].
 */
class OnboardingViewModel(
    private val interactor: OnboardingInteractor,
    private val mapper: OnboardingMapper,
    coroutineDispatchers: CoroutineDispatchers
) : BaseViewModel() {

    private val loadTask: JobHolder = CoroutineLauncher.launch(
        block = { mapper.map(interactor.getOnboardingData()) },
        onSuccess = { state.value = StepsLoadedState(it) },
        dispatchers = coroutineDispatchers
    )

    /**
     * The start button: onboarding counts as seen, the first start is tracked, then home opens on
     * its default tab (as after the splash) and onboarding closes.
     */
    fun onStartApp(navigator: Navigator) {
        interactor.saveOnboardingPrefs()
        interactor.trackAction()
        navigator.navigateToDefaultTab()
        navigator.closeScreen()
    }

    override fun onCleared() {
        loadTask.cancel()
        super.onCleared()
    }
}
