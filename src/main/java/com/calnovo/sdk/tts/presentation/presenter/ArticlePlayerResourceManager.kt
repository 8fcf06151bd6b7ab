/*
 * Looks up the player's user-facing error text in the app's string resources.
 */
package com.calnovo.sdk.tts.presentation.presenter

import android.content.Context
import com.calnovo.sdk.R

/**
 * Texts the article player shows.
 */
class ArticlePlayerResourceManager(private val context: Context) {

    fun getErrorMessage(): String = context.getString(R.string.zsdk_unexpected_error_message)
}
