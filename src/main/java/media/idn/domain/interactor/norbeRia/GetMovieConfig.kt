/*
 * Keeps an app config repository as a public property and declares nothing else except an empty
 * companion object.
 */
package media.idn.domain.interactor.norbeRia

import media.idn.domain.repository.appconfig.IAppConfigRepository

class GetMovieConfig (
    val appConfigRepository: IAppConfigRepository
) {
    companion object

}
