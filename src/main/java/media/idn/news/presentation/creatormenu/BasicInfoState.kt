/*
 * Tracks the loading of basic info: idle, loading, then success or error.
 */
package media.idn.news.presentation.creatormenu

sealed class BasicInfoState : NewsCreatorStateStatus() {
    data object Idle : BasicInfoState()
    data object Loading : BasicInfoState()
    data object Success : BasicInfoState()
    data object Error : BasicInfoState()
}
