/*
 * Load status of the tier page notice, with its content, which is null by default.
 */
package media.idn.profile.presentation.usertier

data class AnnounceViewState(
    val status: Status,
    val data: UserTierAnnounceDataView? = null,
) {
    sealed class Status {
        data object Loading : Status()
        data object Success : Status()
        data object Error : Status()
    }
}
