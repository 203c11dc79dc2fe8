package media.idn.shortmovie.presentation.home.view

import androidx.recyclerview.widget.RecyclerView
import media.idn.shortmovie.databinding.ItemNorbeRiaBinding
import media.idn.shortmovie.util.discountLabel.DiscountLabelLargeArrangement
import media.idn.shortmovie.util.discountLabel.DiscountLabelManager

/** A series card of the grid of all series, with its discount ribbon. */
class ShortMovieHomeViewHolder(val binding: ItemNorbeRiaBinding) : RecyclerView.ViewHolder(binding.root) {
    val discountLabelBinder = DiscountLabelManager(DiscountLabelLargeArrangement(binding.viewDiscount))
}
