/*
 * Describes what an issue purchase view should show. It can show nothing, a loading state, an
 * error tied to an optional publication and issue, or the offer for a single issue or for a
 * subscription. Each offer class has a second constructor that takes the presenter's parameter
 * names and maps them onto the stored fields.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

sealed class IssueStatus {
    object EmptyStatus : IssueStatus()

    /**
     * Loading() with no argument has cancelable true.
     */
    data class Loading(
        val cancelable: Boolean = true
    ) : IssueStatus()

    data class ErrorStatus(
        val errorType: ErrorType,
        val publicationId: Int? = null,
        val issueId: Int? = null
    ) : IssueStatus()

    /**
     * The extra Unit marker gives the secondary constructor a JVM signature that differs from the
     * primary one, whose four parameters have the same types. Calling with names such as
     * buttonTitle or isFreeTrial selects the secondary constructor.
     */
    data class SingleIssueStatus(
        val title: String?,
        val price: String? = null,
        val hasVat: Boolean? = null,
        val isFree: Boolean? = null
    ) : IssueStatus() {
        /**
         * The presenter's wording: button title, price text and whether the issue is free.
         */
        constructor(
            buttonTitle: String?,
            priceCopy: String? = null,
            hasVat: Boolean? = null,
            isFreeTrial: Boolean? = null,
            @Suppress("UNUSED_PARAMETER") marker: Unit = Unit
        ) : this(title = buttonTitle, price = priceCopy, hasVat = hasVat, isFree = isFreeTrial)
    }

    /**
     * The secondary constructor renames isDiscount to hasVoucher, credits to issuesCount and
     * timeBasedLabel to disclaimerText. It leaves subscriptionPeriodAmount, subscriptionPeriodTime
     * and description null.
     */
    data class SubscriptionStatus(
        val title: String?,
        val price: String? = null,
        val oldPrice: String? = null,
        val hasVat: Boolean? = null,
        val hasVoucher: Boolean? = null,
        val disclaimerText: String? = null,
        val issuesCount: Int? = null,
        val freeTrialPeriod: String? = null,
        val hasFreeTrial: Boolean? = null,
        val subscriptionPeriodAmount: String? = null,
        val subscriptionPeriodTime: String? = null,
        val description: String? = null
    ) : IssueStatus() {
        /**
         * The presenter's wording: button title, price text (crossed out before a discount), issue
         * count, free-trial label and the time-based subscription's disclaimer.
         */
        constructor(
            buttonTitle: String?,
            priceCopy: String? = null,
            crossedOutPriceCopy: String? = null,
            hasVat: Boolean? = null,
            isDiscount: Boolean? = null,
            credits: Int? = null,
            isFreeTrial: Boolean? = null,
            freeTrialLabel: String? = null,
            timeBasedLabel: String? = null
        ) : this(
            title = buttonTitle,
            price = priceCopy,
            oldPrice = crossedOutPriceCopy,
            hasVat = hasVat,
            hasVoucher = isDiscount,
            disclaimerText = timeBasedLabel,
            issuesCount = credits,
            freeTrialPeriod = freeTrialLabel,
            hasFreeTrial = isFreeTrial
        )
    }
}
