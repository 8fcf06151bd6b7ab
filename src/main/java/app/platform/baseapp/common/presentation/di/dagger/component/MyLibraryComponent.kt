/*
 * Injects the library tab from MyLibraryModule: it fills the presenter and push manager through
 * the members injector, then sets the bookmarks presenter directly. The module is the only
 * required builder part.
 */
package app.platform.baseapp.common.presentation.di.dagger.component

import app.platform.baseapp.common.presentation.di.dagger.module.MyLibraryModule
import com.calnovo.baseapplication.common.presentation.mylibrary.view.injection.LibraryFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.injection.PushNotificationPresenterInjector

/**
 * Injects the library tab with what its module provides, through its committed members injector.
 */
class MyLibraryComponent private constructor(private val myLibraryModule: MyLibraryModule) {

    fun inject(fragment: LibraryFragment) {
        // The presenter and the push manager are passed as lambdas, so the module provides them
        // only when the injector calls them.
        PushNotificationPresenterInjector.create(
            { myLibraryModule.provideMyLibraryPresenter() },
            { myLibraryModule.providePushNotificationManager() }
        ).injectMembers(fragment)
        // Set after injectMembers, through a separate module call.
        fragment.bookmarksPresenter = myLibraryModule.provideMyLibraryBookmarksPresenter()
    }

    class Builder internal constructor() {
        private var myLibraryModule: MyLibraryModule? = null

        fun myLibraryModule(myLibraryModule: MyLibraryModule) = apply { this.myLibraryModule = myLibraryModule }

        /**
         * Fails with IllegalStateException and this message if no module was set.
         */
        fun build() = MyLibraryComponent(checkNotNull(myLibraryModule) { "MyLibraryModule must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
