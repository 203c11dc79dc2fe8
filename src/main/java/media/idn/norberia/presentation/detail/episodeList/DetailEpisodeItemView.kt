/*
 * Draws one episode cell as a rounded white card with a title, a badge driven by episodeState, a
 * lock or purchased icon taken from the purchase state, and a blue border while playing. Each
 * public property redraws its part of the layout as soon as it is assigned, so callers only set
 * properties and never touch the inflated binding.
 */
package media.idn.norberia.presentation.detail.episodeList

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import media.idn.core.R
import media.idn.core.extension.dpToPx
import media.idn.domain.model.norbeRia.NorbeRiaPurchasedState
import media.idn.shortmovie.databinding.ItemDetailEpisodeBinding

class DetailEpisodeItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialCardView(context, attrs, defStyle) {

    /**
     * Inflates the episode layout with this card as its parent, so the layout's views become part
     * of the card.
     */
    private val binding = ItemDetailEpisodeBinding.inflate(LayoutInflater.from(context), this)

    var text: String = ""
        set(value) {
            field = value
            bindEpisode(value)
        }

    var episodeState: Boolean = false
        set(value) {
            field = value
            bindEpisodeState(value)
        }

    var purchasesStatus: NorbeRiaPurchasedState = NorbeRiaPurchasedState.FREE
        set(value) {
            field = value
            bindPurchaseState(value)
        }

    /**
     * Turning playing off only sets the stroke width to zero, so the border is not drawn; the
     * stroke color set while playing is left as it was.
     */
    var playing: Boolean = false
        set(value) {
            field = value
            if (field) {
                strokeColor = ContextCompat.getColor(context, R.color.seljuk_blue)
                strokeWidth = 2.dpToPx()
            } else {
                strokeWidth = 0
            }
        }

    init {
        radius = 8.dpToPx().toFloat()
        cardElevation = 0f
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
        setPadding(0, 0, 0, 16.dpToPx())
    }

    private fun bindEpisode(episode: String) {
        binding.tvEpisodeTitle.text = episode
    }

    private fun bindEpisodeState(isOwned: Boolean) {
        binding.episodeState.isVisible = isOwned
    }

    /**
     * Maps the three states to two flags so that at most one icon shows. For example, LOCKED gives
     * (true, false), which shows the lock and hides the purchased icon, and FREE hides both.
     */
    private fun bindPurchaseState(purchasedState: NorbeRiaPurchasedState) {
        val (isLocked, isPurchased) = when (purchasedState) {
            NorbeRiaPurchasedState.FREE -> false to false
            NorbeRiaPurchasedState.LOCKED -> true to false
            NorbeRiaPurchasedState.PURCHASED -> false to true
        }

        binding.icEpisodeLock.isVisible = isLocked
        binding.ivPurchased.isVisible = isPurchased
    }
}
