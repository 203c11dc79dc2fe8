/*
 * Packs many small, unrelated operations into one function object. Each instance fixes an integer
 * argument and an action id. Its invoke method casts the single target to the type that action
 * expects and applies the argument to it. Actions 0 to 2 work on a SupportSQLiteDatabase, action 3
 * queries an SQLiteConnection and turns every row into a WorkSpec, and most later ids return a
 * changed copy of a view-state object. Nothing is kept between calls, so each result depends only
 * on the two fields and the target passed in.
 */
package androidx.room.support

import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkTypeConverters
import coil.request.ImageRequest
import com.clevertap.android.sdk.task.CTExecutorFactory
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketDeflateExtension
import media.idn.core.presentation.widget.live.carousel.LiveCarouselViewState
import media.idn.core.presentation.widget.live.carousel.streamer.LiveStreamerCarouselViewState
import media.idn.live.presentation.create.liveTypeBottomsheet.LiveTypeViewState
import media.idn.live.presentation.creatorMenu.history.LiveCreatorHistoryStateStatus
import media.idn.live.presentation.creatorMenu.history.LiveCreatorHistoryViewModel
import media.idn.live.presentation.creatorMenu.history.LiveCreatorHistoryViewState
import media.idn.live.presentation.gift.GiftsViewState
import media.idn.live.presentation.home.LiveHomeViewState
import media.idn.live.presentation.loveLetter.LoveLetterFormViewState
import media.idn.news.presentation.detail.container.NewsDetailContainerStatus
import media.idn.news.presentation.detail.container.NewsDetailContainerViewState
import media.idn.news.presentation.home.NewsHomeViewState
import media.idn.news.presentation.profile.NewsProfileStateStatus
import media.idn.news.presentation.profile.NewsProfileViewState
import media.idn.quiz.presentation.home.QuizHomeStatus
import media.idn.quiz.presentation.home.QuizHomeViewState
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerViewState

/**
 * Instances are used as plain (Any?) -> Any? lambdas. Both fields are fixed at construction:
 * argument is the value fed to the chosen operation, and actionId picks the branch of invoke.
 * Passing a target of the wrong type for the chosen id fails with a ClassCastException from the
 * cast.
 */
