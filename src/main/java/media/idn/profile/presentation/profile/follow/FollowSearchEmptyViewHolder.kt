/*
 * Holds the inflated layout of the row shown when a follow search matches nobody.
 */
package media.idn.profile.presentation.profile.follow

import androidx.recyclerview.widget.RecyclerView
import media.idn.profile.databinding.ItemFollowSearchEmptyBinding

class FollowSearchEmptyViewHolder(
    val binding: ItemFollowSearchEmptyBinding
) : RecyclerView.ViewHolder(binding.root)
