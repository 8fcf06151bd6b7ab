/*
 * Injects MyLibraryIssuesByTitleActivity's presenter from its module. The Builder accepts an
 * application component and an activity module but keeps neither, so only the issues-by-title
 * module is needed to build.
 */
package app.platform.baseapp.common.presentation.di.dagger.component

import app.di.component.ApplicationComponent
import app.platform.baseapp.common.presentation.di.dagger.module.MyLibraryIssuesByTitleModule
import com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.MyLibraryIssuesByTitleActivity
import com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.MyLibraryIssuesByTitleActivityMembersInjector

/**
 * Injects MyLibraryIssuesByTitleActivity with the presenter its module provides.
 */
class MyLibraryIssuesByTitleComponent private constructor(
    private val myLibraryIssuesByTitleModule: MyLibraryIssuesByTitleModule
) {

    /**
     * Calls the module's provider on every inject, so each activity gets whatever instance the
     * module returns at that time.
     */
    fun inject(activity: MyLibraryIssuesByTitleActivity) {
        MyLibraryIssuesByTitleActivityMembersInjector.injectPresenter(
            activity, myLibraryIssuesByTitleModule.provideMyLibraryIssuesByTitlePresenter()
        )
    }

    class Builder internal constructor() {
        private var myLibraryIssuesByTitleModule: MyLibraryIssuesByTitleModule? = null

        /**
         * The application graph reaches the module through the activity it is built with.
         */
        fun applicationComponent(applicationComponent: ApplicationComponent) = this

        /**
         * The argument is discarded and the same builder is returned, so chained calls continue.
         */
        fun activityModule(activityModule: Any?) = this

        fun myLibraryIssuesByTitleModule(myLibraryIssuesByTitleModule: MyLibraryIssuesByTitleModule) = apply {
            this.myLibraryIssuesByTitleModule = myLibraryIssuesByTitleModule
        }

        /**
         * Only the module is checked. A missing module throws IllegalStateException with this
         * message.
         */
        fun build() = MyLibraryIssuesByTitleComponent(
            checkNotNull(myLibraryIssuesByTitleModule) { "MyLibraryIssuesByTitleModule must be set" }
        )
    }

    /**
     * The Builder constructor is internal, so callers outside the module start from builder().
     */
    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
