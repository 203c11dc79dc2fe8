package media.idn.live.presentation.create.permission

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.withContext
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.invoke
import media.idn.domain.model.Result
import media.idn.domain.model.account.Account

/**
 * The camera and microphone permission screen that comes before creating a live. It needs a
 * signed-in account allowed to go live; the next button opens once both permissions are granted
 * and the terms are read.
 */
class LiveCreatePermissionViewModel(
    private val getAccount: GetAccount,
) : MviViewModel<LiveCreatePermissionIntent, LiveCreatePermissionViewState, LiveCreatePermissionEffect>(
    LiveCreatePermissionViewState()
) {

    init {
        handleIntent(LiveCreatePermissionIntent.CheckStreamerRole)
    }

    private var lastIntent: LiveCreatePermissionIntent? = null

    /** Runs the last intent again, after an error sheet's retry. */
    fun retry() {
        lastIntent?.let { handleIntent(it) }
    }

    /** Lets the screen fold a permission result into the state. */
    fun setState(reducer: LiveCreatePermissionViewState.() -> LiveCreatePermissionViewState) {
        super.setState { reducer() }
    }

    /** The next button opens only with both permissions granted and the terms read. */
    fun validatePermissions() {
        val state = currentState
        sendEffect(
            LiveCreatePermissionEffect.EnableButtonNext(
                state.isCameraGranted && state.isAudioGranted && state.hasReadTerms
            )
        )
    }

    override fun handleIntent(intent: LiveCreatePermissionIntent) {
        super.handleIntent(intent)
        when (intent) {
            LiveCreatePermissionIntent.CheckStreamerRole -> {
                lastIntent = intent
                checkStreamerRole()
            }
            LiveCreatePermissionIntent.RequestPermissionCamera ->
                sendEffect(LiveCreatePermissionEffect.RequestCameraPermission)
            LiveCreatePermissionIntent.RequestPermissionAudioRecord ->
                sendEffect(LiveCreatePermissionEffect.RequestAudioRecordPermission)
            is LiveCreatePermissionIntent.HasReadTermsCondition -> {
                super.setState { copy(hasReadTerms = intent.hasReadTnC) }
                validatePermissions()
            }
            LiveCreatePermissionIntent.OpenGuidelineUrl ->
                sendEffect(LiveCreatePermissionEffect.OpenGuidelineUrl(GUIDELINE_URL))
            LiveCreatePermissionIntent.OpenTalkToUs -> {
                lastIntent = LiveCreatePermissionIntent.CheckStreamerRole
                currentState.account?.let { sendEffect(LiveCreatePermissionEffect.OpenTalkToUs(it)) }
            }
            LiveCreatePermissionIntent.OpenCreateLiveStreamPage -> {
                val state = currentState
                if (state.isCameraGranted && state.isAudioGranted && state.hasReadTerms) {
                    sendEffect(LiveCreatePermissionEffect.OpenCreateLiveStreamPage)
                }
            }
            LiveCreatePermissionIntent.Exit -> sendEffect(LiveCreatePermissionEffect.Exit)
        }
    }

    private fun checkStreamerRole() {
        // A signed-out user signs in first; the sign-in result comes back as CheckStreamerRole.
        if (getAccount() == null) {
            sendEffect(LiveCreatePermissionEffect.OpenAuth)
            return
        }
        super.setState { copy(status = LiveCreatePermissionViewState.Status.Loading) }
        launchJob(viewModelScope) {
            // The stored account may predate a new live permission, so the profile is read again.
            when (val result = withContext(IDNCoroutineDispatcher.ioDispatcher) { getAccount.repository.getMyProfile() }) {
                is Result.Success -> {
                    val account = result.data
                    super.setState {
                        copy(status = LiveCreatePermissionViewState.Status.Idle, account = account)
                    }
                    val hasAccess = account.hasPermission(Account.PERMISSION_LIVE_CREATE)
                    sendEffect(LiveCreatePermissionEffect.ShowHasAccessLivePermission(hasAccess))
                    if (hasAccess) {
                        sendEffect(LiveCreatePermissionEffect.CheckCameraPermission)
                        sendEffect(LiveCreatePermissionEffect.CheckAudioPermission)
                    }
                }
                is Result.Error -> {
                    super.setState { copy(status = LiveCreatePermissionViewState.Status.Idle) }
                    sendEffect(LiveCreatePermissionEffect.Error(result.type))
                }
            }
        }
    }

    companion object {
        const val GUIDELINE_URL = "https://www.streaming.example/legal/community-guideline"
    }
}
