package media.idn.profile.presentation.setting

/**
 * What the last state change was: the first settings, or a night mode choice.
 */
sealed class SettingsStateStatus {
    data object InitSettings : SettingsStateStatus()

    data object NightModeChanged : SettingsStateStatus()
}
