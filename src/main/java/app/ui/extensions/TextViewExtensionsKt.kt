/*
 * Makes the first case-sensitive occurrence of link in a TextView's text clickable, drawn in the
 * accent color without underline, and calls onClickListener when it is tapped.
 */
package app.ui.extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import drawable.R

fun TextView.addClickableSpan(link: String, onClickListener: () -> Unit) {
  val spannableString = SpannableString(this.text)
  val clickableSpanValue = object : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
      context?.let {
        ds.apply {
          isUnderlineText = false
          color = ContextCompat.getColor(it, R.color.common_colorAccentNeutral)
        }
      }
    }

    override fun onClick(widget: View) {
      onClickListener.invoke()
    }
  }

  val position = this.text.toString().indexOf(link)

  // If link is not found, the text is still set again as a spannable, with no clickable part.
  if (position >= 0) {
    spannableString.setSpan(
      clickableSpanValue,
      position,
      position + link.length,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
  }

  // Without LinkMovementMethod, ClickableSpans receive no taps.
  movementMethod = LinkMovementMethod.getInstance()

  setText(spannableString, TextView.BufferType.SPANNABLE)
}
