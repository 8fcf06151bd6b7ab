package com.calnovo.sdk.presentation.dagger.module

import android.app.Activity

import dagger.Module
import dagger.Provides

/**
 * Binds the activity given at construction, so each activity component sees only its own Activity.
 */
@Module
class ActivityModule(private val activity: Activity) {

  @Provides
  fun activity(): Activity {
    return activity
  }

}
