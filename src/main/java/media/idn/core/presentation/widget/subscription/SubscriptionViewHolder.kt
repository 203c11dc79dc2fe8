package media.idn.core.presentation.widget.subscription

import androidx.recyclerview.widget.RecyclerView
import media.idn.core.databinding.ItemSubscriptionOptionBinding
import media.idn.core.extension.TimeFormat
import media.idn.core.extension.formatTime
import media.idn.core.util.IDNCountDownTimer

internal class SubscriptionViewHolder(
    val binding: ItemSubscriptionOptionBinding,
    val isFollowSystemTheme: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Example: 25 formats to "25%".
     */
    val percentFormat = "%d%%"
    /**
     * Recreated when the holder is bound to another package; rebinding the same package reuses it.
     */
    var countDownTimer: IDNCountDownTimer? = null

    private var timerItem: SubscriptionPackageDataView? = null

    /**
     * colorRes is a color resource id, resolved against the item's context.
     */
    fun applyTextColor(colorRes: Int) {
        val color = binding.root.context.getColor(colorRes)

        binding.apply {
            badgeText.setTextColor(color)
            priceText.setTextColor(color)
            discountText.setTextColor(color)
            originalPriceText.setTextColor(color)
        }
    }

    fun bindTimer(item: SubscriptionPackageDataView) {
        // Items without a promotion leave the subtitle and any timer untouched.
        item.promotion?.let { promotionData ->
            // Condition: only creates the timer if it hasn't been created yet for this package
            if (countDownTimer == null || timerItem?.productId != item.productId) {
                timerItem = item
                countDownTimer = null
                val time = promotionData.remainingTime

                // Check if the time already finished or not
                if (time <= 0) {
                    // Non-positive remaining time shows a fixed zero and creates no timer.
                    binding.subtitleText.text = "00:00:00"
                } else {
                    countDownTimer = object : IDNCountDownTimer(time) {
                        override fun onTick(millisUntilFinished: Long) {
                            if (this@SubscriptionViewHolder.countDownTimer !== this) return
                            binding.subtitleText.text =
                                millisUntilFinished.formatTime(TimeFormat.HH_MM_SS)
                        }

                        override fun onFinish() {
                            // Do nothing
                        }
                    }
                }
            }

            // Start the timer if not already started
            countDownTimer?.let { timer ->
                if (!timer.isRunning) timer.start()
            }
        }
    }
}
