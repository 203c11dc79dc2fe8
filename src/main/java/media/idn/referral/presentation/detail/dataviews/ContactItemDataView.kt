package media.idn.referral.presentation.detail.dataviews

import media.idn.core.base.IDataView

/** A phone contact to invite: its name and number in international form. */
data class ContactItemDataView(
    val name: String,
    val number: String,
) : IDataView
