package com.calnovo.sdk.presentation.common.view

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the reader's activities.
 */
abstract class BaseActivity : AppCompatActivity()
