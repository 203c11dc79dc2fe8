/*
 * Holds the generated binding for one user row so the adapter can fill items without looking up
 * views.
 */
package media.idn.profile.presentation.profile.follow

import androidx.recyclerview.widget.RecyclerView
import media.idn.profile.databinding.ItemProfileUserViewBinding

class FollowListViewHolder(
    val binding: ItemProfileUserViewBinding
) : RecyclerView.ViewHolder(binding.root)
