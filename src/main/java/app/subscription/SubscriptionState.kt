package app.subscription

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * What the user can do with a publication's subscription: buy one of a classic (issue count) or
 * time-based kind, an access (bundle) one (type tells buying from reading), read the latest issue
 * a subscription already gives, or nothing.
 */
sealed class SubscriptionState : Serializable {
    object Classic : SubscriptionState()

    open class Access(val type: SubscriptionAction = SubscriptionAction.Buy) : SubscriptionState()

    object Time : SubscriptionState()

    object ReadLatestIssue : SubscriptionState()

    object None : SubscriptionState()
}

/**
 * What an access subscription's button does.
 */
enum class SubscriptionAction {
    Buy,
    Read
}

/**
 * What the user can do with a single issue: buy it, add it to the library (it is free or already
 * paid for), read it, or nothing (it is not sold alone, or its state is not known yet).
 */
sealed class SingleIssueState : Parcelable {
    @Parcelize
    object Buy : SingleIssueState()

    @Parcelize
    object AddToLibrary : SingleIssueState()

    @Parcelize
    object Read : SingleIssueState()

    @Parcelize
    object Unavailable : SingleIssueState()

    @Parcelize
    object Unknown : SingleIssueState()
}
