package com.calnovo.common.presentation.view

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import com.calnovo.common.presentation.state.BaseViewModel
import com.calnovo.common.presentation.state.ViewState

/**
 * Base of the screens driven by a view model: it sets the layout, builds the screen's component,
 * then takes the view model and passes each state it publishes to [updateUi].
 */
abstract class BaseActivity<VM : BaseViewModel> :
    com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity() {

    @get:LayoutRes
    abstract val layout: Int

    protected lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
        // The component comes first: the view model factory reads what it injects.
        setupComponent()
        viewModel = provideViewModel()
        viewModel.viewState.observe(this, Observer { updateUi(it) })
    }

    abstract fun setupComponent()

    abstract fun updateUi(viewState: ViewState)

    abstract fun provideViewModel(): VM
}
