/*
 * Holds a replaceable list of entries, which starts out empty.
 */
package com.calnovo.sdk.domain.model.external

class IssueTocList {
    var items: List<IssueTocInformation> = ArrayList()
}
