/*
 * Maps each MainIntent to a MainEffect. For the four tab destinations it also moves the state's
 * screen before the effect goes out, so anything reading currentState while handling the effect
 * sees the new page. Start-up checks, permissions, login, create and back pass straight through as
 * effects without touching state, and ChangeHomeMenu only changes state. MainActivity sends
 * intents through makeIntent and reads currentState and model directly.
 */
package com.alnonia.alnonia.presentation.main

import com.alnonia.alnonia.framework.interactor.MainInteractor
import media.idn.core.base.MviViewModel

/**
 * Turns the main screen's intents into state changes and one-off effects. [model] carries the use
 * cases and configs the effect handler reads.
 */
class MainViewModel(
    val model: MainInteractor
) : MviViewModel<MainIntent, MainState, MainEffect>(MainState()) {

    /**
     * Set once the create-content highlight was shown, so it is not shown twice while this view
     * model lives.
     */
    var is_on_boarding_shown = false

    /**
     * The public entry for the activity and its callbacks; it forwards to handleIntent.
     */
    fun makeIntent(intent: MainIntent) = handleIntent(intent)

    override fun handleIntent(intent: MainIntent) {
        // The when is exhaustive over the sealed MainIntent, so a new intent does not compile
        // until it is handled here.
        when (intent) {
            MainIntent.Idle -> Unit
            MainIntent.Initiate.OnBoarding -> sendEffect(MainEffect.CheckIfNeeded.OnBoarding)
            MainIntent.Initiate.ForceLogout -> sendEffect(MainEffect.CheckIfNeeded.ForceLogout)
            MainIntent.Initiate.InAppUpdate -> sendEffect(MainEffect.CheckIfNeeded.InAppUpdate)
            MainIntent.RequestPermission.Notification -> sendEffect(MainEffect.ShowDialogPermission.Notification)
            MainIntent.RequestPermission.Geofence -> sendEffect(MainEffect.ShowDialogPermission.Geofence)
            MainIntent.Navigation.Home -> {
                // The state is set before the effect, so the effect's handler already sees Home as
                // the current screen.
                setState { copy(screen = MainScreen.Home) }
                sendEffect(MainEffect.Navigate.ToHome)
            }
            MainIntent.Navigation.Explore -> {
                setState { copy(screen = MainScreen.Explore) }
                sendEffect(MainEffect.Navigate.ToExplore)
            }
            MainIntent.Navigation.Notification -> {
                setState { copy(screen = MainScreen.Notification) }
                sendEffect(MainEffect.Navigate.ToNotification)
            }
            MainIntent.Navigation.Profile -> {
                setState { copy(screen = MainScreen.Profile) }
                sendEffect(MainEffect.Navigate.ToProfile)
            }
            // Login, create and back leave the screen state as it is; only the effect goes out.
            MainIntent.Navigation.Login -> sendEffect(MainEffect.Navigate.ToLogin)
            MainIntent.Navigation.CreateLiveStream -> sendEffect(MainEffect.Navigate.ToCreateLiveStream)
            is MainIntent.Navigation.CreateNews -> sendEffect(MainEffect.Navigate.ToCreateNewsWebview(intent.url))
            MainIntent.Navigation.GoBack -> sendEffect(MainEffect.Navigate.GoBack)
            is MainIntent.ChangeHomeMenu -> setState { MainCallbackAdapter(intent, 1).invoke(this) as MainState }
        }
    }
}
