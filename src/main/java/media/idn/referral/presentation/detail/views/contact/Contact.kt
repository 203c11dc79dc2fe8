/*
 * Binds the referral contact section to a ContactDataView state. It first toggles the permission
 * prompt and the list, then either fills the list through a new ContactItemAdapter or wires the
 * permission button. Repeated calls on the same binding replace the adapter and the click
 * listener, while the decoration check keeps the margins from stacking.
 */
package media.idn.referral.presentation.detail.views.contact

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import media.idn.core.extension.dpToPx
import media.idn.core.presentation.widget.recyclerView.VerticalMarginItemDecoration
import media.idn.referral.databinding.ViewReferralContactSectionBinding
import media.idn.referral.presentation.detail.dataviews.ContactDataView
import media.idn.referral.presentation.detail.dataviews.ContactItemDataView

internal fun ViewReferralContactSectionBinding.setup(
    data: ContactDataView,
    onRequestPermissionClick: (() -> Unit)?,
    onInviteButtonClick: ((ContactItemDataView) -> Unit)?,
) {
    // The prompt shows for every state except InvitationList, and the list hides only for
    // NoPermission, so any other state leaves both visible and sets nothing else up.
    requestPermission.root.isVisible = data is ContactDataView.InvitationList == false
    recyclerView.isVisible = data !is ContactDataView.NoPermission

    when (data) {
        is ContactDataView.InvitationList -> setupInvitationList(data, onInviteButtonClick)
        is ContactDataView.NoPermission -> setupPermissionButton(onRequestPermissionClick)
        else -> Unit
    }
}

private fun ViewReferralContactSectionBinding.setupInvitationList(
    data: ContactDataView.InvitationList,
    onInviteButtonClick: ((ContactItemDataView) -> Unit)?,
) {
    // A new adapter is built on each call from a mutable copy of the invitations, so the list
    // shown always matches the latest data.
    val invitationListAdapter = ContactItemAdapter(
        items = data.invitations.toMutableList(),
        onInviteButtonClick = onInviteButtonClick,
    )

    recyclerView.apply {
        adapter = invitationListAdapter
        layoutManager = LinearLayoutManager(
            root.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        // Without this check each repeated setup would add another decoration and the vertical
        // gaps would grow with every call.
        if (itemDecorationCount == 0) addItemDecoration(
            VerticalMarginItemDecoration(
                context = root.context,
                marginRes = media.idn.referral.R.dimen.referral_space_12
            )
        )
    }
}

private fun ViewReferralContactSectionBinding.setupPermissionButton(onRequestPermissionClick: (() -> Unit)?) {
    // The listener is replaced on each call, and a null callback makes the click do nothing.
    requestPermission.requestPermissionButton.setOnClickListener { onRequestPermissionClick?.invoke() }
}
