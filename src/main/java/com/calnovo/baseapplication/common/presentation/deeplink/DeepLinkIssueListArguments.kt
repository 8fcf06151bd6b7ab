/*
 * Holds an issue-list link's required id and title and its optional list type and sort order.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

public class DeepLinkIssueListArguments : DeepLinkArguments() {

    /**
     * Throws if read before addListId; listTitle likewise before addListTitle.
     */
    val listId: String
        get() = arguments.get("listId") as String

    val listTitle: String
        get() = arguments.get("listTitle") as String

    /**
     * Reads null when never added, where listId and listTitle throw; sortBy behaves the same.
     */
    val listType: String?
        get() = arguments.get("listType") as String?

    val sortBy: String?
        get() = arguments.get("sortBy") as String?

    fun addListId(listId: String) {
        arguments.put("listId", listId)
    }

    fun addListTitle(listTitle: String) {
        arguments.put("listTitle", listTitle)
    }

    fun addListType(listType: String) {
        arguments.put("listType", listType)
    }

    fun addSortBy(sortBy: String) {
        arguments.put("sortBy", sortBy)
    }
}
