/*
 * The two load stages of the tier how-to-play bottom sheet.
 */
package media.idn.profile.presentation.widget.bottomsheet.tierhowtoplay

enum class TierHowToPlayStateStatus {
    Load,
    Success
}
