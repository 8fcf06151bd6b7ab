package com.calnovo.common.presentation.state

/**
 * What a screen shows. Invoking a state returns the data it carries.
 */
open class ViewState(private val data: Any? = null) {

    operator fun invoke(): Any? = data
}

/**
 * The steps a pager screen shows have been loaded; the data is the list of steps.
 */
class StepsLoadedState(steps: List<Any>) : ViewState(steps)
