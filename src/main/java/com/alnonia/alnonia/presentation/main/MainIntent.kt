package com.alnonia.alnonia.presentation.main

import media.idn.core.base.IIntent
import media.idn.navigation.HomeMenu

sealed interface MainIntent : IIntent {

    /** Nothing to do; clears a pending step. */
    data object Idle : MainIntent

    /** The start-up checks, run one after another. */
    sealed interface Initiate : MainIntent {
        data object OnBoarding : Initiate
        data object ForceLogout : Initiate
        data object InAppUpdate : Initiate
    }

    /** The permissions asked for at start, notification first, then geofence. */
    sealed interface RequestPermission : MainIntent {
        data object Notification : RequestPermission
        data object Geofence : RequestPermission
    }

    sealed interface Navigation : MainIntent {
        data object Home : Navigation
        data object Explore : Navigation
        data object Notification : Navigation
        data object Profile : Navigation
        data object Login : Navigation
        data object CreateLiveStream : Navigation
        data class CreateNews(val url: String) : Navigation
        data object GoBack : Navigation
    }

    /** The home page's top menu changed to [menu]. */
    data class ChangeHomeMenu(val menu: HomeMenu?) : MainIntent
}
