package com.calnovo.sdk.utils

import android.util.Patterns
import java.security.MessageDigest

/**
 * Text checks of the reader.
 */
object StringUtils {

    @JvmStatic
    fun isEmptyOrNull(text: String?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isAbsoluteUrl(url: String): Boolean = url.startsWith("http://") || url.startsWith("https://")

    @JvmStatic
    fun isEmail(text: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(text).matches()

    /**
     * The MD5 digest of the text as lowercase hex.
     */
    @JvmStatic
    fun convertToMD5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
