/*
 * Load state of the public profile's basic info, with its data once loaded.
 */
package media.idn.profile.presentation.profile.publicpage

data class BasicInfoViewState(
    val status: Status,
    val data: BasicInfoDataView? = null,
) {
    enum class Status {
        Loading,
        Success,
        Error
    }
}
