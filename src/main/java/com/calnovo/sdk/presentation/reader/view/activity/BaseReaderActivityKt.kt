/*
 * Defines the intent and bundle keys and one constant shared by the reader activities; internal
 * keeps them inside the module, and JvmName fixes the Java class name that holds them.
 */
@file:JvmName("BaseReaderActivityKt")

package com.calnovo.sdk.presentation.reader.view.activity

internal const val EXTRA_COVER_IMAGE = "EXTRA_COVER_IMAGE"
internal const val EXTRA_STORY_ID = "EXTRA_STORY_ID"
internal const val EXTRA_STORY_TITLE = "EXTRA_STORY_TITLE"
internal const val EXTRA_STORY_URL = "EXTRA_STORY_URL"
internal const val EXTRA_STORY_TYPE = "EXTRA_STORY_TYPE"
internal const val EXTRA_TITLE = "EXTRA_TITLE"
internal const val EXTRA_URL = "EXTRA_URL"
internal const val EXTRA_ISSUE_ID = "EXTRA_ISSUE_ID"
internal const val EXTRA_ISSUE_TITLE = "EXTRA_ISSUE_TITLE"
internal const val EXTRA_PUBLICATION_ID = "EXTRA_PUBLICATION_ID"
internal const val EXTRA_PUBLICATION_TITLE = "EXTRA_PUBLICATION_TITLE"
internal const val EXTRA_CURRENT_RELATIVE_PAGE = "EXTRA_CURRENT_RELATIVE_PAGE"
/**
 * errorInReader reads this from both the launch intent and saved state, so one key covers both.
 */
internal const val EXTRA_SHOW_ERROR = "EXTRA_SHOW_ERROR"
/**
 * getExtras checks for this key before loading the IssueInformation parcelable.
 */
internal const val EXTRA_ISSUE_INFORMATION = "EXTRA_ISSUE_INFORMATION"
internal const val EXTRA_OPEN = "EXTRA_OPEN"
internal const val DOWNLOADED_PROGRESS = 0
