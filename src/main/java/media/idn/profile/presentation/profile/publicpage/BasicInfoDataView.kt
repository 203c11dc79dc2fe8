package media.idn.profile.presentation.profile.publicpage

import media.idn.core.base.IDataView

/**
 * Who the public profile shows. uuid may be null when neither the response nor the link gave one.
 */
data class BasicInfoDataView(
    val uuid: String?,
    val description: String?,
    val avatar: String,
    val name: String?,
    val username: String,
    val gender: String,
) : IDataView
