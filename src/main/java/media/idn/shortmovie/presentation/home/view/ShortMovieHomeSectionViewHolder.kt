package media.idn.shortmovie.presentation.home.view

import androidx.recyclerview.widget.RecyclerView
import media.idn.norberia.databinding.ViewNorbeRiaHomeSectionBinding

/** A section row of the short-movie home shown as Section. */
class ShortMovieHomeSectionViewHolder(val binding: ViewNorbeRiaHomeSectionBinding) : RecyclerView.ViewHolder(binding.root)
