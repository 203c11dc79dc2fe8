/*
 * Names the eight kinds of button that a detail screen can distinguish.
 */
package media.idn.norberia.presentation.detail

enum class NorbeRiaButtonType {
    BACK, GOLD, MENU, SHARE, SETTING, ADS, REWARD_ADS_CLAIM, SYNOPSIS
}
