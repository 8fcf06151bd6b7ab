package app.ui.extensions

import android.net.Uri

/**
 * Tests equality with Uri.EMPTY only, not whether the string is blank.
 */
fun Uri.isNotEmpty() = this != Uri.EMPTY
