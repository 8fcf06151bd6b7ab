package com.calnovo.baseapplication.common.presentation.deeplink

/**
 * The values a deep link carries to the screen it opens, stored by name. Each subclass reads and
 * writes its own keys.
 */
open class DeepLinkArguments {

    protected val arguments: HashMap<String, Any> = HashMap()
}
