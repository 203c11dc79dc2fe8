package media.idn.domain.interactor.norbeRia

import media.idn.domain.repository.appconfig.IAppConfigRepository

class GetMovieConfig (
    private val appConfigRepository: IAppConfigRepository
) {
    companion object

}
