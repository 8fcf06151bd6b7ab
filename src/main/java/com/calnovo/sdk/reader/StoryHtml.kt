@file:JvmName("StoryHtml")

package com.calnovo.sdk.reader

import android.text.TextUtils

/**
 * The HTML file a story is shown from: its template style sheets and its content inside the
 * article-body element the reader styles.
 */
fun createFeaturedStoryHtmlFileData(content: String, cssList: List<String>): String =
    buildString {
        append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
        append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
        cssList.forEach { append("<link rel=\"stylesheet\" href=\"").append(TextUtils.htmlEncode(it)).append("\">") }
        append("</head><body><div id=\"article-body\">")
        append(content)
        append("</div></body></html>")
    }

/**
 * The HTML file of a story of a downloaded issue: its title above its content.
 */
fun createStoryHtmlFileData(title: String, content: String, cssList: List<String>): String =
    createFeaturedStoryHtmlFileData("<h1>${TextUtils.htmlEncode(title)}</h1>$content", cssList)
