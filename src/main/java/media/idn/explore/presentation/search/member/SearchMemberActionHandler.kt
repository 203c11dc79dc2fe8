/*
 * Turns a tap on a member row into a call on the adapter's click listener. Each instance is tied
 * to one view holder and an action code. When it is invoked with a member, it reads the holder's
 * current binding-adapter position and passes the position and the member to the listener. Nothing
 * happens when no listener is set.
 */
package media.idn.explore.presentation.search.member

import androidx.recyclerview.widget.RecyclerView

internal class SearchMemberActionHandler(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: SearchMemberAdapter,
    private val actionType: Int
) : (SearchMemberDataView.Member) -> Unit {

    override fun invoke(dataView: SearchMemberDataView.Member) {
        // Code 0 opens the profile and 1 follows; every other code unfollows.
        when (actionType) {
            0 -> {
                val position = (holder as SearchMemberAdapter.SearchMemberViewHolder)
                    .bindingAdapterPosition
                adapter.onSearchMemberClickListener?.onProfileClick(position, dataView)
            }
            1 -> {
                val position = (holder as SearchMemberAdapter.SearchMemberViewHolder)
                    .bindingAdapterPosition
                adapter.onSearchMemberClickListener?.onFollowClick(position, dataView)
            }
            else -> {
                val position = (holder as SearchMemberAdapter.SearchMemberViewHolder)
                    .bindingAdapterPosition
                adapter.onSearchMemberClickListener?.onUnfollowClick(position, dataView)
            }
        }
    }
}
