package media.idn.profile.presentation.usertier

import media.idn.core.base.IDataView

/** A benefit a tier may unlock, and whether the tier shown has it. */
data class UserTierBenefitDataView(
    val id: String,
    val name: String,
    val image: String,
    val description: String,
    val previewImage: String?,
    val isSelected: Boolean,
    val isUnlocked: Boolean,
) : IDataView
