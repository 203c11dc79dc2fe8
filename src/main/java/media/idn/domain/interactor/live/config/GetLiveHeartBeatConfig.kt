/*
 * Reads the "heartbeat" remote config and parses its build-type JSON once at construction. It
 * exposes a Long limit, a list of Long intervals and a map of string lists as Results, each Error
 * when its key or the config is absent.
 */
package media.idn.domain.interactor.live.config

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.repository.appconfig.IAppConfigRepository

class GetLiveHeartBeatConfig(
    private val appConfigRepository: IAppConfigRepository
) {

    private val firstLazy = lazy {
        appConfigRepository.getRemoteConfig("heartbeat")
    }

    private val configLazy = lazy {
        firstLazy.value.getData()?.configByBuildType?.let { config ->
            JsonParser.parseString(config).asJsonObject
        }
    }

    val limitResult = configLazy.value
        ?.get("heartbeat_limit")
        ?.asLong
        ?.let { Result.Success(it) } ?: Result.Error()

    /**
     * Every array element is read as a Long, so [5, 10] becomes Success([5, 10]).
     */
    val intervalResult = configLazy.value
        ?.get("heartbeat_interval")
        ?.asJsonArray
        ?.map {
            it.asLong
        }
        ?.let { Result.Success(it) } ?: Result.Error()

    /**
     * Each entry's value is cast to a JSON array of strings, so {"a":["x","y"]} gives a → [x, y].
     */
    val typeResult = configLazy.value
        ?.get("heartbeat_type")
        ?.asJsonObject
        ?.asMap()
        ?.mapValues { entry ->
            (entry.value as JsonArray).toList().map { it.asString }
        }?.let {
            Result.Success(it)
        } ?: Result.Error()

    companion object {
        private const val DEFAULT_INT = 0
    }
}
