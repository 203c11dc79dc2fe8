package media.idn.shortmovie.presentation.home.view

import androidx.recyclerview.widget.RecyclerView
import media.idn.norberia.databinding.ViewNorbeRiaHomeSectionTitleBinding

/** The title row above the grid of all series. */
class ShortMovieHomeSectionTitleViewHolder(val binding: ViewNorbeRiaHomeSectionTitleBinding) :
    RecyclerView.ViewHolder(binding.root)
