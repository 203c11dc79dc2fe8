/*
 * Lists the members found by the search on top of the infinite list adapter, with one data view
 * type for every member row. Each bind fills in the avatar, the name and the tier icon, and shows
 * either the follow button or the unfollow button according to isFollow. It then sets three click
 * listeners on the row and on the two buttons. Each listener is built from the holder, this
 * adapter and the member, and is tagged 0, 1 or 2. The owner sets onSearchMemberClickListener to
 * get the clicks with the row position.
 */
package media.idn.explore.presentation.search.member

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.load
import media.idn.core.base.IDataView
import media.idn.core.presentation.widget.recyclerView.InfiniteDiffCallback
import media.idn.core.presentation.widget.recyclerView.InfiniteListAdapter
import media.idn.explore.R
import media.idn.explore.databinding.ViewSearchMemberResultBinding

/**
 * The members found; a tap opens the member's profile, the buttons follow or unfollow. The
 * listener gets the row's position with the member.
 */
class SearchMemberAdapter : InfiniteListAdapter(DiffCallback) {

    /**
     * Implemented by SearchMemberFragment. Each call carries the adapter position and the member
     * bound at that position.
     */
    interface OnSearchMemberClickListener {
        fun onProfileClick(position: Int, member: SearchMemberDataView.Member)
        fun onFollowClick(position: Int, member: SearchMemberDataView.Member)
        fun onUnfollowClick(position: Int, member: SearchMemberDataView.Member)
    }

    /**
     * Stays null until the owner sets it. SearchMemberFragment sets it in onViewCreated.
     */
    var onSearchMemberClickListener: OnSearchMemberClickListener? = null

    class SearchMemberViewHolder(val binding: ViewSearchMemberResultBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every data row reports the same type, so member holders are the only ones created for data
     * rows.
     */
    override fun getDataViewType(position: Int): Int = TYPE_MEMBER

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SearchMemberViewHolder(
            ViewSearchMemberResultBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.view_search_member_result, parent, false)
            )
        )

    /**
     * Holders of any other kind, such as the infinite adapter's own rows, are left untouched. The
     * cast assumes every data item at a member holder's position is a Member.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is SearchMemberViewHolder) return
        val member = getItem(position) as SearchMemberDataView.Member
        holder.binding.apply {
            nameText.text = member.name
            avatarImage.load(member.image) { placeholder(R.color.gray_300) }
            // The icon view is hidden when there is no tier icon, and setIcon is still called with
            // the null.
            tierIcon.isVisible = member.icon != null
            tierIcon.setIcon(member.icon)
            // Only one of the two buttons is visible: primary when the member is not followed,
            // secondary when they are.
            primaryButton.isVisible = !member.isFollow
            secondaryButton.isVisible = member.isFollow
            // The listeners are rebuilt on every bind, so each carries the member now in this row.
            // The tags 0, 1 and 2 go with the row, the primary button and the secondary button.
            root.setOnClickListener(SearchMemberClickListener(SearchMemberActionHandler(holder, this@SearchMemberAdapter, 0), member, 0))
            primaryButton.setOnClickListener(SearchMemberClickListener(SearchMemberActionHandler(holder, this@SearchMemberAdapter, 1), member, 1))
            secondaryButton.setOnClickListener(SearchMemberClickListener(SearchMemberActionHandler(holder, this@SearchMemberAdapter, 2), member, 2))
        }
    }

    private object DiffCallback : InfiniteDiffCallback() {
        /**
         * Two rows are the same item when they are the same object or share a uuid. Two non-Member
         * items both give a null uuid, so they also count as the same.
         */
        override fun areItemsTheSame(oldItem: IDataView, newItem: IDataView) =
            oldItem === newItem || (oldItem as? SearchMemberDataView.Member)?.uuid == (newItem as? SearchMemberDataView.Member)?.uuid

        override fun areContentsTheSame(oldItem: IDataView, newItem: IDataView) = oldItem == newItem
    }

    private companion object {
        const val TYPE_MEMBER = 1
    }
}
