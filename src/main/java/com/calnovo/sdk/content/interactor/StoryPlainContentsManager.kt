package com.calnovo.sdk.content.interactor

import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the plain text of the stories already read aloud, so a story is cleaned once.
 */
class StoryPlainContentsManager {

    private val contents = ConcurrentHashMap<String, String>()

    fun get(key: String): String? = contents[key]

    fun put(key: String, plainText: String) {
        contents[key] = plainText
    }
}
