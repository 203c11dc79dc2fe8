/*
 * Binds the friends progress section, a horizontal list of referral progress cards. Each call
 * installs a new ProgressFriendAdapter built from the current friends, and switches between the
 * error view and the list. It also shows the "more" button only when there is real progress to
 * list, and overlays a shimmer skeleton while data is loading. The adapter gets no remind callback
 * here, and infinite scroll stays off.
 */
package media.idn.referral.presentation.detail.views.progressfriend

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import media.idn.core.extension.dpToPx
import media.idn.core.extension.shimmerloading.ShimmerCornerRadius
import media.idn.core.extension.shimmerloading.createShimmer
import media.idn.core.presentation.widget.common.setupCommonSectionError
import media.idn.core.presentation.widget.recyclerView.HorizontalMarginItemDecoration
import media.idn.referral.R
import media.idn.referral.databinding.ViewReferralProgressFriendSectionBinding
import media.idn.referral.presentation.detail.dataviews.FriendProgressItemDataView
import media.idn.referral.presentation.detail.dataviews.FriendsProgressDataView

internal fun ViewReferralProgressFriendSectionBinding.setup(
    data: FriendsProgressDataView,
    onInviteButtonClick: (() -> Unit)?,
    onClaimButtonClick: ((FriendProgressItemDataView, Int) -> Unit)?,
    onMoreButtonClick: (() -> Unit)?,
    onErrorButtonClick: (() -> Unit)?,
) {
    setupAdapter(
        ProgressFriendAdapter(
            initialItems = data.friends,
            onInviteButtonClick = onInviteButtonClick,
            onClaimButtonClick = onClaimButtonClick,
        )
    )

    // The error view and the list are exclusive: when isError is true only the error view shows.
    error.root.isVisible = data.isError
    // A null error callback becomes an empty lambda, so the retry button still gets a handler that
    // does nothing.
    if (data.isError) setupCommonSectionError(
        binding = error,
        onErrorButtonClick = onErrorButtonClick ?: {},
    )

    recyclerView.isVisible = !data.isError

    // Only BigProgress rows count here, so a list holding just invitation, small or loader rows
    // hides the "more" button.
    val bigProgress = data.friends.filterIsInstance<FriendProgressItemDataView.BigProgress>()
    moreButton.isVisible = bigProgress.isNotEmpty()
    moreButton.setOnClickListener { onMoreButtonClick?.invoke() }

    // A shimmer is created over the list on every call, and isLoading chooses between the skeleton
    // and the real rows.
    recyclerView.createShimmer(
        cornerRadius = ShimmerCornerRadius.CORNER_RADIUS_8,
        layoutViewId = R.layout.shimmer_referral_progress_invitation_big,
        context = root.context,
    ).run { if (data.isLoading) showSkeleton() else showOriginal() }
}

private fun ViewReferralProgressFriendSectionBinding.setupAdapter(adapter: ProgressFriendAdapter) {
    recyclerView.apply {
        this.adapter = adapter
        layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
        // Setup can run many times on the same RecyclerView, so this check stops horizontal
        // margins from adding up on each call.
        if (itemDecorationCount == 0) {
            addItemDecoration(
                HorizontalMarginItemDecoration(
                    context = root.context,
                    marginRes = R.dimen.referral_space_6
                )
            )
        }
    }
}
