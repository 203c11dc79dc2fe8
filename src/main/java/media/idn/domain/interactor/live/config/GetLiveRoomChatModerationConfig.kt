/*
 * Reads the "live_room_chat_moderation" remote config, parses its build-type JSON once at
 * construction, and exposes a timeout in milliseconds plus an admin username and password as
 * Results. Each Result is Error when the config or its key is missing.
 */
package media.idn.domain.interactor.live.config

import com.google.gson.JsonParser
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository

class GetLiveRoomChatModerationConfig(
    private val accountRepository: IAccountRepository,
    private val appConfigRepository: IAppConfigRepository
) {

    private val firstLazy = lazy {
        appConfigRepository.getRemoteConfig("live_room_chat_moderation")
    }

    private val configLazy = lazy {
        firstLazy.value.getData()?.configByBuildType?.let { config ->
            JsonParser.parseString(config).asJsonObject
        }
    }

    /**
     * The timeout is read as a Long, so a JSON value of 30000 gives Success(30000L).
     */
    val timeoutResult = configLazy.value
        ?.get("timeout_millis")
        ?.asLong
        ?.let { Result.Success(it) } ?: Result.Error()

    val adminUsernameResult = configLazy.value
        ?.get("admin_username")
        ?.asString
        ?.let { Result.Success(it) } ?: Result.Error()

    /**
     * The password is read as plain text from the same parsed object as the username.
     */
    val adminPasswordResult = configLazy.value
        ?.get("admin_password")
        ?.asString
        ?.let { Result.Success(it) } ?: Result.Error()

    companion object {
        private const val DEFAULT_INT = 0
    }
}
