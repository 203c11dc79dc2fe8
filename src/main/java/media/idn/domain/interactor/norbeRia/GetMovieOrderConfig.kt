/*
 * Keeps a private app config repository and defines an order option enum, with no operations of
 * its own.
 */
package media.idn.domain.interactor.norbeRia

import media.idn.domain.repository.appconfig.IAppConfigRepository

class GetMovieOrderConfig (
    private val appConfigRepository: IAppConfigRepository
) {
    companion object {}

    /**
     * Each entry carries its name in lowercase as its value; for example, SERIES maps to "series".
     */
    enum class OrderOption(val value: String) {
        SERIES("series"),
        EPISODE("episode");

        companion object
    }

}
