/*
 * Tier state has no loading step: it is either loaded or failed.
 */
package media.idn.profile.presentation.profile.publicpage

data class ProfileTierViewState(
    val status: Status,
    val data: ProfileTierDataView? = null,
) {
    enum class Status {
        Success,
        Error
    }
}
