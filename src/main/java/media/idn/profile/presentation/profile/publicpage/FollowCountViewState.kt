/*
 * Load state of the follow counts; data stays null until they load.
 */
package media.idn.profile.presentation.profile.publicpage

data class FollowCountViewState(
    val status: Status,
    val data: FollowCountDataView? = null,
) {
    enum class Status {
        Loading,
        Success,
        Error
    }
}
