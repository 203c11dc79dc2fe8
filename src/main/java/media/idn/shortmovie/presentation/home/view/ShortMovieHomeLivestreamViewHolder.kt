package media.idn.shortmovie.presentation.home.view

import androidx.recyclerview.widget.RecyclerView
import media.idn.shortmovie.databinding.ViewNorbeRiaHomeLivestreamSectionBinding

/** A section row of the short-movie home shown as Livestream. */
class ShortMovieHomeLivestreamViewHolder(val binding: ViewNorbeRiaHomeLivestreamSectionBinding) : RecyclerView.ViewHolder(binding.root)
