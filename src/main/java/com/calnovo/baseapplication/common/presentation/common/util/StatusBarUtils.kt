package com.calnovo.baseapplication.common.presentation.common.util

import android.app.Activity
import android.view.WindowManager
import androidx.annotation.ColorInt

/**
 * Paints the status bar of the activity's window in the given color.
 */
fun changeStatusBarColor(activity: Activity, @ColorInt color: Int) {
    activity.window?.run {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = color
    }
}
