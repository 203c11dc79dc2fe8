package media.idn.shortmovie.presentation.home

/**
 * Where the short-movie home's loading stands: the first page or a further page loading or
 * loaded, the sections alone reloaded, or the sections to show again.
 */
sealed class NorbeRiaHomeStatus {
    data object Loading : NorbeRiaHomeStatus()

    data object LoadingPagination : NorbeRiaHomeStatus()

    data object SuccessLoad : NorbeRiaHomeStatus()

    data object SuccessLoadPagination : NorbeRiaHomeStatus()

    data object LoadSection : NorbeRiaHomeStatus()

    data object Reload : NorbeRiaHomeStatus()
}
