package media.idn.referral.presentation.detail.dataviews

import media.idn.core.base.IDataView

/** The progress page's contacts section: the permission request, or the contacts to invite. */
sealed class ContactDataView : IDataView {

    data class NoPermission(
        val isVisible: Boolean,
        val isError: Boolean,
    ) : ContactDataView()

    data class InvitationList(
        val isDisabled: Boolean = false,
        val contacts: List<Any>,
    ) : ContactDataView() {
        val invitations: List<ContactItemDataView> get() = contacts.filterIsInstance<ContactItemDataView>()
    }
}
