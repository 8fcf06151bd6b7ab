package app.core.base.common.presentation.injection.di.component

import com.calnovo.baseapplication.common.presentation.common.view.readlatest.ReadLatestIssueDialogFragment

/**
 * Object graph of the "read the latest issue" dialog; DaggerReadLatestIssueDialogComponent
 * implements it.
 */
interface ReadLatestIssueDialogComponent {
    fun inject(fragment: ReadLatestIssueDialogFragment)
}
