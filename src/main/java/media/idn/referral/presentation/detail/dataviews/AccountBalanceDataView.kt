package media.idn.referral.presentation.detail.dataviews

import media.idn.core.base.IDataView

/**
 * The user's points and gold as the progress page's balance section shows them; while loading
 * the section shows its shimmer, and on an error its reload button.
 */
data class AccountBalanceDataView(
    val point: Int = 0,
    val gold: Int = 0,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
) : IDataView {

    companion object {
        fun loading() = AccountBalanceDataView(isLoading = true)

        /** No balance could be read: the section offers to load it again. */
        fun empty() = AccountBalanceDataView(isError = true)
    }
}
