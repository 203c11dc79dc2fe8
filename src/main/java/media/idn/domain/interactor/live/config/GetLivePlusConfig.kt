/*
 * Reads the "live_plus" remote config, parses its build-type JSON once, and exposes the
 * placeholder price, quota and description as string Results. Because the properties are
 * initialized at construction, the fetch and parse run when the object is built. Any missing key
 * yields Error.
 */
package media.idn.domain.interactor.live.config

import com.google.gson.JsonParser
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.repository.appconfig.IAppConfigRepository

class GetLivePlusConfig(
    private val appConfigRepository: IAppConfigRepository
) {

    private val firstLazy = lazy {
        appConfigRepository.getRemoteConfig("live_plus")
    }

    private val configLazy = lazy {
        firstLazy.value.getData()?.configByBuildType?.let { config ->
            JsonParser.parseString(config).asJsonObject
        }
    }

    /**
     * The price is kept as text, not converted to a number.
     */
    val priceResult = configLazy.value
        ?.get("placeholder_price")
        ?.asString
        ?.let { Result.Success(it) } ?: Result.Error()

    val quotaResult = configLazy.value
        ?.get("placeholder_quota")
        ?.asString
        ?.let { Result.Success(it) } ?: Result.Error()

    val descriptionResult = configLazy.value
        ?.get("placeholder_description")
        ?.asString
        ?.let { Result.Success(it) } ?: Result.Error()

    companion object {
        private const val DEFAULT_INT = 0
    }
}
