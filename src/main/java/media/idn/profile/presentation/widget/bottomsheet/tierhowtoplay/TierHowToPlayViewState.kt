/*
 * Bottom sheet state: load stage, plus how-to-play content, null until set.
 */
package media.idn.profile.presentation.widget.bottomsheet.tierhowtoplay

data class TierHowToPlayViewState(
    val stateStatus: TierHowToPlayStateStatus,
    val dataView: TierHowToPlayDataView? = null,
)
