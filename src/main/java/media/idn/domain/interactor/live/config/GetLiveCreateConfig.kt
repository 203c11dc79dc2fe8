/*
 * Reads the "live_create" remote config, parses its build-type JSON string once, and exposes the
 * default title, speed-test URL and minimum speed as Results. A result is Error when the config,
 * its build-type string or that key is missing.
 */
package media.idn.domain.interactor.live.config

import com.google.gson.JsonParser
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.repository.appconfig.IAppConfigRepository

class GetLiveCreateConfig(
    private val appConfigRepository: IAppConfigRepository
) {

    private val firstLazy = lazy {
        appConfigRepository.getRemoteConfig("live_create")
    }

    private val configLazy = lazy {
        firstLazy.value.getData()?.configByBuildType?.let { config ->
            JsonParser.parseString(config).asJsonObject
        }
    }

    /**
     * These initializers run at construction and force both lazies, so the remote config is
     * fetched and parsed when the object is created.
     */
    val titleResult = configLazy.value
        ?.get("default_title")
        ?.asString
        ?.let { Result.Success(it) } ?: Result.Error()

    val speedTestUrlResult = configLazy.value
        ?.get("url_speedtest")
        ?.asString
        ?.let { Result.Success(it) } ?: Result.Error()

    val minSpeedResult = configLazy.value
        ?.get("minimum_internet_speed")
        ?.asInt
        ?.let { Result.Success(it) } ?: Result.Error()

    companion object {
        private const val DEFAULT_INT = 0
    }
}
