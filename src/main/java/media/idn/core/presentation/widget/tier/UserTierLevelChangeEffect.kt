/*
 * The only effect a tier level-change screen can receive: an error.
 */
package media.idn.core.presentation.widget.tier

import media.idn.core.base.IEffect

sealed class UserTierLevelChangeEffect : IEffect {
    data object Error : UserTierLevelChangeEffect()
}
