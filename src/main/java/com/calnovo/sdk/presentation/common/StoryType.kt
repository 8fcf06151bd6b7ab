package com.calnovo.sdk.presentation.common

/**
 * Where a story shown by the reader comes from: a page of a downloaded issue, a featured article
 * or the preview of a story the user has no access to. Each kind is stored in its own file.
 */
enum class StoryType {
    ISSUE_PAGE,
    FEATURED,
    PREVIEW
}
