package com.calnovo.sdk.presentation.reader.view.activity

/**
 * Top-level and internal, so any file in the module can share this tag.
 */
internal val TAG = PdfReaderActivity::class.java.simpleName
const val EXTRA_LAST_ORIENTATION = "extra_last_orientation"
