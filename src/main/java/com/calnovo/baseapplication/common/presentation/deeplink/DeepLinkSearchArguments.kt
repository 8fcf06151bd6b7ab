package com.calnovo.baseapplication.common.presentation.deeplink

public class DeepLinkSearchArguments : DeepLinkArguments() {

    /**
     * The property is named searchparam but is stored under "keyword". The getter and
     * addSearchParam must keep using the same key.
     */
    val searchparam: String
        get() = arguments.get("keyword") as String

    fun addSearchParam(searchParam: String) {
        arguments.put("keyword", searchParam)
    }
}
