package com.calnovo.baseapplication.common.presentation.deeplink

public class DeepLinkSearchArguments : DeepLinkArguments() {

    /**
     * Stored under "keyword". The getter and addSearchParam must keep using the same key.
     */
    val keyword: String
        get() = arguments.get("keyword") as String

    fun addSearchParam(searchParam: String) {
        arguments.put("keyword", searchParam)
    }
}
