package media.idn.domain.interactor.live.config

import media.idn.domain.model.Result
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository

/**
 * Class to get config for live room love letter.
 *
 * @property accountRepository Repository for account
 * @property appConfigRepository Repository for app config
 */
class GetLoveLetterConfig(
    private val accountRepository: IAccountRepository,
    private val appConfigRepository: IAppConfigRepository
) {

    /**
     * Get [Result] of live room love letter template config.
     */
    val letterTemplate by lazy {
        // Each letter property fetches its own key once, on first access, and keeps that value for
        // the life of this instance.
        getRemoteConfig(TEMPLATE_LETTER_KEY)
    }

    /**
     * Get [Result] of live room love letter sender config.
     */
    val letterSender by lazy {
        getRemoteConfig(SENDER_LETTER_KEY)
    }

    /**
     * Get [Result] of live room love letter recipient config.
     */
    val letterRecipient by lazy {
        getRemoteConfig(RECIPIENT_LETTER_KEY)
    }

    /**
     * Get [Result] of live room love letter background config.
     */
    val letterBackground by lazy {
        getRemoteConfig(BACKGROUND_LETTER_KEY)
    }

    /**
     * Get [Result] of live room love letter sticker config.
     */
    val letterStickers by lazy {
        getRemoteConfig(STICKERS_LETTER_KEY)
    }

    /**
     * Get [Result] of live room love letter message config.
     */
    val letterMessage by lazy {
        getRemoteConfig(MESSAGE_LETTER_KEY)
    }

    /**
     * Get [Result] of live room love letter limit config.
     */
    val letterLimit by lazy {
        // The limit comes back as raw text like the others; any number conversion is left to the
        // caller.
        getRemoteConfig(LIMIT_LETTER_KEY)
    }

    /**
     * Always returns Result.Success, even when the key has no config for this build, so the
     * wrapped String may be null. No JSON parsing happens here.
     */
    private fun getRemoteConfig(key: String) = Result.Success(
        appConfigRepository.getAppRemoteConfig(key).data.configByBuildType
    )

    private companion object {
        private const val TEMPLATE_LETTER_KEY = "live_room_love_letter_template"
        private const val SENDER_LETTER_KEY = "live_room_love_letter_sender"
        private const val RECIPIENT_LETTER_KEY = "live_room_love_letter_recipient"
        private const val BACKGROUND_LETTER_KEY = "live_room_love_letter_background"
        private const val STICKERS_LETTER_KEY = "live_room_love_letter_stickers"
        private const val MESSAGE_LETTER_KEY = "live_room_love_letter_message"
        private const val LIMIT_LETTER_KEY = "live_room_love_letter_limit"
    }
}
