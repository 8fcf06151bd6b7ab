package app.ui.extensions

import android.net.Uri
import java.io.File

/**
 * Tests equality with Uri.EMPTY only, not whether the string is blank.
 */
fun Uri.isNotEmpty() = this != Uri.EMPTY

/**
 * The file: Uri of a local file.
 */
fun File.toUri(): Uri = Uri.fromFile(this)
