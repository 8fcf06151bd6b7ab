/*
 * Receives the subscription option the user tapped in SubscriptionOptionAdapter.
 */
package app.issue.toc.adapter

import app.subscription.SubscriptionView

interface OptionSelectedListener {
	fun onOptionSelected(subscriptionView: SubscriptionView)
}
