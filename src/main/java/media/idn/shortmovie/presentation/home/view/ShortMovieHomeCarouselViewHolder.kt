package media.idn.shortmovie.presentation.home.view

import androidx.recyclerview.widget.RecyclerView
import media.idn.shortmovie.databinding.ViewNorbeRiaHomeCarouselSectionBinding

/** A section row of the short-movie home shown as Carousel. */
class ShortMovieHomeCarouselViewHolder(val binding: ViewNorbeRiaHomeCarouselSectionBinding) : RecyclerView.ViewHolder(binding.root)
