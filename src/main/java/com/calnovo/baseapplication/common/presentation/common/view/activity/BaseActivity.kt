package com.calnovo.baseapplication.common.presentation.common.view.activity

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di.component.ApplicationComponent
import app.di.module.ActivityModule2
import app.presenter.CancellableTasks
import app.resources.ResourceIds
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication

/**
 * Base of the app's screens. It hands subclasses the application graph and a module bound to this
 * activity for their own components, and shows a full-screen error view, inflated from a ViewStub
 * of the screen's layout on first use (as BaseFragment does for fragments).
 */
abstract class BaseActivity : AppCompatActivity() {

    private var baseErrorView: View? = null

    /**
     * The graph the application built in its onCreate.
     */
    val applicationComponent: ApplicationComponent
        get() = (application as CalnovoApplication).applicationComponent

    /**
     * A new module on each read, bound to this activity.
     */
    val activityModule: ActivityModule2
        get() = ActivityModule2(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationComponent.inject(this)
    }

    /**
     * The screen's presenter, whose pending tasks are cancelled when the screen goes; null without one.
     */
    protected open fun getPresenter(): CancellableTasks? = null

    override fun onDestroy() {
        getPresenter()?.cancelTasks()
        super.onDestroy()
    }

    /**
     * Screens that build their own component do it here; they decide when it runs.
     */
    open fun initializeInjector() {
    }

    /**
     * Reports the screen to analytics; screens that are tracked override it and call it themselves.
     */
    open fun trackScreen(vararg params: String) {
    }

    open fun showErrorViewWith(
        titleResId: Int,
        messageResId: Int?,
        imageId: Int,
        onClickListener: View.OnClickListener,
        errorStub: ViewStub?
    ) {
        if (errorStub != null && errorStub.parent != null) {
            baseErrorView = errorStub.inflate()
        } else {
            baseErrorView?.setVisible()
        }
        baseErrorView?.run {
            findViewById<Button>(ResourceIds.empty_state_view_cta_b)?.setOnClickListener(onClickListener)
            findViewById<ImageView>(ResourceIds.empty_state_view_image_iv)?.setImageResource(imageId)
            findViewById<TextView>(ResourceIds.empty_state_view_title_tv)?.setText(titleResId)
            findViewById<TextView>(ResourceIds.empty_state_view_message_tv)?.run {
                if (messageResId != null) {
                    setText(messageResId)
                    setVisible()
                } else {
                    setGone()
                }
            }
        }
    }

    open fun hideErrorView() {
        baseErrorView?.setGone()
    }

    open fun showNetworkErrorView(errorStub: ViewStub?, onClickListener: View.OnClickListener) {
        showErrorViewWith(
            R.string.generic_network_error_title,
            R.string.generic_network_error_message,
            R.drawable.empty_state_no_connection,
            onClickListener,
            errorStub
        )
    }

    open fun showUnexpectedErrorView(errorStub: ViewStub?, onClickListener: View.OnClickListener) {
        showErrorViewWith(
            R.string.generic_error_title,
            null,
            R.drawable.empty_state_error_generic,
            onClickListener,
            errorStub
        )
    }
}
