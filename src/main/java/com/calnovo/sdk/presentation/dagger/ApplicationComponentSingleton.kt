package com.calnovo.sdk.presentation.dagger

import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.presentation.dagger.component.ApplicationComponent

/**
 * The reader SDK's one application component, built with the SDK when it is initialized.
 */
object ApplicationComponentSingleton {

    @JvmStatic
    val applicationComponent: ApplicationComponent
        get() = CalnovoPro.sdk().graph
}
