package media.idn.shortmovie.presentation.home.view

import androidx.recyclerview.widget.RecyclerView
import media.idn.shortmovie.databinding.ItemNorbeRiaHomeSectionBinding
import media.idn.shortmovie.util.discountLabel.DiscountLabelManager
import media.idn.shortmovie.util.discountLabel.DiscountLabelSmallArrangement

/** A series card inside a horizontal section, with its small discount ribbon. */
class ShortMovieHomeSectionItemViewHolder(val binding: ItemNorbeRiaHomeSectionBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val discountLabelHolder = DiscountLabelManager(DiscountLabelSmallArrangement(binding.viewDiscount))
}
