/*
 * Drives the settings screen in an MVI loop: each intent goes through handleIntent, which either
 * updates SettingsViewState through setState or emits a one-shot SettingsEffect through
 * sendEffect. The initial state is built once from the support config before any intent runs.
 * Construction then dispatches GetNightMode to load the saved night mode. Night-mode reads and
 * writes run on the caller's thread, while clearing history, clearing search keywords and building
 * the quest URL run in viewModelScope on the IO dispatcher, so their effects are sent from there.
 */
package media.idn.profile.presentation.setting

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.domain.interactor.appConfig.GetSettingsSupportConfig
import media.idn.domain.interactor.quest.GetQuestConfig
import media.idn.domain.model.Result
import media.idn.domain.model.appConfig.AppRemoteConfig
import media.idn.domain.model.getData
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.repository.auth.IAuthRepository
import media.idn.domain.repository.search.ISearchRepository
import media.idn.profile.framework.mapper.SettingMapper

/**
 * settingsSupportConfig is a plain constructor parameter rather than a property, so it is read
 * only while the initial state is built.
 */
internal class SettingsViewModel internal constructor(
    private val accountRepository: IAccountRepository,
    private val authRepository: IAuthRepository,
    private val appConfigRepository: IAppConfigRepository,
    private val searchRepository: ISearchRepository,
    settingsSupportConfig: GetSettingsSupportConfig,
    private val questConfig: GetQuestConfig,
) : MviViewModel<SettingsIntent, SettingsViewState, SettingsEffect>(
    initialState = buildInitialState(settingsSupportConfig)
) {
    val liveData: MutableLiveData<Any> = MutableLiveData()

    /**
     * Runs after the base constructor has taken the initial state, so this overwrites nightMode
     * and sets status back to InitSettings.
     */
    init {
        handleIntent(intent = SettingsIntent.GetNightMode)
    }

    override fun handleIntent(intent: SettingsIntent) {
        // The base class sees every intent before the branch below acts on it.
        super.handleIntent(intent)
        when (intent) {
            is SettingsIntent.SetNightMode -> {
                // Persists first, then sets status to NightModeChanged so a user change can be
                // told apart from the InitSettings of the initial load.
                appConfigRepository.saveNightMode(value = intent.value)
                setState { state -> state.copy(status = SettingsStateStatus.NightModeChanged, nightMode = intent.value) }
            }

            SettingsIntent.GetNightMode -> {
                // Read synchronously, including when called from init during construction.
                val nightMode = appConfigRepository.getNightMode()
                setState { state -> state.copy(status = SettingsStateStatus.InitSettings, nightMode = nightMode.data) }
            }

            SettingsIntent.ClearHistory -> {
                // Only asks the screen for the confirmation sheet; nothing is cleared until
                // ConfirmClearHistory arrives.
                sendEffect(effect = SettingsEffect.OpenClearHistoryBottomSheet)
            }

            SettingsIntent.ConfirmClearHistory -> {
                viewModelScope.launch(context = IDNCoroutineDispatcher.ioDispatcher) {
                    // Success sends ClearHistorySuccess; Error forwards its message, which the
                    // effect allows to be null, into ClearHistoryError.
                    when (val result = accountRepository.clearHistory()) {
                        is Result.Success -> sendEffect(
                            effect = SettingsEffect.ClearHistorySuccess
                        )

                        is Result.Error -> sendEffect(
                            effect = SettingsEffect.ClearHistoryError(
                                message = result.message
                            )
                        )
                    }
                }
            }

            // Unlike history clearing, there is no confirmation step here, and the error effect
            // carries no message.
            SettingsIntent.ClearSearchKeyword -> viewModelScope.launch(context = IDNCoroutineDispatcher.ioDispatcher) {
                when (val result = searchRepository.clearKeywords()) {
                    is Result.Success -> {
                        sendEffect(effect = SettingsEffect.ClearSearchKeywordSuccess)
                    }

                    is Result.Error -> {
                        sendEffect(effect = SettingsEffect.ClearSearchKeywordError)
                    }
                }
            }

            SettingsIntent.ClickMyMission -> {
                // Example: a quest URL with no query becomes url?access_token=<token>, and one
                // that already has a query gains &access_token=<token>, because Uri.Builder
                // appends the parameter to the existing query.
                viewModelScope.launch(context = IDNCoroutineDispatcher.ioDispatcher) {
                    // The quest page is opened with the user's access token appended
                    val url = questConfig.getUrl()
                        ?.let { url ->
                            authRepository.getAuth().getData()
                                ?.token
                                ?.let { token ->
                                    Uri.parse(url)
                                        .buildUpon()
                                        .appendQueryParameter(
                                            "access_token",
                                            token
                                        )
                                        .build()
                                        .toString()
                                }
                        }
                    // If the quest URL is missing or the stored auth yields no token, url is null
                    // and no effect is sent, so the tap does nothing.
                    url?.let { url ->
                        sendEffect(effect = SettingsEffect.OpenUrl(url = url))
                    }
                }
            }

            is SettingsIntent.Idle -> Unit
        }
    }

    companion object {
        /**
         * Called while the constructor's arguments are evaluated, before the instance exists, so
         * it lives in the companion and reads only from config; the account lookup is synchronous.
         */
        private fun buildInitialState(config: GetSettingsSupportConfig): SettingsViewState {
            // A missing JSON config or a missing "talk-to-us" key leaves talkToUs null.
            val talkToUs = config.jsonConfig
                ?.get("talk-to-us")
                ?.asJsonObject

            val account = config.accountRepository.getAccount().getData()

            // Talk-to-us stays enabled when no remote config is present
            val isTalkToUsEnable = talkToUs?.let {
                // When the object exists, the version code and the current account decide the
                // flag, with true passed as the default.
                AppRemoteConfig.isConfigEnabled(
                    jsonObject = talkToUs,
                    versionNumber = config.versionProvider
                        .versionCode,
                    account = account,
                    defaultValue = true
                )
            } ?: true

            // Each contact entry is fetched by key with an optional title and a built-in fallback
            // value, and SettingMapper converts the result into the view-state form.
            val whatsApp = SettingMapper.map(
                config.getSetting(
                    key = "whatsapp",
                    title = null,
                    defaultValue = "6280000000000"
                )
            )

            val privacyPolicy = SettingMapper.map(
                config.getSetting(
                    key = "policy",
                    title = null,
                    defaultValue = "https://www.company.example/kebijakan-privasi"
                )
            )

            val email = SettingMapper.map(
                config.getSetting(
                    key = "email",
                    title = null,
                    defaultValue = "support@company.example"
                )
            )

            val contactIdn = SettingMapper.map(
                config.getSetting(
                    key = "contact-idn",
                    title = "PT. Example Corp",
                    defaultValue = "https://www.company.example/kebijakan-privasi",
                )
            )

            // Unlike the others, this fallback value carries HTML anchor markup rather than a bare
            // value.
            val contactGov = SettingMapper.map(
                config.getSetting(
                    key = "contact-gov",
                    title = "Direktorat Jenderal Perlindungan Konsumen dan Tertib Niaga Kementerian Perdagangan Republik Indonesia",
                    defaultValue = "Whatsapp Ditjen PKTN: <a href='https://wa.me/+6285311111010'>0853 1111 1010</a>",
                )
            )

            // nightMode is not set here; the GetNightMode intent dispatched from init fills it in.
            return SettingsViewState(
                status = SettingsStateStatus.InitSettings,
                isTalkToUsEnabled = isTalkToUsEnable,
                whatsApp = whatsApp,
                privacyPolicy = privacyPolicy,
                email = email,
                contactIdn = contactIdn,
                contactGov = contactGov,
            )
        }
    }
}
