/*
 * Shows purchasable subscription options as selectable cards and reports the tapped one to an
 * OptionSelectedListener. Selection lives in each SubscriptionView's isSelected flag: a row tap
 * sets it on that option before calling the listener, and unselectOldOption clears it on every
 * other option and redraws the whole list, so the two together leave one option highlighted.
 * Binding picks the price field by isGooglePurchase, colours the card as selected or unselected,
 * and switches between a plain price and a free-trial description.
 */
package app.issue.toc.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.errors.EmailMaskUtils
import app.subscription.SubscriptionView
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import com.audiencemedia.app2257.R

class SubscriptionOptionAdapter(
	val data: List<SubscriptionView>,
	val listener: OptionSelectedListener,
	private val backgroundSelected: Int,
	private val backgroundUnselected: Int,
	private val isGooglePurchase: Boolean) : RecyclerView.Adapter<SubscriptionOptionAdapter.SubscriptionOptionViewHolder>() {

	override fun getItemCount(): Int {
		return data.size
	}

	/**
	 * Leaves selectedOption's own flag untouched, so it must already be set; the full refresh is
	 * needed because any row may have changed.
	 */
	fun unselectOldOption(selectedOption: SubscriptionView) {
		data.filter { it != selectedOption }.map { it.isSelected = false }
		notifyDataSetChanged()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
		SubscriptionOptionViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.subscription_option_item,
			parent, false)
		return SubscriptionOptionViewHolder(
				listener,
				view,
				backgroundSelected,
				backgroundUnselected,
				isGooglePurchase)
	}

	override fun onBindViewHolder(holder: SubscriptionOptionViewHolder, pos: Int) {
		holder.bindData(data[pos])
	}

	class SubscriptionOptionViewHolder(
		val listener: OptionSelectedListener,
		itemView: View,
		private val backgroundSelected: Int,
		private val backgroundUnselected: Int,
		private val isGooglePurchase: Boolean) : RecyclerView.ViewHolder(itemView) {

		fun bindData(option: SubscriptionView) {
			itemView.findViewById<TextView>(R.id.tv_subscription_desc).text = option.product.description
			// Google purchases show displayPrice; otherwise the tax-inclusive price is shown.
			val priceValue = if (isGooglePurchase) option.price.displayPrice
			else option.price.taxInclusiveDisplayPrice
			// Without a currency code the price text becomes null and the view shows nothing.
			itemView.findViewById<TextView>(R.id.tv_subscription_price).text =
				option.price.currencyCode?.let { EmailMaskUtils.formatPrice(it, priceValue) }

			// Selected cards get the selected background with white text, others the unselected
			// background with the normal text colour, applied to all three text views below.
			val (backgroundId, textColor) =
				if (option.isSelected) {
					Pair(backgroundSelected, ContextCompat.getColor(itemView.context, R.color.white))
				} else {
					Pair(backgroundUnselected, ContextCompat.getColor(itemView.context, R.color.text_color))
				}
			itemView.findViewById<ConstraintLayout>(R.id.subsc_option_container)
				.setBackgroundResource(backgroundId)
			itemView.findViewById<TextView>(R.id.tv_subscription_price).setTextColor(textColor)
			itemView.findViewById<TextView>(R.id.tv_subscription_desc).setTextColor(textColor)
			itemView.findViewById<TextView>(R.id.ft_period).setTextColor(textColor)

			// A missing free trial period leaves the views as they are
			val freeTrialPeriod = option.freeTrialPeriod
			if (freeTrialPeriod != null) {
				// An empty period hides the trial line and shows the plain price; a non-empty one
				// does the reverse and rewrites the description as a bold term.
				if (freeTrialPeriod.isEmpty()) {
					itemView.findViewById<TextView>(R.id.ft_period).setGone()
					itemView.findViewById<TextView>(R.id.tv_subscription_price).setVisible()
				} else {
					itemView.findViewById<TextView>(R.id.ft_period).setVisible()
					itemView.findViewById<TextView>(R.id.tv_subscription_price).setGone()
					itemView.findViewById<TextView>(R.id.tv_subscription_desc).text =
						itemView.context.getString(R.string.multi_subscription_term,
							freeTrialPeriod)
					itemView.findViewById<TextView>(R.id.tv_subscription_desc).typeface =
						Typeface.DEFAULT_BOLD
					// The trial line always uses displayPrice, whatever isGooglePurchase is,
					// followed by the period amount and unit.
					itemView.findViewById<TextView>(R.id.ft_period).text =
						itemView.context.getString(R.string.multi_subscription_free_trial_price,
							option.price.currencyCode?.let {
								EmailMaskUtils.formatPrice(
									it, option.price.displayPrice) },
								option.subscriptionPeriodAmount,
								option.subscriptionPeriodTime)
					itemView.findViewById<TextView>(R.id.ft_period).typeface = Typeface.DEFAULT
				}
			}

			// The flag is set before the listener runs, so the listener sees the option already
			// marked selected.
			itemView.setOnClickListener {
				option.isSelected = true
				listener.onOptionSelected(option)
			}
		}
	}
}
