package com.calnovo.baseapplication.common.presentation.home.view.activity

import com.calnovo.baseapplication.common.presentation.contract.BaseView

/**
 * What HomePresenter asks of the home screen.
 */
interface HomeView : BaseView {

    /**
     * The connection came back: every tab reloads.
     */
    fun reloadAllTabs()

    fun openStorefront()

    fun openLibrary()

    fun openReader(issueId: Int, publicationId: Int, pageIndex: Int?, articleId: Int?)
}
