/*
 * Reads the "chatroom" remote config and parses its build-type JSON at construction. It exposes
 * top-level user colors and a hint, IRC connection settings nested under "platform", and per-role
 * message-of-the-day and throttle values nested under "audience" and "streamer". Each value is
 * wrapped as a Result that becomes Error when the config, its parent object or the key is missing.
 */
package media.idn.domain.interactor.live.config

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository

class GetLiveRoomChatConfig(
    private val accountRepository: IAccountRepository,
    private val appConfigRepository: IAppConfigRepository
) {

    private val firstLazy = lazy {
        appConfigRepository.getRemoteConfig("chatroom")
    }

    private val configLazy = lazy {
        firstLazy.value.getData()?.configByBuildType?.let { config ->
            JsonParser.parseString(config).asJsonObject
        }
    }

    /**
     * Each array element is read as a string, so ["a","b"] gives Success([a, b]) and an empty
     * array gives Success of an empty list.
     */
    val userColorsResult = configLazy.value
        ?.getAsJsonArray("user_colors")
        ?.map { tree -> tree.asString }
        ?.let { Result.Success(it) } ?: Result.Error()

    val ircUrlResult = configLazy.value
        ?.get("platform")
        ?.asJsonObject
        ?.get("irc_url")
        ?.asString
        ?.let { Result.Success(it) } ?: Result.Error()

    /**
     * The port is read from the same "platform" object as the URL, so both are missing together if
     * that object is absent.
     */
    val ircPortResult = configLazy.value
        ?.get("platform")
        ?.asJsonObject
        ?.get("irc_port")
        ?.asInt
        ?.let { Result.Success(it) } ?: Result.Error()

    val audienceMotdResult = configLazy.value
        ?.get("audience")
        ?.asJsonObject
        ?.get("motd")
        ?.asString
        ?.let { Result.Success(it) } ?: Result.Error()

    /**
     * Audiences get a send throttle in milliseconds, while streamers get a read throttle.
     */
    val sendThrottleResult = configLazy.value
        ?.get("audience")
        ?.asJsonObject
        ?.get("send_chat_throttle_millis")
        ?.asLong
        ?.let { Result.Success(it) } ?: Result.Error()

    val hintResult = configLazy.value
        ?.get("hint")
        ?.asString
        ?.let { Result.Success(it) } ?: Result.Error()

    val streamerMotdResult = configLazy.value
        ?.get("streamer")
        ?.asJsonObject
        ?.get("motd")
        ?.asString
        ?.let { Result.Success(it) } ?: Result.Error()

    val readThrottleResult = configLazy.value
        ?.get("streamer")
        ?.asJsonObject
        ?.get("read_chat_throttle_millis")
        ?.asLong
        ?.let { Result.Success(it) } ?: Result.Error()

    /**
     * Returns the parsed object shared by every property above, or null when there was no
     * build-type string, so callers can read keys that are not exposed here.
     */
    fun getConfigObject(): JsonObject? {
        return configLazy.value
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
