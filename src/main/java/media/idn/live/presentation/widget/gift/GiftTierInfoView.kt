/*
 * Both inputs are optional. The tier label shows only with a tier, and the announcement is parsed
 * as HTML in compact mode. When both are null the whole line is gone.
 */
package media.idn.live.presentation.widget.gift

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import media.idn.live.R
import media.idn.live.databinding.ViewGiftTierInfoBinding
import media.idn.live.presentation.gift.GiftsDataView

/**
 * The line over the gift sheet's gifts: the viewer's tier label and the sheet's announcement
 * (HTML).
 */
class GiftTierInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: ViewGiftTierInfoBinding

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.view_gift_tier_info, this)
        binding = ViewGiftTierInfoBinding.bind(this)
    }

    fun bind(tier: GiftsDataView.Badge.Tier?, announcement: String?) {
        binding.tierLabel.visibility = if (tier != null) View.VISIBLE else View.GONE
        tier?.let {
            binding.tierLabel.setTitle(it.name)
            binding.tierLabel.setIcon(it.icon)
            // setColors takes a list of background colours, so the tier's single colour is wrapped
            // as a one-element list.
            binding.tierLabel.setColors(it.strokeColor, listOf(it.color))
        }
        // A null announcement clears the text, so an earlier announcement does not linger.
        binding.infoText.text = announcement?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT) }
        visibility = if (tier != null || announcement != null) View.VISIBLE else View.GONE
    }
}
