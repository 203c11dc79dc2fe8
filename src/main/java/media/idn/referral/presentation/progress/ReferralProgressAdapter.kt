/*
 * Picks a view type for each entry from its class and inflates the matching binding. It then binds
 * by checking the binding's class and casting the entry to the data class that goes with it.
 * Clicks are routed to the four section listeners. Because the adapter reads the list it was given
 * on every call, the owner must notify it after changing that list.
 */
package media.idn.referral.presentation.progress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import media.idn.core.extension.number.formatNumber
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.common.setupCommonSectionError
import media.idn.referral.R
import media.idn.referral.databinding.ViewReferralAccountBalanceSectionBinding
import media.idn.referral.databinding.ViewReferralClaimCodeSectionBinding
import media.idn.referral.databinding.ViewReferralContactSectionBinding
import media.idn.referral.databinding.ViewReferralEmptyBinding
import media.idn.referral.databinding.ViewReferralProgressFriendSectionBinding
import media.idn.referral.presentation.detail.dataviews.AccountBalanceDataView
import media.idn.referral.presentation.detail.dataviews.ClaimCodeDataView
import media.idn.referral.presentation.detail.dataviews.ContactDataView
import media.idn.referral.presentation.detail.dataviews.EmptyStateDataView
import media.idn.referral.presentation.detail.dataviews.FriendProgressItemDataView
import media.idn.referral.presentation.detail.dataviews.FriendsProgressDataView
import media.idn.referral.presentation.detail.views.contact.setup
import media.idn.referral.presentation.detail.views.progressfriend.setup

/**
 * The progress page's sections, one row each, read from [dataViews] (the view model's list, which
 * changes in place): the balance, the code invitation, the friends' progress, the contacts and,
 * when the program cannot be joined, a notice.
 */
internal class ReferralProgressAdapter(
    private val dataViews: List<Any>,
    private val progressListener: SectionProgressFriendListener,
    private val inviteContactListener: SectionInviteContactListener,
    private val claimCodeListener: SectionClaimCodeListener,
    private val accountBalanceListener: SectionAccountBalanceListener,
) : RecyclerView.Adapter<ReferralProgressAdapter.SectionViewHolder>() {

    /**
     * One holder class serves every section; the class of its binding tells onBindViewHolder how
     * to fill it.
     */
    class SectionViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = dataViews.size

    /**
     * Any class not listed here gets TYPE_EMPTY and is later cast to EmptyStateDataView. So every
     * entry must be one of these five classes, or that cast throws ClassCastException.
     */
    override fun getItemViewType(position: Int): Int = when (dataViews[position]) {
        is AccountBalanceDataView -> TYPE_BALANCE
        is ClaimCodeDataView -> TYPE_CLAIM_CODE
        is FriendsProgressDataView -> TYPE_FRIENDS
        is ContactDataView -> TYPE_CONTACTS
        else -> TYPE_EMPTY
    }

    /**
     * viewType is the value from getItemViewType. false is passed because RecyclerView attaches
     * the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = when (viewType) {
            TYPE_BALANCE -> ViewReferralAccountBalanceSectionBinding.inflate(inflater, parent, false)
            TYPE_CLAIM_CODE -> ViewReferralClaimCodeSectionBinding.inflate(inflater, parent, false)
            TYPE_FRIENDS -> ViewReferralProgressFriendSectionBinding.inflate(inflater, parent, false)
            TYPE_CONTACTS -> ViewReferralContactSectionBinding.inflate(inflater, parent, false)
            else -> ViewReferralEmptyBinding.inflate(inflater, parent, false)
        }
        return SectionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        // Both the binding and the entry come from the same class test, so each cast matches what
        // was inflated. A claim click reaches onFriendClick only for a BigProgress item, with its
        // uuid and index; clicks on other items are dropped.
        when (val binding = holder.binding) {
            is ViewReferralAccountBalanceSectionBinding -> binding.bind(dataViews[position] as AccountBalanceDataView)
            is ViewReferralClaimCodeSectionBinding -> binding.bind(dataViews[position] as ClaimCodeDataView)
            is ViewReferralProgressFriendSectionBinding -> binding.setup(
                data = dataViews[position] as FriendsProgressDataView,
                onInviteButtonClick = { progressListener.onInviteButtonClick() },
                onClaimButtonClick = { item, index ->
                    (item as? FriendProgressItemDataView.BigProgress)?.let { progressListener.onFriendClick(it.uuid, index) }
                },
                onMoreButtonClick = { progressListener.onClaimReward() },
                onErrorButtonClick = { progressListener.onSeeAllClick() },
            )
            is ViewReferralContactSectionBinding -> binding.setup(
                data = dataViews[position] as ContactDataView,
                onRequestPermissionClick = { inviteContactListener.onDismiss() },
                onInviteButtonClick = { inviteContactListener.onInvite(it.number) },
            )
            is ViewReferralEmptyBinding -> (dataViews[position] as EmptyStateDataView).let { data ->
                binding.root.image = ContextCompat.getDrawable(binding.root.context, data.image)
                // data.image is a drawable resource id, resolved against the row's context.
                binding.root.title = data.title
                binding.root.description = data.description
            }
        }
    }

    /**
     * shimmer and error follow their own flags, and content shows only when neither is set. If
     * both flags are set, shimmer and error show together.
     */
    private fun ViewReferralAccountBalanceSectionBinding.bind(data: AccountBalanceDataView) {
        shimmer.root.isVisible = data.isLoading
        error.root.isVisible = data.isError
        content.isVisible = !data.isLoading && !data.isError
        // The retry action is attached only when the section is in error.
        if (data.isError) setupCommonSectionError(error) { accountBalanceListener.onLoadAccountBalance() }
        // gold and point are written even while the content is hidden, so they are current once it
        // shows.
        accountGold.text = data.gold.formatNumber()
        accountPoint.text = data.point.formatNumber()
    }

    private fun ViewReferralClaimCodeSectionBinding.bind(data: ClaimCodeDataView) {
        // Status and message are set again on every bind, because a reused holder may carry
        // another row's setup.
        tooltips.isVisible = data.isShown
        tooltips.setStatus(IDNTooltip.Status.INFO)
        tooltips.setMessage(tooltips.context.getString(R.string.referral_claim_code_section))
        // The click listener is replaced on each bind, so a reused holder does not keep an old
        // one.
        tooltips.setOnClickListener { claimCodeListener.onClaimCodeClick("") }
    }

    /**
     * These ids only need to be distinct within this adapter.
     */
    private companion object {
        const val TYPE_BALANCE = 0
        const val TYPE_CLAIM_CODE = 1
        const val TYPE_FRIENDS = 2
        const val TYPE_CONTACTS = 3
        const val TYPE_EMPTY = 4
    }
}
