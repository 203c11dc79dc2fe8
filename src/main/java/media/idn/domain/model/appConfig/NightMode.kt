package media.idn.domain.model.appConfig

/**
 * The app's dark-theme setting; stored by constant name, NIGHT_MODE_SYSTEM when none was chosen.
 */
enum class NightMode {
    NIGHT_MODE_NO,
    NIGHT_MODE_YES,
    NIGHT_MODE_SYSTEM
}
