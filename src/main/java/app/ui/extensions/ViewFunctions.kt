package app.ui.extensions

import android.view.View
import android.widget.TextView

/*
 * The view helpers in the form some screens call them: with the view as an argument rather than
 * as the receiver. Each one does what its extension namesake does.
 */

fun setVisible(view: View) = view.setVisible()

fun setGone(view: View) = view.setGone()

fun addClickableSpan(textView: TextView, link: String, onClickListener: () -> Unit) =
    textView.addClickableSpan(link, onClickListener)
