package media.idn.live.presentation.topGifter.streamer

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.extension.number.formatNumber
import media.idn.live.R
import media.idn.live.databinding.ViewStreamerTopGifterTop3Binding
import media.idn.live.presentation.topGifter.TopGifterDataView

/**
 * A podium place: "#rank name", the gold sent, the tier and the love button; a place nobody holds
 * shows a dash.
 */
class Streamer3TopGifterViewHolder(val binding: ViewStreamerTopGifterTop3Binding) : RecyclerView.ViewHolder(binding.root) {

    /** What the love button of a held place does. */
    var onLoveClicked: ((TopGifterDataView.Gifter) -> Unit)? = null

    /** The podium of the summary shows no love button ([isLoveButtonEnabled] false). */
    fun bind(place: StreamerTopGifterDataView.Top3, isLoveButtonEnabled: Boolean) = with(binding) {
        val gifter = place.gifter
        firstTextView.text = gifter?.let { listOfNotNull(it.rank?.let { rank -> "#$rank" }, it.name).joinToString(" ") }
            ?: EMPTY_PLACE
        secondTextView.isVisible = gifter != null
        secondTextView.text = gifter?.goldGifted?.formatNumber()
        framedAvatarView.setAvatar(gifter?.avatar)
        tierLabelIconView.isVisible = gifter?.userTierIcon != null
        tierLabelIconView.setIcon(gifter?.userTierIcon)
        materialButton.isVisible = gifter != null && isLoveButtonEnabled
        materialButton.setOnClickListener { gifter?.let { onLoveClicked?.invoke(it) } }
    }

    companion object {
        const val EMPTY_PLACE = "-"

        fun create(context: Context) = Streamer3TopGifterViewHolder(
            ViewStreamerTopGifterTop3Binding.bind(LayoutInflater.from(context).inflate(R.layout.view_streamer_top_gifter_top3, null))
        ).apply { itemView.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT) }
    }
}
