package com.calnovo.common.presentation.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A view model that publishes what its screen shows as [ViewState]s.
 */
abstract class BaseViewModel : ViewModel() {

    protected val state = MutableLiveData<ViewState>()

    val viewState: LiveData<ViewState>
        get() = state
}
