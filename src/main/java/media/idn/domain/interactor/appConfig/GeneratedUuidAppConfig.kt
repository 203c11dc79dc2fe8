package media.idn.domain.interactor.appConfig

import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.repository.appconfig.IAppConfigRepository

/**
 * The id generated once for this install, kept in the app config store.
 */
class GeneratedUuidAppConfig(
    private val repository: IAppConfigRepository,
    private val uuidGenerator: IUuidGenerator,
) {

    /**
     * The stored id; an EMPTY error while none has been stored, so the caller can make and save one.
     */
    fun getOrCreateDeviceUuid(): Result<String> = when (val result = repository.getGeneratedUuid()) {
        is Result.Success -> result.data?.let { Result.Success(it) } ?: Result.Error(ResultError.EMPTY)
        is Result.Error -> result
    }

    fun generateUuid(): String = uuidGenerator.generate()

    fun saveUuid(uuid: String) = repository.saveGeneratedUuid(uuid)
}
