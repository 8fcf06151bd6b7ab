/*
 * Maps integer subscription codes to enum values; the code 1 has no entry.
 */
package app.subscription

enum class SubscriptionType (val value: Int) {
	UNKNOWN(0),
	CLASSIC_SUBSCRIPTION(2),
	TIME_SUBSCRIPTION(3),
	BUNDLE_SUBSCRIPTION(4);

	companion object {
		/**
		 * Any code other than 2, 3 or 4, including 0, yields UNKNOWN.
		 */
		fun set(value: Int): SubscriptionType = when(value) {
			2    -> CLASSIC_SUBSCRIPTION
			3    -> TIME_SUBSCRIPTION
			4    -> BUNDLE_SUBSCRIPTION
			else -> UNKNOWN
		}
	}
}
