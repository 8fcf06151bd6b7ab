/*
 * Turns strings into image Uris, optionally asking for a scaled image, and cuts a search hit with
 * some context out of a longer text, coloring the hit with spans.
 */
@file:JvmName("StringExtensionsKt")

package app.ui.extensions

import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.webkit.URLUtil
import androidx.annotation.ColorInt
import okhttp3.HttpUrl

fun String.toUri(): Uri {
  return Uri.parse(this)
}

fun String.getScaledImageUri(): Uri {
  return Uri.parse(
    (if (URLUtil.isValidUrl(this)) {
      HttpUrl.parse(this)
    } else {
      null
    })
      ?.newBuilder()
      ?.addQueryParameter("h", 675.toString())
      ?.build()
      ?.toString()
      ?: ""
  )
}

/**
 * The image at this address as it is (unlike [getScaledImageUri], no size is asked for). Anything
 * that is not a valid URL gives Uri.EMPTY, which the image loader shows as no image.
 */
fun String.toImageUri(): Uri = if (URLUtil.isValidUrl(this)) Uri.parse(this) else Uri.EMPTY

/**
 * The scaled image of a possibly missing address; a null address gives an empty Uri.
 */
fun String?.toScaledImageUri(): Uri = this?.getScaledImageUri() ?: Uri.EMPTY

fun String.spannedForString(
  textToFind: String,
  @ColorInt backgroundColor: Int? = null,
  @ColorInt foregroundColor: Int? = null,
  numberOfCharacters: Int = 8
): Spanned? {
  // Each whitespace character becomes one space, so indexes match the original and the snippet
  // stays on one line.
  val formattedBody =
    this.replace(Regex("\\s"), " ")

  if (!formattedBody.contains(textToFind, ignoreCase = true)) {
    return null
  }

  val initialBoldIndex: Int = formattedBody.indexOf(textToFind, ignoreCase = true)

  if (initialBoldIndex == -1) {
    return SpannableString(formattedBody)
  }
  val finalBoldIndex = initialBoldIndex + textToFind.length

  var finalPrefix = ""
  var finalSuffix = "\u2026"

  // A numberOfCharacters of -1 keeps the whole text on both sides. Example: "The quick brown fox
  // jumps", "fox", 4: the hit is at 16, the snippet runs from 12 to 23, and the result is "…own
  // fox jum…".
  val prefixIndex = if (numberOfCharacters != -1 && initialBoldIndex - numberOfCharacters > 0) {
    finalPrefix = "\u2026"
    initialBoldIndex - numberOfCharacters
  } else {
    0
  }

  // The ellipsis is dropped when the context reaches the end of the text.
  val suffixIndex = when {
    numberOfCharacters == -1 ||
        finalBoldIndex + numberOfCharacters >= formattedBody.length -> {
      finalSuffix = ""
      formattedBody.length
    }
    else -> {
      finalBoldIndex + numberOfCharacters
    }
  }
  val highlightedText = formattedBody.substring(prefixIndex, suffixIndex)
  val result = "$finalPrefix$highlightedText$finalSuffix"

  val spannableString = SpannableString(result)
  // The ellipsis and the trimming shift the hit, so it is searched for again, and the first match
  // is the same hit.
  val spanStart = spannableString.indexOf(textToFind, ignoreCase = true)
  val spanEnd = spanStart + textToFind.length

  foregroundColor?.also {
    spannableString.setSpan(
      ForegroundColorSpan(it),
      spanStart,
      spanEnd,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
  }

  backgroundColor?.also {
    spannableString.setSpan(
      BackgroundColorSpan(it),
      spanStart,
      spanEnd,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
  }

  return spannableString
}
