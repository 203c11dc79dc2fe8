package media.idn.referral.presentation.progress

/** The progress page's balance section, which can ask for the balance again. */
interface SectionAccountBalanceListener {
    fun onLoadAccountBalance()
}
