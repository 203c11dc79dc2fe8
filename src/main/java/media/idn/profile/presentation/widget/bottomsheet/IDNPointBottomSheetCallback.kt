package media.idn.profile.presentation.widget.bottomsheet

/**
 * What the points sheet's dashboard page does when the session turned out revoked: the sheet's
 * revoked action, for the redeem (0) and the history (1) page alike.
 */
class IDNPointBottomSheetCallback(
    private val sheet: IDNPointBottomSheet,
    private val variant: Int,
) : () -> Unit {

    override fun invoke() = sheet.onTokenRevoked()
}
