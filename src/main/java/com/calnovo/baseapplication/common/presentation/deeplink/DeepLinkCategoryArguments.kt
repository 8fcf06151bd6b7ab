/*
 * Holds a category link's id and name under their own keys; adding a key again replaces its value.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

public class DeepLinkCategoryArguments : DeepLinkArguments() {

    /**
     * Throws if read before addCategoryId.
     */
    val categoryId: Int
        get() = arguments.get("categoryId") as Int

    val categoryName: String
        get() = arguments.get("categoryName") as String

    fun addCategoryId(categoryId: Int) {
        arguments.put("categoryId", categoryId)
    }

    fun addCategoryName(categoryName: String) {
        arguments.put("categoryName", categoryName)
    }
}
