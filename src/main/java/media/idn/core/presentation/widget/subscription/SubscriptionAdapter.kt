/*
 * Shows subscription packages as cards and fills each card's promotion, name badge, prices and
 * discount from its SubscriptionPackageDataView. DiffUtil matches items by productId, and a
 * changed item gets a Boolean payload. That payload sends the rebind down a partial path that only
 * refreshes the timer, the selection state and the text colors. Each holder's countdown timer is
 * cancelled and reset when its view leaves the window, and also, for holders still laid out, when
 * the adapter leaves the RecyclerView.
 */
package media.idn.core.presentation.widget.subscription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.R
import media.idn.core.databinding.ItemSubscriptionOptionBinding
import media.idn.core.extension.number.formatRupiah
import java.util.Locale

internal class SubscriptionAdapter :
    ListAdapter<SubscriptionPackageDataView, SubscriptionViewHolder>(ItemDiffCallback) {

    object ItemDiffCallback : DiffUtil.ItemCallback<SubscriptionPackageDataView>() {
        override fun areItemsTheSame(
            oldItem: SubscriptionPackageDataView,
            newItem: SubscriptionPackageDataView
        ): Boolean = oldItem.productId == newItem.productId

        override fun areContentsTheSame(
            oldItem: SubscriptionPackageDataView,
            newItem: SubscriptionPackageDataView
        ): Boolean = oldItem == newItem

        /**
         * The result is a Boolean in every case (true when isSelected is unchanged), so every
         * changed item takes the Boolean branch of the payload overload instead of a full bind.
         */
        override fun getChangePayload(
            oldItem: SubscriptionPackageDataView,
            newItem: SubscriptionPackageDataView
        ): Any = newItem.isSelected == oldItem.isSelected
    }

    /**
     * Width in pixels for each card's root; 0 or less keeps the inflated width.
     */
    var itemWidth: Int = 0
    /**
     * Read only in onCreateViewHolder, so a later change affects only holders created afterwards.
     */
    var selectable: Boolean = false
    var clickListener: ISubscriptionPackageListener? = null

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        val data = getItem(position)
        val width = itemWidth
        val binding = holder.binding
        val followTheme = holder.isFollowSystemTheme
        //set width
        if (width > 0 && binding.rootLayout.layoutParams.width != width) {
            binding.rootLayout.layoutParams.width = width
        }

        val promotion = data.promotion
        // Each bind replaces the click listener, so a tap reports the item most recently bound to
        // this holder.
        val onItemClicked: (SubscriptionPackageDataView) -> Unit = { item -> clickListener?.onClick(item) }
        binding.rootLayout.setOnClickListener { onItemClicked(data) }
        // INVISIBLE rather than GONE keeps the space, so cards with and without a promotion keep
        // the same layout.
        binding.iconFrame.visibility = if (promotion != null) View.VISIBLE else View.INVISIBLE
        binding.subtitleText.visibility = if (promotion != null) View.VISIBLE else View.INVISIBLE

        binding.titleText.text = promotion?.label
        binding.neonBorder.background = AppCompatResources.getDrawable(
            binding.rootLayout.context,
            if (promotion != null) R.drawable.bg_subscription_neon_border else R.drawable.bg_subscription_neon_border_invisible
        )

        // The first word goes on its own line above the rest, so "A B C" shows as "A", then "B C"
        // below it. A single word is shown as it is.
        val name = data.name.split(" ")
        binding.badgeText.text =
            if (name.size > 1) name[0] + "\n" + name.drop(1).joinToString(" ") else data.name
        binding.priceText.text = data.description
        binding.discountText.text = data.amount.formatRupiah()
        binding.detailsLayout.visibility = if (data.hasDiscount()) View.VISIBLE else View.GONE
        binding.originalPriceText.visibility =
            if (!data.hasDiscount()) View.INVISIBLE else View.VISIBLE
        // The discount is formatted with the holder's percentFormat pattern under the Indonesian
        // locale, which decides the digit and decimal symbols.
        binding.periodText.text = String.format(Locale("in", "ID"), holder.percentFormat, data.discount)
        binding.originalPriceText.setStrikeThrough(R.dimen.subscription_price_strike_width)
        binding.originalPriceText.text = data.baseAmount?.formatRupiah()
        val darkColor = R.color.textWhite
        val lightColor = R.color.colorSubscriptionSurfaceDark
        if (followTheme) holder.applyTextColor(darkColor)

        val selected = data.isSelected
        binding.rootLayout.isSelected = selected
        // When the holder follows the system theme, this overrides the color set just above:
        // selected cards use colorSubscriptionSurfaceDark and others use textWhite.
        if (followTheme) holder.applyTextColor(if (selected) lightColor else darkColor)

        holder.bindTimer(data)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubscriptionViewHolder = SubscriptionViewHolder(
        ItemSubscriptionOptionBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_subscription_option, parent, false)
        ), selectable
    )

    /**
     * Only holders currently laid out are found by position, so off-screen holders are skipped.
     * Each timer found is cancelled if running, reset to initialTime and dropped, and then the
     * listener is cleared.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        val itemCount = itemCount
        (0 until itemCount).forEach {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(it) as? SubscriptionViewHolder
            viewHolder?.let { holder ->
                holder.countDownTimer?.apply {
                    if (isRunning) {
                        timer?.cancel()
                        isRunning = false
                    }
                    remainingTime = initialTime
                    timer = null
                }
                holder.countDownTimer = null
            }
        }
        clickListener = null
    }

    /**
     * Runs when a card leaves the window, for example on scroll, and applies the same timer reset.
     */
    override fun onViewDetachedFromWindow(holder: SubscriptionViewHolder) {
        holder.countDownTimer?.apply {
            if (isRunning) {
                timer?.cancel()
                isRunning = false
            }
            remainingTime = initialTime
            timer = null
        }
        holder.countDownTimer = null
    }

    override fun onBindViewHolder(
        holder: SubscriptionViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Only the last payload counts. A Boolean refreshes the timer, selection and colors
            // without touching texts or drawables, and any other type changes nothing.
            val last = payloads.last()
            when (last) {
                is Boolean -> {
                    val data = getItem(position)
                    holder.bindTimer(data)
                    val selected = data.isSelected
                    holder.binding.rootLayout.isSelected = selected
                    if (holder.isFollowSystemTheme) {
                        val darkColor = R.color.textWhite
                        val lightColor = R.color.colorSubscriptionSurfaceDark
                        if (selected) holder.applyTextColor(lightColor) else holder.applyTextColor(darkColor)
                    }
                }
            }
        }
    }
}
