/*
 * Drives the create-live form. Screen intents update one view state (permissions, categories,
 * cover file, topic, date, live type and channel), and the results come back as one-shot effects.
 * Loading categories and looking for a still-running room both start at construction on the IO
 * dispatcher. A submit goes through submit, which validates and may stop at a confirmation, a
 * preview or a speed warning; the follow-up intents re-enter submit or call create directly, and
 * create alone posts the room. retryIntent and the two pending fields carry a submit across those
 * steps.
 */
package media.idn.live.presentation.create

import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.viewModelScope
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.live.LiveCardDataView
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.invoke
import media.idn.domain.interactor.live.config.GetLiveCreateConfig
import media.idn.domain.interactor.live.config.GetLiveSchedulingConfig
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.account.Account
import media.idn.domain.model.getData
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.domain.model.live.LiveType
import media.idn.domain.repository.live.ILiveRepository
import media.idn.domain.repository.live.ILiveStreamingRepository
import media.idn.domain.repository.live.ILiveRoomRepository
import media.idn.live.eventTracker.LiveCreateTracker
import media.idn.live.presentation.categories.LiveCategoryDataView

/**
 * The create-live form. Going live needs a title, a cover and a topic; a scheduled live also a
 * time at least the configured interval ahead. An IDN Live Plus live is shown as a card preview
 * first, and a live through OBS needs the encoder connected. A live of the streamer's that is
 * still running (it ended with an error) is offered again before a new one is made.
 */
