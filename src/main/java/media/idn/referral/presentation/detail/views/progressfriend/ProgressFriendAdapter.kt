/*
 * Shows friend referral progress as a list of four row kinds: a big invitation card, big and small
 * progress cards, and a loading row. The adapter owns a mutable copy of the items and maps each
 * entry to a view type, holder and bind function. setIsLoading adds or removes a trailing loader
 * row, but only when infinite scroll is on. appendItems and clearItems keep loadedIndex in step so
 * that repeated appends of a growing list insert only the new tail. Claim, remind and invite
 * clicks are passed through to the bound rows together with the adapter position.
 */
package media.idn.referral.presentation.detail.views.progressfriend

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import media.idn.referral.databinding.ViewReferralProgressFriendBigBinding
import media.idn.referral.databinding.ViewReferralProgressFriendLoaderBinding
import media.idn.referral.databinding.ViewReferralProgressFriendSmallBinding
import media.idn.referral.databinding.ViewReferralProgressInvitationBigBinding
import media.idn.referral.presentation.detail.dataviews.FriendProgressItemDataView

internal class ProgressFriendAdapter(
    initialItems: List<FriendProgressItemDataView>,
    private val onInviteButtonClick: (() -> Unit)? = null,
    private val onClaimButtonClick: ((FriendProgressItemDataView, Int) -> Unit)? = null,
    private val onRemindButtonClick: ((FriendProgressItemDataView, Int) -> Unit)? = null,
    private val isInfiniteScrollEnabled: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view type ids link getItemViewType to onCreateViewHolder, so the two must change
     * together.
     */
    companion object {
        private const val TYPE_BIG_INVITATION = 0
        private const val TYPE_BIG_PROGRESS = 1
        private const val TYPE_SMALL_PROGRESS = 2
        private const val TYPE_LOADER = 3
    }

    /**
     * The list is public and mutable, and changes made to it outside these methods do not notify
     * the RecyclerView.
     */
    val items = initialItems.toMutableList()
    private var loading: Boolean = false
    /**
     * Index of the last row added by appendItems, or -1 before any append or after clearItems.
     */
    private var loadedIndex = -1

    fun getIsLoading(): Boolean = loading
    fun setIsLoading(value: Boolean) {
        loading = value
        // With infinite scroll off only the flag changes, and no loader row is ever shown.
        if (!isInfiniteScrollEnabled) return
        if (value) {
            // The list must hold at least one row here, since last() throws NoSuchElementException
            // on an empty list. The check keeps a second loader from being added.
            if (items.last() !is FriendProgressItemDataView.Loader) {
                items.add(FriendProgressItemDataView.Loader)
                // After the add, itemCount - 1 is the loader's position; for example 5 rows plus
                // the loader makes 6, so position 5 is reported.
                notifyItemInserted(itemCount - 1)
            }
        } else {
            if (items.last() is FriendProgressItemDataView.Loader) {
                items.removeLast()
                // After removal, itemCount equals the loader's old position; for example 6 rows
                // drop to 5, so position 5 is reported as removed.
                notifyItemRemoved(itemCount)
            }
        }
    }

    /**
     * newItems is taken as the full list so far, so it must hold at least loadedIndex + 1 rows or
     * subList throws. For example, with loadedIndex 4 and 8 rows passed in, rows 5 to 7 are added,
     * 3 insertions from position 5 are reported, and loadedIndex becomes 7.
     */
    fun appendItems(newItems: List<FriendProgressItemDataView>) {
        // Only the items after the last loaded index are new
        val addedItems = if (loadedIndex == -1) {
            newItems
        } else {
            newItems.subList(loadedIndex + 1, newItems.size)
        }

        items.addAll(addedItems)
        notifyItemRangeInserted(loadedIndex + 1, addedItems.size)

        loadedIndex += addedItems.count()
    }

    /** Empties the list, so that the next appendItems starts again from its first row. */
    fun clearItems() {
        // The size is read before clearing so the removal notice covers every row that was shown.
        val count = items.size
        items.clear()
        loadedIndex = -1
        notifyItemRangeRemoved(0, count)
    }

    /**
     * Replaces a row without notifying the RecyclerView, so the caller has to trigger the redraw.
     */
    fun setItem(index: Int, data: FriendProgressItemDataView) {
        items[index] = data
    }

    override fun getItemCount(): Int = items.count()

    /**
     * The when covers every FriendProgressItemDataView kind, matching the object kinds by equality
     * and the classes by type.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        FriendProgressItemDataView.BigInvitation -> TYPE_BIG_INVITATION
        is FriendProgressItemDataView.BigProgress -> TYPE_BIG_PROGRESS
        is FriendProgressItemDataView.SmallProgress -> TYPE_SMALL_PROGRESS
        FriendProgressItemDataView.Loader -> TYPE_LOADER
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // An unknown view type throws IllegalStateException through error().
        return when (viewType) {
            TYPE_BIG_INVITATION -> BigInvitationVH(
                ViewReferralProgressInvitationBigBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TYPE_BIG_PROGRESS -> BigProgressFriendVH(
                ViewReferralProgressFriendBigBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TYPE_SMALL_PROGRESS -> SmallProgressFriendVH(
                ViewReferralProgressFriendSmallBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TYPE_LOADER -> LoaderVH(
                ViewReferralProgressFriendLoaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> error("${ProgressFriendAdapter::class.simpleName}: onCreateViewHolder error")
        }
    }

    /**
     * Loader rows have no branch, so LoaderVH shows its layout with nothing bound. The adapter
     * position goes to the claim and remind callbacks.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BigInvitationVH -> holder.bind(onInviteButtonClick)
            is BigProgressFriendVH -> holder.bind(
                data = items[position] as FriendProgressItemDataView.BigProgress,
                onClaimButtonClick = onClaimButtonClick,
                position = position,
            )
            is SmallProgressFriendVH -> holder.bind(
                data = items[position] as FriendProgressItemDataView.SmallProgress,
                onRemindButtonClick = onRemindButtonClick,
                onClaimButtonClick = onClaimButtonClick,
                position = position,
            )
        }
    }

    /**
     * Holds the invitation card and forwards only the invite callback, because this card has no
     * data of its own.
     */
    private class BigInvitationVH(
        private val binding: ViewReferralProgressInvitationBigBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(onInviteButtonClick: (() -> Unit)?) {
            binding.bindProgressInvitationBig(onInviteButtonClick)
        }
    }

    /**
     * Forwards the big progress item, its position and the claim callback to
     * bindProgressFriendBig.
     */
    private class BigProgressFriendVH(
        private val binding: ViewReferralProgressFriendBigBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            data: FriendProgressItemDataView.BigProgress,
            onClaimButtonClick: ((FriendProgressItemDataView, Int) -> Unit)?,
            position: Int
        ) {
            binding.bindProgressFriendBig(data, position, onClaimButtonClick)
        }
    }

    /**
     * Forwards the small progress item, its position and both the claim and remind callbacks to
     * bindProgressFriendSmall.
     */
    private class SmallProgressFriendVH(
        private val binding: ViewReferralProgressFriendSmallBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            data: FriendProgressItemDataView.SmallProgress,
            onRemindButtonClick: ((FriendProgressItemDataView, Int) -> Unit)?,
            onClaimButtonClick: ((FriendProgressItemDataView, Int) -> Unit)?,
            position: Int,
        ) {
            binding.bindProgressFriendSmall(data, position, onClaimButtonClick, onRemindButtonClick)
        }
    }

    /**
     * Holds the loader layout and has no bind step.
     */
    private class LoaderVH(
        private val binding: ViewReferralProgressFriendLoaderBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
