/*
 * Defines a module-internal placeholder prompt for issue descriptions.
 */
package entitlement.mapper

internal const val ISSUE_DETAIL_PLACEHOLDER = "Please type the description of the issue"
