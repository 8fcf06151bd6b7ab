package com.calnovo.sdk.presentation.reader.view.custom

/**
 * A reader screen that restyles itself when the reader theme changes.
 */
interface ReaderThemeContract {
    fun onLightThemeSelected()
    fun onSepiaThemeSelected()
    fun onGreyThemeSelected()
    fun onDarkThemeSelected()
}
