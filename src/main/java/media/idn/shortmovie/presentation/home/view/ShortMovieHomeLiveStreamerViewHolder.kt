package media.idn.shortmovie.presentation.home.view

import androidx.recyclerview.widget.RecyclerView
import media.idn.shortmovie.databinding.ViewNorbeRiaHomeLiveStreamerSectionBinding

/** A section row of the short-movie home shown as LiveStreamer. */
class ShortMovieHomeLiveStreamerViewHolder(val binding: ViewNorbeRiaHomeLiveStreamerSectionBinding) : RecyclerView.ViewHolder(binding.root)
