package media.idn.referral.presentation.detail.dataviews

import media.idn.core.base.IDataView

/**
 * The progress page's invitation to enter a friend's code; it shows only while the section is
 * visible and the user may still claim a code (not hidden).
 */
data class ClaimCodeDataView(
    val isHidden: Boolean = false,
    val isVisible: Boolean = true,
) : IDataView {

    val isShown: Boolean get() = isVisible && !isHidden
}
