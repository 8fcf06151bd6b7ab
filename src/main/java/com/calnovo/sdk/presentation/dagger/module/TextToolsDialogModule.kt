/*
 * Builds the text tools presenter from the view given to the constructor alone; it draws no other
 * dependency from the graph and does not bind the view.
 */
package com.calnovo.sdk.presentation.dagger.module

import com.calnovo.sdk.presentation.dagger.PerFragment
import com.calnovo.sdk.presentation.reader.view.TextToolsContract
import com.calnovo.sdk.presentation.reader.view.TextToolsPresenter

import dagger.Module
import dagger.Provides

@Module
class TextToolsDialogModule(private val view: TextToolsContract.View) {

  @PerFragment
  @Provides
  internal fun provideTextToolsPresenter(): TextToolsContract.ViewActions {
    return TextToolsPresenter(view)
  }

}
