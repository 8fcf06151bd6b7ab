/*
 * Text tools dialog for the reader, built in code from its arguments. newInstance stores the
 * theme, size and mode by enum name, plus the brightness and two flags, and onCreateView reads
 * them back to build rows of buttons and a brightness bar. Theme and size clicks go through the
 * presenter with the current value. The presenter's replies in onReaderThemeSelected and
 * onFontSizeSelected update the kept value and pass the change to the listener. Brightness, read
 * mode and Listen go straight to the listener.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.dagger.module.TextToolsDialogModule
import com.calnovo.sdk.presentation.reader.view.TextToolsContract

/**
 * Argument keys written by newInstance and read in onCreateView; the two must agree.
 */
private const val ARG_THEME = "ARG_THEME"
private const val ARG_FONT_SIZE = "ARG_FONT_SIZE"
private const val ARG_READ_MODE = "ARG_READ_MODE"
private const val ARG_BRIGHTNESS = "ARG_BRIGHTNESS"
private const val ARG_SHOW_READ_MODE = "ARG_SHOW_READ_MODE"
private const val ARG_TEXT_TO_SPEECH = "ARG_TEXT_TO_SPEECH"

/**
 * The reader's text tools: theme, text size, screen brightness (0 to 100), the switch to the other
 * read mode when asked and, when enabled, reading the story aloud. The choices
 * go to the listener; the dialog keeps the current ones so the next change knows the old value.
 */
class TextToolsDialogFragment : ImmersiveDialogFragment(), TextToolsContract.View {

    interface TextToolsDialogListener {
        fun onFontSizeChanged(currentSize: ReaderFontSize, newSize: ReaderFontSize)
        fun onReaderThemeChanged(currentTheme: ReaderTheme, newTheme: ReaderTheme)
        fun onScreenBrightnessChanged(screenBrightness: Int)
        fun onTextToSpeechClicked()
        /**
         * Has an empty default body, so listeners that do not switch modes need not implement it.
         */
        fun onReaderModeChanged(oldMode: ReadMode, newMode: ReadMode) {}
    }

    private var listener: TextToolsDialogListener? = null
    /**
     * Made when the fragment object is constructed, with this dialog as its view.
     */
    private val presenter: TextToolsContract.ViewActions = TextToolsDialogModule(this).provideTextToolsPresenter()
    /**
     * Set from the arguments in onCreateView and changed only in the selection callbacks; the
     * click handlers read them, so each click sends the latest value.
     */
    private lateinit var readerTheme: ReaderTheme
    private lateinit var fontSize: ReaderFontSize

    fun setTextToolsDialogListener(listener: TextToolsDialogListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val arguments = requireArguments()
        // The !! and valueOf need a valid enum name in the arguments, which newInstance always
        // supplies; a missing key or unknown name throws.
        readerTheme = ReaderTheme.valueOf(arguments.getString(ARG_THEME)!!)
        fontSize = ReaderFontSize.valueOf(arguments.getString(ARG_FONT_SIZE)!!)
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

        val themes = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        ReaderTheme.values().forEach { theme ->
            themes.addView(button(theme.name.lowercase().replaceFirstChar { it.uppercase() }) {
                // Sends the kept theme and the clicked one; the kept theme is not changed here,
                // only in onReaderThemeSelected.
                presenter.onReaderThemeClicked(readerTheme, theme)
            })
        }
        root.addView(themes)

        val sizes = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // Both buttons pass only the current size; the presenter chooses the new size.
        sizes.addView(button("A-") { presenter.onDecreaseFontSizeClicked(fontSize) })
        sizes.addView(button("A+") { presenter.onIncreaseFontSizeClicked(fontSize) })
        root.addView(sizes)

        root.addView(SeekBar(context).apply {
            max = 100
            // A negative brightness is shown as 0, so -1 starts the bar at the left end. Progress
            // is set before the listener is attached, so this initial value is not reported.
            progress = arguments.getInt(ARG_BRIGHTNESS).coerceAtLeast(0)
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // fromUser is ignored, so every change of progress is reported as a brightness
                    // from 0 to 100.
                    listener?.onScreenBrightnessChanged(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        })

        if (arguments.getBoolean(ARG_SHOW_READ_MODE)) {
            val readMode = ReadMode.valueOf(arguments.getString(ARG_READ_MODE)!!)
            // The button offers the mode not in use: from TEXT the other mode is PDF, labelled
            // with zsdk_page_view.
            val otherMode = if (readMode == ReadMode.PDF) ReadMode.TEXT else ReadMode.PDF
            root.addView(button(getString(if (otherMode == ReadMode.PDF) R.string.zsdk_page_view else R.string.zsdk_text_view)) {
                // The dialog is dismissed before the listener hears of the switch.
                dismiss()
                listener?.onReaderModeChanged(readMode, otherMode)
            })
        }

        if (arguments.getBoolean(ARG_TEXT_TO_SPEECH)) {
            root.addView(button("Listen") { listener?.onTextToSpeechClicked() })
        }
        return root
    }

    override fun onFontSizeSelected(currentSize: ReaderFontSize, newSize: ReaderFontSize) {
        fontSize = newSize
        listener?.onFontSizeChanged(currentSize, newSize)
    }

    override fun onReaderThemeSelected(currentTheme: ReaderTheme, newTheme: ReaderTheme) {
        readerTheme = newTheme
        listener?.onReaderThemeChanged(currentTheme, newTheme)
    }

    private fun button(label: String, onClick: () -> Unit) = TextView(requireContext()).apply {
        text = label
        gravity = Gravity.CENTER
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        setOnClickListener { onClick() }
    }

    companion object {
        @JvmField
        val TAG: String = TextToolsDialogFragment::class.java.simpleName

        /**
         * Arguments are the only state that survives recreation of the fragment, so every input
         * goes into the Bundle.
         */
        @JvmStatic
        fun newInstance(
            readerTheme: ReaderTheme,
            fontSize: ReaderFontSize,
            readMode: ReadMode,
            screenBrightness: Int,
            showReadMode: Boolean,
            textToSpeechEnabled: Boolean
        ) = TextToolsDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_THEME, readerTheme.name)
                putString(ARG_FONT_SIZE, fontSize.name)
                putString(ARG_READ_MODE, readMode.name)
                putInt(ARG_BRIGHTNESS, screenBrightness)
                putBoolean(ARG_SHOW_READ_MODE, showReadMode)
                putBoolean(ARG_TEXT_TO_SPEECH, textToSpeechEnabled)
            }
        }
    }
}
