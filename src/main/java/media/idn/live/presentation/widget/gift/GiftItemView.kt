package media.idn.live.presentation.widget.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import coil.load
import media.idn.core.extension.number.formatNumber
import media.idn.live.R
import media.idn.live.databinding.ViewGiftItemBinding
import media.idn.live.presentation.gift.GiftsDataView

/**
 * One gift tile of the gift sheet: the gift's image, name and gold price. A selected gift shows
 * the send button (a tap on it taps the tile, which sends), a gift being sent shows it in progress,
 * a gift that cannot be sent is dimmed (with a lock when its tier is not reached).
 */
class GiftItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewGiftItemBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_gift_item, this)
        binding = ViewGiftItemBinding.bind(this)
        binding.giftButton.setOnClickListener { performClick() }
    }

    fun bind(item: GiftsDataView.Gift, position: Int) {
        with(binding) {
            thumbnailImage.load(item.image)
            titleText.text = item.name
            priceText.text = item.value.gold.formatNumber()
            countText.text = item.value.exp?.let { context.getString(R.string.gift_item_exp, it.formatNumber()) }
            countText.visibility = if (item.value.exp != null) View.VISIBLE else View.GONE
        }
        when (val state = item.state) {
            GiftsDataView.Gift.State.Idle -> deselect()
            GiftsDataView.Gift.State.Selected -> select()
            GiftsDataView.Gift.State.Loading -> {
                select()
                binding.giftButton.isInProgress = true
            }
            is GiftsDataView.Gift.State.Disabled -> {
                deselect()
                binding.container.alpha = 0.4f
                binding.overlayImage.visibility = if (state.locked) View.VISIBLE else View.GONE
            }
        }
        contentDescription = item.name
    }

    fun select() {
        binding.container.alpha = 1f
        binding.overlayImage.visibility = View.GONE
        binding.giftButton.isInProgress = false
        binding.giftButton.visibility = View.VISIBLE
        binding.priceText.visibility = View.GONE
    }

    fun deselect() {
        binding.container.alpha = 1f
        binding.overlayImage.visibility = View.GONE
        binding.giftButton.isInProgress = false
        binding.giftButton.visibility = View.GONE
        binding.priceText.visibility = View.VISIBLE
    }
}
