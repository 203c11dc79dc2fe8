package media.idn.referral.presentation.progress

/** The progress page's invitation to enter a friend's code. */
interface SectionClaimCodeListener {
    fun onClaimCodeClick(code: String)
}
