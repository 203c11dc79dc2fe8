/*
 * Holds the inflated timer-bar binding, so the adapter can reach its progress bar on every bind.
 */
package media.idn.overview.presentation.container

import androidx.recyclerview.widget.RecyclerView
import media.idn.overview.databinding.ViewOverviewTimerBarBinding

internal class OverviewTimerBarViewHolder constructor(
    val binding: ViewOverviewTimerBarBinding
) :
    RecyclerView.ViewHolder(binding.rootLayout)
