/*
 * Builds the presenter for one publication's issue list, fresh on every call. The activity serves
 * as both the view and the context. Every collaborator comes from one AuthenticationDependencies
 * built over that activity, some from its own fields and some from its application component.
 */
package app.platform.baseapp.common.presentation.di.dagger.module

import app.authentication.di.AuthenticationDependencies
import app.mylibrary.presenter.MyLibraryIssuesByTitlePresenterImpl
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryIssuesByTitlePresenter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.MyLibraryIssuesByTitleActivity

/**
 * Provides the presenter of the screen listing one publication's library issues.
 */
class MyLibraryIssuesByTitleModule(private val activity: MyLibraryIssuesByTitleActivity) {

    fun provideMyLibraryIssuesByTitlePresenter(): MyLibraryIssuesByTitlePresenter {
        // Each call creates a new AuthenticationDependencies, so two calls build two holders and
        // two presenters.
        val dependencies = AuthenticationDependencies(activity)
        val component = dependencies.applicationComponent
        return MyLibraryIssuesByTitlePresenterImpl(
            activity,
            dependencies.calnovoSdkInteractor,
            component.archiveInteractor(),
            component.newsstandsDatabaseRepository(),
            dependencies.navigator,
            component.provideCoroutineDispatchers(),
            dependencies.aycrCommonInteractor
        )
    }
}