class LiveCreateViewModel(
    private val getAccount: GetAccount,
    private val liveRepository: ILiveRepository,
    private val liveStreamingRepository: ILiveStreamingRepository,
    private val liveRoomRepository: ILiveRoomRepository,
    private val getLiveCreateConfig: GetLiveCreateConfig,
    private val getLiveSchedulingConfig: GetLiveSchedulingConfig,
    private val context: Context,
) : MviViewModel<LiveCreateIntent, LiveCreateViewState, LiveCreateEffect>(
    LiveCreateViewState(status = LiveCreateViewState.Status.Idle)
) {

    /** The intent a retry runs again. */
    private var retryIntent: LiveCreateIntent? = null

    /** The title of the create that waits for the resume-or-new answer. */
    private var pendingTitle: String? = null

    /** The speed-test file of the create that waits for the resume-or-new answer. */
    private var pendingSpeedTestFile: File? = null

    /**
     * Reads the account once, synchronously. With no account, every permission flag and scheduling
     * stay false, and the running-room lookup is skipped because it needs a username.
     */
    init {
        val account = getAccount()
        setState {
            copy(
                hasObsPermission = account?.hasPermission(Account.PERMISSION_LIVE_OBS) == true,
                hasLivePlusPermission = account?.hasPermission(Account.PERMISSION_LIVE_CREATE_PLUS) == true,
                isSchedulingEnabled = isSchedulingEnabled(account),
                schedulingConfig = LiveCreateDataView.SchedulingConfig(
                    enabled = isSchedulingEnabled(account),
                    startInterval = getLiveSchedulingConfig.startInterval ?: DEFAULT_START_INTERVAL,
                    startMinTime = getLiveSchedulingConfig.startMinTime,
                ),
                titleHint = getLiveCreateConfig.titleResult.getData(),
            )
        }
        IDNFirebaseAnalytics.trackEvent(LiveCreateTracker.ViewLiveForm)
        loadCategories()
        account?.username?.let { loadInterruptedLive(it) }
    }

    /**
     * Both the account permission and the remote scheduling switch for that account must hold. The
     * same answer fills isSchedulingEnabled and schedulingConfig.enabled.
     */
    private fun isSchedulingEnabled(account: Account?): Boolean =
        account?.hasPermission(Account.PERMISSION_LIVE_SCHEDULE) == true &&
            getLiveSchedulingConfig.isEnabled(account)

    /**
     * Does nothing before the first submit, since only the three submit intents set retryIntent.
     */
    fun retry() {
        retryIntent?.let { handleIntent(it) }
    }

    private fun loadCategories() {
        // Takes only the first emission of the categories flow. On failure, categories stay null,
        // so topic names cannot be resolved and preview cards get an empty category.
        launchJob(viewModelScope) {
            val result = withContext(IDNCoroutineDispatcher.ioDispatcher) {
                liveRepository.categories(false).first()
            }
            result.getData()?.let { categories ->
                setState {
                    copy(categories = categories.map { LiveCategoryDataView(it.slug, it.name) })
                }
            }
        }
    }

    /** A live of this streamer's that is still running is one that ended with an error. */
    private fun loadInterruptedLive(username: String) {
        launchJob(viewModelScope) {
            val result = withContext(IDNCoroutineDispatcher.ioDispatcher) {
                // Only the first emission is checked. The first room with status LIVE is taken as
                // the interrupted one; an error or no match writes null, which lets submit go
                // straight on.
                liveRoomRepository.liveRooms(1, "trending", username).first()
            }
            val running = result.getData()?.firstOrNull { it.status == LiveRoomStatus.LIVE }
            setState { copy(lastErrorStreamSlug = running?.slug) }
        }
    }

    override fun handleIntent(intent: LiveCreateIntent) {
        super.handleIntent(intent)
        when (intent) {
            LiveCreateIntent.CloseActivity -> sendEffect(LiveCreateEffect.CloseActivity)
            LiveCreateIntent.OpenImagePicker -> sendEffect(LiveCreateEffect.OpenImagePicker)
            LiveCreateIntent.OpenTopicBottomSheet ->
                sendEffect(LiveCreateEffect.OpenTopicBottomSheet(currentState.selectedCategorySlug))
            LiveCreateIntent.OpenScheduleBottomSheet -> sendEffect(LiveCreateEffect.OpenScheduleBottomSheet)
            LiveCreateIntent.OpenGuidelineUrl -> sendEffect(LiveCreateEffect.OpenGuidelineUrl(GUIDELINE_URL))
            LiveCreateIntent.ClickLiveTypeOption -> sendEffect(LiveCreateEffect.OpenLiveTypeBottomSheet)
            // No effect when there is no signed-in account.
            LiveCreateIntent.OpenTalkToUs -> getAccount()?.let { sendEffect(LiveCreateEffect.OpenTalkToUs(it)) }
            LiveCreateIntent.ShowQuadenexDialog -> sendEffect(LiveCreateEffect.NotifyQuadenexConfirmation)
            LiveCreateIntent.OpenQuadenexRoom -> openInterruptedLive()
            is LiveCreateIntent.ContinueQuadenex -> openInterruptedLive()
            LiveCreateIntent.SkipQuadenex -> endInterruptedLive()
            is LiveCreateIntent.SelectTopic -> {
                setState { copy(selectedCategorySlug = intent.selectedCategorySlug) }
                // The name is looked up in the loaded categories. If they have not loaded or the
                // slug is unknown, the slug is still stored but no TopicSelected effect is sent.
                val name = currentState.categories
                    ?.firstOrNull { it.slug == intent.selectedCategorySlug }?.title
                name?.let { sendEffect(LiveCreateEffect.TopicSelected(it)) }
            }
            is LiveCreateIntent.DatePicked -> {
                // Compares the milliseconds until the picked time with the interval. With the
                // default 3,600,000 (one hour), a time 30 minutes ahead gives 1,800,000 <
                // 3,600,000 and is rejected. Picking now skips the check.
                val tooEarly = !intent.isNow &&
                    intent.selectedDate.time - System.currentTimeMillis() <
                    (currentState.schedulingConfig?.startInterval ?: DEFAULT_START_INTERVAL)
                if (tooEarly) {
                    // The toast shows the configured minimum-time text, or the picked display text
                    // when none is configured; the earlier date stays in state.
                    sendEffect(
                        LiveCreateEffect.ShowErrorToast(
                            currentState.schedulingConfig?.startMinTime ?: intent.displayDate
                        )
                    )
                    return
                }
                // Null here means go live immediately, which submit and create read as not
                // scheduled.
                setState { copy(selectedDate = if (intent.isNow) null else intent.selectedDate) }
                sendEffect(LiveCreateEffect.DatePicked(intent.displayDate, intent.isNow))
            }
            is LiveCreateIntent.SelectedLiveType -> setState {
                copy(livePlus = intent.livePlus, liveType = intent.liveType)
            }
            is LiveCreateIntent.CoverImagePicked -> pickCover(intent.uriContent)
            is LiveCreateIntent.ObsStatusChanged -> {
                // The OBS widget reports its status on every redraw; only a change is news.
                if (currentState.obsConnected == intent.isConnected) return
                setState { copy(obsConnected = intent.isConnected) }
                sendEffect(LiveCreateEffect.ObsStatusChanged)
            }
            is LiveCreateIntent.ChangeLivestreamType -> setState { copy(liveChannel = intent.liveChannel) }
            is LiveCreateIntent.OnCreateLiveButtonClicked -> {
                // Stored before submitting so retry repeats this same step.
                retryIntent = intent
                submit(intent.title, intent.speedTestfile, withPreview = true)
            }
            is LiveCreateIntent.OnConfirmPreviewClicked -> {
                retryIntent = intent
                // Same checks as the button, but the Plus preview is skipped because the user has
                // just confirmed it.
                submit(intent.title, intent.speedTestfile, withPreview = false)
            }
            is LiveCreateIntent.OnConfirmSlowInternetClicked -> {
                retryIntent = intent
                // Goes straight to create once the slow-speed warning is accepted, so the form
                // checks and the running-room prompt are not run again. create still stops if no
                // cover is set.
                create(intent.title?.takeIf { it.isNotBlank() } ?: currentState.titleHint.orEmpty())
            }
        }
    }

    /**
     * A file Uri is used in place; a content Uri is copied into the cache. The cache name
     * alternates so a copy never overwrites the file the state already holds: the first pick
     * writes live_cover_upload.jpg, the next 1_live_cover_upload.jpg, the third the first name
     * again. A null resolver stream throws at !!, and runCatching turns that into null.
     */
    private fun pickCover(uri: Uri?) {
        val file = when (uri?.scheme) {
            "file" -> uri.toFile()
            // The cropper's output, served by the app's provider: its bytes go to a cache file.
            "content" -> runCatching {
                (File(context.cacheDir, COVER_FILE).takeIf { it != currentState.selectedFileCover }
                    ?: File(context.cacheDir, "1_$COVER_FILE")).also { file ->
                    context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                }
            }.getOrNull()
            else -> null
        }
        // A null Uri, an unknown scheme, a failed copy or a missing file all give the same
        // not-too-large error.
        if (uri == null || file == null || !file.exists()) {
            sendEffect(LiveCreateEffect.CoverImageError(isFileTooLarge = false))
            return
        }
        // 5 × 1024 × 1024 = 5,242,880 bytes. A larger file is refused and the earlier cover stays
        // selected.
        if (file.length() > MAX_COVER_SIZE) {
            sendEffect(LiveCreateEffect.CoverImageError(isFileTooLarge = true))
            return
        }
        setState { copy(selectedFileCover = file) }
        sendEffect(LiveCreateEffect.CoverImagePicked(uri))
    }

    /**
     * Checks the form; a Plus live is previewed first. A speed test that did not complete (no
     * file) counts as a slow connection when a minimum speed is configured.
     */
    private fun submit(title: String?, speedTestFile: File?, withPreview: Boolean) {
        val state = currentState
        // Only the first missing field is reported, in the order title, cover, topic. A blank
        // title passes when the config gives a title hint.
        val error = when {
            title.isNullOrBlank() && state.titleHint.isNullOrBlank() -> ERROR_TITLE
            state.selectedFileCover == null -> ERROR_COVER
            state.selectedCategorySlug == null -> ERROR_TOPIC
            else -> null
        }
        if (error != null) {
            sendEffect(LiveCreateEffect.ShowErrorToast(error))
            return
        }
        // A live through external tools needs the encoder connected, unless it is scheduled.
        if (state.liveChannel == LiveChannel.EXTERNAL_TOOLS && !state.obsConnected && state.selectedDate == null) {
            sendEffect(LiveCreateEffect.ObsNotConnected)
            return
        }
        val resolvedTitle = title?.takeIf { it.isNotBlank() } ?: state.titleHint.orEmpty()
        // A running room parks the create: the title and speed-test file wait for
        // endInterruptedLive. This comes before the preview, so a Plus preview is shown only after
        // that choice.
        if (state.lastErrorStreamSlug != null) {
            pendingTitle = resolvedTitle
            pendingSpeedTestFile = speedTestFile
            sendEffect(LiveCreateEffect.NotifyQuadenexConfirmation)
            return
        }
        // Confirming the preview re-enters with withPreview false and reaches the speed check.
        if (withPreview && state.liveType == LiveType.IDNLIVEPLUS) {
            sendEffect(LiveCreateEffect.OpenLiveCardPreviewBottomSheet(previewCard(resolvedTitle)))
            return
        }
        // A null or non-positive configured minimum disables the speed check.
        val minimumSpeed = getLiveCreateConfig.minSpeedResult.getData()
        if (minimumSpeed != null && minimumSpeed > 0 && speedTestFile == null) {
            sendEffect(LiveCreateEffect.ShowSlowInternetSpeedWarning)
            return
        }
        create(resolvedTitle)
    }

    /**
     * Shows the room as it would look before it exists: no slug, room id, views or playback. Its
     * status is SCHEDULED when a date is set and LIVE otherwise, and its price is 0 gold when no
     * Plus settings were saved.
     */
    private fun previewCard(title: String): LiveCardDataView.PlusRoom {
        val state = currentState
        val account = getAccount()
        val category = state.categories?.firstOrNull { it.slug == state.selectedCategorySlug }
        val plus = state.livePlus
        return LiveCardDataView.PlusRoom(
            slug = "",
            roomIdentifier = "",
            title = title,
            coverUrl = state.selectedFileCover?.let { Uri.fromFile(it).toString() }.orEmpty(),
            category = LiveCardDataView.Category(category?.slug.orEmpty(), category?.title.orEmpty()),
            streamer = LiveCardDataView.Streamer(
                uuid = account?.uuid.orEmpty(),
                username = account?.username.orEmpty(),
                name = account?.name.orEmpty(),
                avatarUrl = account?.avatar.orEmpty(),
                badgeIcon = null,
            ),
            liveAt = null,
            scheduledAt = state.selectedDate?.time,
            viewCount = 0,
            playbackUrl = null,
            roomStatus = if (state.selectedDate != null) LiveRoomStatus.SCHEDULED else LiveRoomStatus.LIVE,
            audienceQuota = plus?.quota,
            expRewards = null,
            price = LiveCardDataView.Price(plus?.price ?: 0, IDNCurrency.GOLD),
            transaction = null,
            viewState = LiveCardDataView.PlusRoom.State.TicketAvailable,
        )
    }

    /**
     * The state snapshot and scheduledAt are taken before the job, so edits made during the
     * request change neither what is sent nor how the answer is read.
     */
    private fun create(title: String) {
        val state = currentState
        // This guard matters for the slow-internet path, which reaches here without submit's
        // checks.
        val cover = state.selectedFileCover ?: return sendEffect(LiveCreateEffect.ShowErrorToast(ERROR_COVER))
        val scheduledAt = state.selectedDate
        // Reset to Idle once the repository answers, whether with success or error.
        setState { copy(status = LiveCreateViewState.Status.CreatingRoom) }
        sendEffect(LiveCreateEffect.SubmitInProcess)
        // The event follows whether a date was picked, not what the server returns.
        IDNFirebaseAnalytics.trackEvent(
            if (scheduledAt != null) LiveCreateTracker.CreateSchedule else LiveCreateTracker.CreateLive
        )

        launchJob(viewModelScope) {
            // The repository keeps the names of an older form of this call: the second and fifth
            // to seventh arguments are the slug, tags, required tier and scheduled start.
            val result = withContext(IDNCoroutineDispatcher.ioDispatcher) {
                // The start time is sent as UTC text, or as an empty string for an immediate live.
                // The last argument is true only for the external-tools channel.
                liveStreamingRepository.createLiveRoom(
                    title,
                    "",
                    null,
                    null,
                    state.selectedCategorySlug.orEmpty(),
                    null,
                    scheduledAt?.let(::formatScheduledAt).orEmpty(),
                    cover,
                    state.liveType,
                    state.liveChannel == LiveChannel.EXTERNAL_TOOLS,
                )
            }
            setState { copy(status = LiveCreateViewState.Status.Idle) }
            when (result) {
                is Result.Success -> {
                    val room = result.data
                    when {
                        // A success without a room body is still reported as a general error.
                        room == null -> sendEffect(LiveCreateEffect.Error(ResultError.GENERAL))
                        // Either a server status of SCHEDULED or a picked date leads to the
                        // waiting room; only an immediate live opens the room itself.
                        room.status == LiveRoomStatus.SCHEDULED || scheduledAt != null -> {
                            IDNFirebaseAnalytics.trackEvent(LiveCreateTracker.CreateScheduleSuccessful(room))
                            sendEffect(LiveCreateEffect.RedirectToWaitingRoom(room))
                        }
                        else -> sendEffect(LiveCreateEffect.OpenRoom(room.slug))
                    }
                }
                is Result.Error -> sendEffect(
                    LiveCreateEffect.Error(result.type, result.title, result.message)
                )
            }
        }
    }

    /**
     * Both the open and continue Quadenex intents land here; nothing happens once the slug is
     * cleared.
     */
    private fun openInterruptedLive() {
        val slug = currentState.lastErrorStreamSlug ?: return
        sendEffect(LiveCreateEffect.OpenRoom(slug))
    }

    /** Ends the running live, then makes the new one with the title that was waiting. */
    private fun endInterruptedLive() {
        val slug = currentState.lastErrorStreamSlug ?: return
        launchJob(viewModelScope) {
            val result = withContext(IDNCoroutineDispatcher.ioDispatcher) {
                liveStreamingRepository.endLiveStream(slug, 0L)
            }
            when (result) {
                is Result.Success -> {
                    // Clearing the slug first lets the replayed submit pass the running-room check
                    // instead of asking again.
                    setState { copy(lastErrorStreamSlug = null) }
                    // Replays the parked create as a button click, so the form is checked again
                    // and a Plus live still gets its preview. With no parked title, the room is
                    // only ended.
                    pendingTitle?.let { handleIntent(LiveCreateIntent.OnCreateLiveButtonClicked(it, pendingSpeedTestFile)) }
                }
                is Result.Error -> sendEffect(LiveCreateEffect.Error(result.type, result.title, result.message))
            }
        }
    }

    /**
     * Locale.US keeps the digits and separators fixed whatever the device language; the trailing Z
     * is a literal.
     */
    private fun formatScheduledAt(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(date)

    /**
     * DEFAULT_START_INTERVAL is in milliseconds and MAX_COVER_SIZE in bytes.
     */
    companion object {
        const val GUIDELINE_URL = "https://www.streaming.example/legal/community-guideline"
        const val DEFAULT_START_INTERVAL = 60 * 60 * 1000
        const val MAX_COVER_SIZE = 5L * 1024 * 1024
        private const val COVER_FILE = "live_cover_upload.jpg"
        const val ERROR_TITLE = "Judul live belum diisi"
        const val ERROR_COVER = "Cover live belum dipilih"
        const val ERROR_TOPIC = "Topik live belum dipilih"
    }
}
