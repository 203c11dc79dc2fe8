/*
 * Custom episode tile that inflates its item layout into itself and styles the image card once at
 * construction; the adapter later reads binding and selectedStrokeColor to fill in text, icons and
 * the playing highlight.
 */
package media.idn.norberia.presentation.detail.info.episodeList

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import media.idn.core.extension.dpToPx
import media.idn.norberia.R
import media.idn.shortmovie.databinding.ItemDetailEpisodeBinding

class DetailEpisodeItemView @JvmOverloads constructor(
    ctx: Context,
    attrsSet: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(ctx, attrsSet, defStyle) {

    val binding = ItemDetailEpisodeBinding.inflate(LayoutInflater.from(ctx), this)

    /**
     * Stroke color the adapter applies when this tile's episode is playing.
     */
    val selectedStrokeColor = ctx.getColor(R.color.main_700)

    init {
        val defaultCardColor = ctx.getColor(R.color.black_90)

        with(binding.cardEpisodeImage) {
            radius = 8.dpToPx().toFloat()
            cardElevation = 0f
            setCardBackgroundColor(defaultCardColor)
        }

        16.dpToPx()
    }

}