class b_2(
    val argument: Int,
    val actionId: Int,
) : (Any?) -> Any? {

    /**
     * Builds an instance that always runs action 10 with the given argument. The model parameter
     * is not stored.
     */
    constructor(argument: Int, model: LiveCreatorHistoryViewModel) : this(argument, 10)

    /**
     * The result type depends on the branch. It can be whatever the database call returns, Unit, a
     * list of WorkSpec rows, or a new view-state copy. Any actionId outside 0 to 21 goes to the
     * final branch.
     */
    override fun invoke(target: Any?): Any? =
        when (actionId) {
            // Returns the database call's own result unchanged.
            0 -> (target as SupportSQLiteDatabase).setMaxSqlCacheSize(argument)
            // Assignment is not an expression in Kotlin, so this branch ends with Unit to give the
            // when a value.
            1 -> {
                (target as SupportSQLiteDatabase).version = argument
                Unit
            }
            // Returns the database call's own result for the given version number.
            2 -> (target as SupportSQLiteDatabase).needUpgrade(argument)
            // The LIMIT subquery subtracts the count of rows matching its filter from the bound
            // argument and clamps the result at zero. For example, with argument 20 and 15 such
            // rows the LIMIT is 5. With 25 such rows, MAX(-5, 0) gives 0 and the list comes back
            // empty. Selected rows come back oldest last_enqueue_time first.
            3 -> {
                // Enqueued work not yet scheduled, limited to the remaining scheduling slots
                val sql = "SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT " +
                    "(SELECT MAX(?-COUNT(*), 0) FROM workspec " +
                    "WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))"
                // The statement must be closed after use, which the finally block below does.
                val statement = (target as SQLiteConnection).prepare(sql)
                try {
                    // Binds the single ? placeholder, which is inside the LIMIT subquery, to the
                    // argument.
                    statement.bindLong(1, argument.toLong())
                    // Each column is looked up by name once, before the loop starts, so every row
                    // reuses the same values. These are then passed to the per-column getters.
                    val occWorkSpecId = SQLiteStatementUtil.c(statement, "id")
                    val occWorkSpecState = SQLiteStatementUtil.c(statement, "state")
                    val occWorkSpecWorkerClassName = SQLiteStatementUtil.c(statement, "worker_class_name")
                    val occWorkSpecInputMergerClassName = SQLiteStatementUtil.c(statement, "input_merger_class_name")
                    val occWorkSpecInput = SQLiteStatementUtil.c(statement, "input")
                    val occWorkSpecOutput = SQLiteStatementUtil.c(statement, "output")
                    val occWorkSpecInitialDelay = SQLiteStatementUtil.c(statement, "initial_delay")
                    val occWorkSpecIntervalDuration = SQLiteStatementUtil.c(statement, "interval_duration")
                    val occWorkSpecFlexDuration = SQLiteStatementUtil.c(statement, "flex_duration")
                    val occWorkSpecRunAttemptCount = SQLiteStatementUtil.c(statement, "run_attempt_count")
                    val occWorkSpecBackoffPolicy = SQLiteStatementUtil.c(statement, "backoff_policy")
                    val occWorkSpecBackoffDelayDuration = SQLiteStatementUtil.c(statement, "backoff_delay_duration")
                    val occWorkSpecLastEnqueueTime = SQLiteStatementUtil.c(statement, "last_enqueue_time")
                    val occWorkSpecMinimumRetentionDuration = SQLiteStatementUtil.c(statement, "minimum_retention_duration")
                    val occWorkSpecScheduleRequestedAt = SQLiteStatementUtil.c(statement, "schedule_requested_at")
                    val occWorkSpecRunInForeground = SQLiteStatementUtil.c(statement, "run_in_foreground")
                    val occWorkSpecOutOfQuotaPolicy = SQLiteStatementUtil.c(statement, "out_of_quota_policy")
                    val occWorkSpecPeriodCount = SQLiteStatementUtil.c(statement, "period_count")
                    val occWorkSpecGeneration = SQLiteStatementUtil.c(statement, "generation")
                    val occWorkSpecNextScheduleTimeOverride = SQLiteStatementUtil.c(statement, "next_schedule_time_override")
                    val occWorkSpecNextScheduleTimeOverrideGeneration = SQLiteStatementUtil.c(statement, "next_schedule_time_override_generation")
                    val occWorkSpecStopReason = SQLiteStatementUtil.c(statement, "stop_reason")
                    val occWorkSpecTraceTag = SQLiteStatementUtil.c(statement, "trace_tag")
                    val occWorkSpecBackoffOnSystemInterruptions = SQLiteStatementUtil.c(statement, "backoff_on_system_interruptions")
                    val occConstraintsRequiredNetworkType = SQLiteStatementUtil.c(statement, "required_network_type")
                    val occConstraintsRequiredNetworkRequest = SQLiteStatementUtil.c(statement, "required_network_request")
                    val occConstraintsRequiresCharging = SQLiteStatementUtil.c(statement, "requires_charging")
                    val occConstraintsRequiresDeviceIdle = SQLiteStatementUtil.c(statement, "requires_device_idle")
                    val occConstraintsRequiresBatteryNotLow = SQLiteStatementUtil.c(statement, "requires_battery_not_low")
                    val occConstraintsRequiresStorageNotLow = SQLiteStatementUtil.c(statement, "requires_storage_not_low")
                    val occConstraintsTriggerContentUpdateDelay = SQLiteStatementUtil.c(statement, "trigger_content_update_delay")
                    val occConstraintsTriggerMaxContentDelay = SQLiteStatementUtil.c(statement, "trigger_max_content_delay")
                    val occConstraintsContentUriTriggers = SQLiteStatementUtil.c(statement, "content_uri_triggers")
                    val result = ArrayList<WorkSpec>()
                    // The loop steps once per returned row. If no row matches, it adds nothing and
                    // an empty list is returned.
                    while (statement.step()) {
                        val tmpId = statement.T1(occWorkSpecId)
                        // The raw integer column goes through a WorkTypeConverters call before it
                        // is stored as the state.
                        val tmpState = WorkTypeConverters.f(statement.getLong(occWorkSpecState).toInt())
                        val tmpWorkerClassName = statement.T1(occWorkSpecWorkerClassName)
                        val tmpInputMergerClassName = statement.T1(occWorkSpecInputMergerClassName)
                        // Input and output are rebuilt from their stored byte arrays with
                        // Data.fromByteArray.
                        val tmpInput = Data.fromByteArray(statement.getBlob(occWorkSpecInput))
                        val tmpOutput = Data.fromByteArray(statement.getBlob(occWorkSpecOutput))
                        val tmpInitialDelay = statement.getLong(occWorkSpecInitialDelay)
                        val tmpIntervalDuration = statement.getLong(occWorkSpecIntervalDuration)
                        val tmpFlexDuration = statement.getLong(occWorkSpecFlexDuration)
                        val tmpRunAttemptCount = statement.getLong(occWorkSpecRunAttemptCount).toInt()
                        val tmpBackoffPolicy = WorkTypeConverters.c(statement.getLong(occWorkSpecBackoffPolicy).toInt())
                        val tmpBackoffDelayDuration = statement.getLong(occWorkSpecBackoffDelayDuration)
                        val tmpLastEnqueueTime = statement.getLong(occWorkSpecLastEnqueueTime)
                        val tmpMinimumRetentionDuration = statement.getLong(occWorkSpecMinimumRetentionDuration)
                        val tmpScheduleRequestedAt = statement.getLong(occWorkSpecScheduleRequestedAt)
                        // Boolean columns are stored as integers, so any non-zero value reads as
                        // true. For example, 1 gives true and 0 gives false.
                        val tmpRunInForeground = statement.getLong(occWorkSpecRunInForeground).toInt() != 0
                        val tmpOutOfQuotaPolicy = WorkTypeConverters.e(statement.getLong(occWorkSpecOutOfQuotaPolicy).toInt())
                        val tmpPeriodCount = statement.getLong(occWorkSpecPeriodCount).toInt()
                        val tmpGeneration = statement.getLong(occWorkSpecGeneration).toInt()
                        val tmpNextScheduleTimeOverride = statement.getLong(occWorkSpecNextScheduleTimeOverride)
                        val tmpNextScheduleTimeOverrideGeneration = statement.getLong(occWorkSpecNextScheduleTimeOverrideGeneration).toInt()
                        val tmpStopReason = statement.getLong(occWorkSpecStopReason).toInt()
                        // Only trace_tag and backoff_on_system_interruptions are checked for SQL
                        // NULL, and they are the only fields that can become Kotlin null. Every
                        // other column is read directly.
                        val tmpTraceTag = if (statement.isNull(occWorkSpecTraceTag)) null else statement.T1(occWorkSpecTraceTag)
                        // The result is three-valued: null when the column is NULL, otherwise true
                        // for non-zero and false for zero.
                        val tmpBackoffOnSystemInterruptions: Boolean? =
                            if (statement.isNull(occWorkSpecBackoffOnSystemInterruptions)) null else statement.getLong(occWorkSpecBackoffOnSystemInterruptions).toInt() != 0
                        // The constraint columns are read into locals first so that a Constraints
                        // object can be built before the WorkSpec that holds it.
                        val tmpRequiredNetworkType = WorkTypeConverters.d(statement.getLong(occConstraintsRequiredNetworkType).toInt())
                        val tmpRequiredNetworkRequest = WorkTypeConverters.j(statement.getBlob(occConstraintsRequiredNetworkRequest))
                        val tmpRequiresCharging = statement.getLong(occConstraintsRequiresCharging).toInt() != 0
                        val tmpRequiresDeviceIdle = statement.getLong(occConstraintsRequiresDeviceIdle).toInt() != 0
                        val tmpRequiresBatteryNotLow = statement.getLong(occConstraintsRequiresBatteryNotLow).toInt() != 0
                        val tmpRequiresStorageNotLow = statement.getLong(occConstraintsRequiresStorageNotLow).toInt() != 0
                        val tmpTriggerContentUpdateDelay = statement.getLong(occConstraintsTriggerContentUpdateDelay)
                        val tmpTriggerMaxContentDelay = statement.getLong(occConstraintsTriggerMaxContentDelay)
                        val tmpContentUriTriggers = WorkTypeConverters.a(statement.getBlob(occConstraintsContentUriTriggers))
                        // Arguments are positional, so their order must match the Constraints
                        // constructor. The network request comes first here, ahead of the network
                        // type.
                        val tmpConstraints = Constraints(
                            tmpRequiredNetworkRequest,
                            tmpRequiredNetworkType,
                            tmpRequiresCharging,
                            tmpRequiresDeviceIdle,
                            tmpRequiresBatteryNotLow,
                            tmpRequiresStorageNotLow,
                            tmpTriggerContentUpdateDelay,
                            tmpTriggerMaxContentDelay,
                            tmpContentUriTriggers
                        )
                        // Arguments are positional and must follow the WorkSpec constructor's
                        // parameter order exactly. The constraints object sits between flex
                        // duration and run attempt count.
                        val item = WorkSpec(
                            tmpId,
                            tmpState,
                            tmpWorkerClassName,
                            tmpInputMergerClassName,
                            tmpInput,
                            tmpOutput,
                            tmpInitialDelay,
                            tmpIntervalDuration,
                            tmpFlexDuration,
                            tmpConstraints,
                            tmpRunAttemptCount,
                            tmpBackoffPolicy,
                            tmpBackoffDelayDuration,
                            tmpLastEnqueueTime,
                            tmpMinimumRetentionDuration,
                            tmpScheduleRequestedAt,
                            tmpRunInForeground,
                            tmpOutOfQuotaPolicy,
                            tmpPeriodCount,
                            tmpGeneration,
                            tmpNextScheduleTimeOverride,
                            tmpNextScheduleTimeOverrideGeneration,
                            tmpStopReason,
                            tmpTraceTag,
                            tmpBackoffOnSystemInterruptions
                        )
                        result.add(item)
                    }
                    // The filled list is the branch's value. It is returned only after the finally
                    // block has closed the statement.
                    result
                } finally {
                    // Runs on success and on any exception from binding, stepping or row
                    // conversion.
                    statement.close()
                }
            }
            // Passes the argument first and the target cast to String second.
            4 -> CTExecutorFactory.d(argument, target as String)
            // The target must be a Frame.
            5 -> WebSocketDeflateExtension.Config.b(argument, target as Frame)
            // Only the clicked position changes; all other fields are copied over.
            6 -> (target as LiveCarouselViewState).copy(lastRoomClickedPosition = argument)
            // Only the clicked position changes; all other fields are copied over.
            7 -> (target as LiveStreamerCarouselViewState).copy(lastStreamerClickedPosition = argument)
            // Both builder calls get the same argument and change the builder in place.
            8 -> {
                (target as ImageRequest.Builder).apply {
                    e(argument)
                    c(argument)
                }
                // apply would otherwise make the branch return the builder itself, so Unit is
                // returned instead.
                Unit
            }
            // Ignores the argument and always clears the selected flag.
            9 -> (target as LiveTypeViewState).copy(selectedType = false)
            // Sets the first constructor parameter by position. An argument of 1 selects Loading,
            // and any other value, such as 2 or 0, selects LoadingNextPage.
            10 -> (target as LiveCreatorHistoryViewState).copy(
                if (argument == 1) LiveCreatorHistoryStateStatus.Loading else LiveCreatorHistoryStateStatus.LoadingNextPage
            )
            // Only the focused gift id changes.
            11 -> (target as GiftsViewState).run { copy(focusedGiftId = argument) }
            // The argument is carried inside the NextLiveRoomsEmpty status rather than stored as a
            // separate field.
            12 -> (target as LiveHomeViewState).copy(
                status = LiveHomeViewState.Status.NextLiveRoomsEmpty(argument)
            )
            // Only the current message position changes.
            13 -> (target as LoveLetterFormViewState).copy(currentMessagePosition = argument)
            // Gives the same result as action 13.
            14 -> (target as LoveLetterFormViewState).copy(currentMessagePosition = argument)
            // Sets the PageOnChanged status and moves to the given position while keeping the
            // current articles.
            15 -> (target as NewsDetailContainerViewState).run {
                copy(status = NewsDetailContainerStatus.PageOnChanged, currentPosition = argument)
            }
            // Resets the status to Init and empties the article list while setting the position.
            // Articles loaded earlier are dropped from the copy.
            16 -> (target as NewsDetailContainerViewState).run {
                copy(status = NewsDetailContainerStatus.Init, articles = emptyList(), currentPosition = argument)
            }
            // Marks the home state as Empty and records the argument as the start position.
            17 -> (target as NewsHomeViewState).run {
                copy(status = NewsHomeViewState.Status.Empty, startPosition = argument)
            }
            // The argument is carried inside the Empty status.
            18 -> (target as NewsProfileViewState).run {
                copy(status = NewsProfileStateStatus.Empty(argument))
            }
            // Gives the same result as action 18.
            19 -> (target as NewsProfileViewState).run {
                copy(status = NewsProfileStateStatus.Empty(argument))
            }
            // An argument of 1 selects Loading, and any other value, such as 3, selects
            // LoadingPagination.
            20 -> (target as QuizHomeViewState).run {
                val status = if (argument == 1) QuizHomeStatus.Loading else QuizHomeStatus.LoadingPagination
                copy(status = status)
            }
            // Replaces gold outright with the argument.
            21 -> (target as NorbeRiaPlayerViewState).run {
                copy(gold = argument)
            }
            else -> (target as NorbeRiaPlayerViewState).run {
                // Adds the argument to the current gold instead of replacing it. For example, gold
                // 100 with argument 25 gives 125, and a negative argument lowers it.
                copy(gold = gold + argument)
            }
        }
}
