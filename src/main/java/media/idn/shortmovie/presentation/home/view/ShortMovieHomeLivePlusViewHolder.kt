package media.idn.shortmovie.presentation.home.view

import androidx.recyclerview.widget.RecyclerView
import media.idn.shortmovie.databinding.ViewNorbeRiaHomeLivePlusSectionBinding

/** A section row of the short-movie home shown as LivePlus. */
class ShortMovieHomeLivePlusViewHolder(val binding: ViewNorbeRiaHomeLivePlusSectionBinding) : RecyclerView.ViewHolder(binding.root)
