package com.calnovo.sdk.presentation.common.util

import android.content.Context
import android.content.res.Configuration
import com.calnovo.sdk.R

/**
 * Device questions the screens ask: tablet or phone (from the is_tablet resource, which differs
 * by screen size) and the current orientation.
 */
object UIUtilsSDK {

    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.getBoolean(R.bool.is_tablet)

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * The device kind the reader reports in its analytics: "tablet" or "phone".
     */
    @JvmStatic
    fun getReaderDeviceType(context: Context?): String =
        if (context != null && isTablet(context)) "tablet" else "phone"

    /**
     * The orientation the reader reports in its analytics: "landscape" or "portrait".
     */
    @JvmStatic
    fun getReaderOrientation(context: Context?): String =
        if (context != null && isLandscape(context)) "landscape" else "portrait"
}
