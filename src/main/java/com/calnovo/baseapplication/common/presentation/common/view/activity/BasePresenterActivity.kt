package com.calnovo.baseapplication.common.presentation.common.view.activity

import app.presenter.CancellableTasks

/**
 * A screen with one presenter: the presenter's pending tasks are cancelled when the screen goes.
 */
abstract class BasePresenterActivity : BaseActivity() {

    /**
     * The screen's presenter; a screen without one keeps null.
     */
    public override fun getPresenter(): CancellableTasks? = null
}
