package media.idn.shortmovie.presentation.home.view

import androidx.recyclerview.widget.RecyclerView
import media.idn.shortmovie.databinding.ViewNorbeRiaBannerSectionBinding

/** A section row of the short-movie home shown as Banner. */
class ShortMovieHomeBannerViewHolder(val binding: ViewNorbeRiaBannerSectionBinding) : RecyclerView.ViewHolder(binding.root)
