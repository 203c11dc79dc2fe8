/*
 * Binds a contact row. Only the name is shown, and the invite button passes the same contact to
 * the caller's callback, if one is given.
 */
package media.idn.referral.presentation.detail.views.contact

import media.idn.referral.databinding.ViewReferralContactItemBinding
import media.idn.referral.presentation.detail.dataviews.ContactItemDataView

/** A phone contact with the button that invites it. */
internal fun ViewReferralContactItemBinding.bindContactItem(
    data: ContactItemDataView,
    onInviteButtonClick: ((ContactItemDataView) -> Unit)?,
) {
    name.text = data.name
    // A null callback leaves the button without effect.
    inviteButton.setOnClickListener { onInviteButtonClick?.invoke(data) }
}
