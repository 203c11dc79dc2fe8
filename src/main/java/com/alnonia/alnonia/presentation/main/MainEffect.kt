/*
 * Defines the closed set of one-off effects emitted for the main screen, grouped into navigation
 * targets, checks to run if needed, and permission dialogs; the sealed nesting lets a when over
 * MainEffect or one subgroup be exhaustive. Only ToCreateNewsWebview carries data, the url.
 */
package com.alnonia.alnonia.presentation.main

import media.idn.core.base.IEffect

sealed interface MainEffect : IEffect {

    sealed interface Navigate : MainEffect {
        data object ToHome : Navigate
        data object ToProfile : Navigate
        data object ToExplore : Navigate
        data object ToNotification : Navigate
        data object ToCreateLiveStream : Navigate

        data class ToCreateNewsWebview(
            val url: String
        ) : Navigate

        data object ToLogin : Navigate
        data object GoBack : Navigate
    }

    sealed interface CheckIfNeeded : MainEffect {
        data object InAppUpdate : CheckIfNeeded
        data object ForceLogout : CheckIfNeeded
        data object OnBoarding : CheckIfNeeded
    }

    sealed interface ShowDialogPermission : MainEffect {
        data object Geofence : ShowDialogPermission
        data object Notification : ShowDialogPermission
    }
}
