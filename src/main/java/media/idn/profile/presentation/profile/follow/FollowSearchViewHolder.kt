/*
 * Holds the inflated layout of the search bar row at a follow list's top.
 */
package media.idn.profile.presentation.profile.follow

import androidx.recyclerview.widget.RecyclerView
import media.idn.profile.databinding.ItemSearchViewBinding

class FollowSearchViewHolder(
    val binding: ItemSearchViewBinding
) : RecyclerView.ViewHolder(binding.root)
