/*
 * Applies one long value to a target supplied at call time, with the operation picked by an
 * integer kind fixed at construction. Kinds 0 and 1 set the maximum size or page size of a
 * SupportSQLiteDatabase. Kinds 2 and 4 read work-spec rows or one transaction row through an
 * SQLiteConnection and map the columns into objects, and kind 3 deletes older transaction rows.
 * Kind 5 builds a changed LiveTypeViewState, and every other kind goes to q.a. Each database
 * branch prepares a statement, binds the value to its single placeholder, does its work and closes
 * the statement in a finally block, so the statement is released even when reading or mapping
 * throws.
 */
package androidx.room.support

import androidx.room.util.SQLiteConnectionUtil
import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkTypeConverters

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.inmobi.media.I2
import com.inmobi.media.q

import media.idn.live.presentation.create.liveTypeBottomsheet.LiveTypeViewState

// Runs one of several single-argument actions selected by kind, each using the same long value.
class DatabaseAction(
    private val value: Long,
    private val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Returns whatever the selected branch yields: a Long from setMaximumSize, null for the
     * page-size branch, an ArrayList of WorkSpec, the result of SQLiteConnectionUtil.a, an
     * HttpTransaction or null, a LiveTypeViewState copy, or the result of q.a. The caller must
     * know which of these to expect from the kind it chose.
     */
    override fun invoke(target: Any?): Any? {
        // kind never changes after construction, so one instance runs the same branch on every
        // invoke, and only value and target vary between uses.
        return when (kind) {
            0 -> {
                // Each branch begins with an unchecked cast, so a target of the wrong type for the
                // kind fails here with an exception before any database work is done.
                target as SupportSQLiteDatabase
                // The Long returned by setMaximumSize becomes the result of invoke for kind 0.
                target.setMaximumSize(value)
            }
            1 -> {
                target as SupportSQLiteDatabase
                target.setPageSize(value)
                // The branch yields null explicitly instead of anything from setPageSize, so
                // callers of kind 1 always get null.
                null
            }
            2 -> {
                target as SQLiteConnection
                // Rows qualify when last_enqueue_time is at or after value, so value is an
                // inclusive lower bound; the state filter uses fixed stored integers, and rows
                // with the newest enqueue time come first.
                val sql = "SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC"
                val statement = target.prepare(sql)
                try {
                    // SQLite placeholders are numbered from 1, so index 1 binds value to the only
                    // ? in the query.
                    statement.bindLong(1, value)
                    // All column positions are computed once, before any row is read, and the same
                    // index variables are reused on every pass of the row loop below.
                    val idIndex = SQLiteStatementUtil.c(statement, "id")
                    val stateIndex = SQLiteStatementUtil.c(statement, "state")
                    val workerClassNameIndex = SQLiteStatementUtil.c(statement, "worker_class_name")
                    val inputMergerClassNameIndex = SQLiteStatementUtil.c(statement, "input_merger_class_name")
                    val inputIndex = SQLiteStatementUtil.c(statement, "input")
                    val outputIndex = SQLiteStatementUtil.c(statement, "output")
                    val initialDelayIndex = SQLiteStatementUtil.c(statement, "initial_delay")
                    val intervalDurationIndex = SQLiteStatementUtil.c(statement, "interval_duration")
                    val flexDurationIndex = SQLiteStatementUtil.c(statement, "flex_duration")
                    val runAttemptCountIndex = SQLiteStatementUtil.c(statement, "run_attempt_count")
                    val backoffPolicyIndex = SQLiteStatementUtil.c(statement, "backoff_policy")
                    val backoffDelayDurationIndex = SQLiteStatementUtil.c(statement, "backoff_delay_duration")
                    val lastEnqueueTimeIndex = SQLiteStatementUtil.c(statement, "last_enqueue_time")
                    val minimumRetentionDurationIndex = SQLiteStatementUtil.c(statement, "minimum_retention_duration")
                    val scheduleRequestedAtIndex = SQLiteStatementUtil.c(statement, "schedule_requested_at")
                    val runInForegroundIndex = SQLiteStatementUtil.c(statement, "run_in_foreground")
                    val outOfQuotaPolicyIndex = SQLiteStatementUtil.c(statement, "out_of_quota_policy")
                    val periodCountIndex = SQLiteStatementUtil.c(statement, "period_count")
                    val generationIndex = SQLiteStatementUtil.c(statement, "generation")
                    val nextScheduleTimeOverrideIndex = SQLiteStatementUtil.c(statement, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationIndex = SQLiteStatementUtil.c(statement, "next_schedule_time_override_generation")
                    val stopReasonIndex = SQLiteStatementUtil.c(statement, "stop_reason")
                    val traceTagIndex = SQLiteStatementUtil.c(statement, "trace_tag")
                    val backoffOnSystemInterruptionsIndex = SQLiteStatementUtil.c(statement, "backoff_on_system_interruptions")
                    val requiredNetworkTypeIndex = SQLiteStatementUtil.c(statement, "required_network_type")
                    val requiredNetworkRequestIndex = SQLiteStatementUtil.c(statement, "required_network_request")
                    val requiresChargingIndex = SQLiteStatementUtil.c(statement, "requires_charging")
                    val requiresDeviceIdleIndex = SQLiteStatementUtil.c(statement, "requires_device_idle")
                    val requiresBatteryNotLowIndex = SQLiteStatementUtil.c(statement, "requires_battery_not_low")
                    val requiresStorageNotLowIndex = SQLiteStatementUtil.c(statement, "requires_storage_not_low")
                    val triggerContentUpdateDelayIndex = SQLiteStatementUtil.c(statement, "trigger_content_update_delay")
                    val triggerMaxContentDelayIndex = SQLiteStatementUtil.c(statement, "trigger_max_content_delay")
                    val contentUriTriggersIndex = SQLiteStatementUtil.c(statement, "content_uri_triggers")
                    // The result list keeps the query's order, newest first, and an empty list
                    // rather than null comes back when no row matches.
                    val result = ArrayList<WorkSpec>()
                    // The loop keeps running while C0 returns true and builds one WorkSpec per
                    // pass.
                    while (statement.C0()) {
                        val id = statement.T1(idIndex)
                        // Integer-coded columns are read as Long and narrowed with toInt before
                        // conversion. toInt keeps only the low 32 bits, so a stored 4294967297
                        // would become 1.
                        val stateVal = statement.getLong(stateIndex).toInt()
                        val state = WorkTypeConverters.f(stateVal)
                        val workerClassName = statement.T1(workerClassNameIndex)
                        val inputMergerClassName = statement.T1(inputMergerClassNameIndex)
                        val inputBytes = statement.getBlob(inputIndex)
                        val input = Data.Companion.a(inputBytes)
                        val output = Data.Companion.a(statement.getBlob(outputIndex))
                        // Duration and time columns are copied as raw Long values, and no unit
                        // conversion takes place here.
                        val initialDelay = statement.getLong(initialDelayIndex)
                        val intervalDuration = statement.getLong(intervalDurationIndex)
                        val flexDuration = statement.getLong(flexDurationIndex)
                        val runAttemptCount = statement.getLong(runAttemptCountIndex).toInt()
                        val backoffPolicyVal = statement.getLong(backoffPolicyIndex).toInt()
                        val backoffPolicy = WorkTypeConverters.c(backoffPolicyVal)
                        val backoffDelayDuration = statement.getLong(backoffDelayDurationIndex)
                        val lastEnqueueTime = statement.getLong(lastEnqueueTimeIndex)
                        val minimumRetentionDuration = statement.getLong(minimumRetentionDurationIndex)
                        val scheduleRequestedAt = statement.getLong(scheduleRequestedAtIndex)
                        // SQLite has no boolean type, so flags are stored as integers and compared
                        // with zero: 0 gives false, and 1 or 2 both give true.
                        val runInForeground = statement.getLong(runInForegroundIndex).toInt() != 0
                        val outOfQuotaPolicyVal = statement.getLong(outOfQuotaPolicyIndex).toInt()
                        val outOfQuotaPolicy = WorkTypeConverters.e(outOfQuotaPolicyVal)
                        val periodCount = statement.getLong(periodCountIndex).toInt()
                        val generation = statement.getLong(generationIndex).toInt()
                        val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIndex)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationIndex).toInt()
                        val stopReason = statement.getLong(stopReasonIndex).toInt()
                        // trace_tag is checked with isNull first, so a SQL NULL becomes a Kotlin
                        // null instead of being read as text.
                        val traceTag = if (statement.isNull(traceTagIndex)) null else statement.T1(traceTagIndex)
                        // This column is three-way: NULL stays null, 0 becomes false, and any
                        // other integer becomes true through the let on the next line.
                        val backoffOnSysIntVal = if (statement.isNull(backoffOnSystemInterruptionsIndex)) null else statement.getLong(backoffOnSystemInterruptionsIndex).toInt()
                        val backoffOnSystemInterruptions = backoffOnSysIntVal?.let { it != 0 }
                        val requiredNetworkTypeVal = statement.getLong(requiredNetworkTypeIndex).toInt()
                        val requiredNetworkType = WorkTypeConverters.d(requiredNetworkTypeVal)
                        val requiredNetworkRequestBytes = statement.getBlob(requiredNetworkRequestIndex)
                        val requiredNetworkRequestCompat = WorkTypeConverters.j(requiredNetworkRequestBytes)
                        val requiresCharging = statement.getLong(requiresChargingIndex).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(requiresDeviceIdleIndex).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowIndex).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(requiresStorageNotLowIndex).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayIndex)
                        val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayIndex)
                        val contentUrisBytes = statement.getBlob(contentUriTriggersIndex)
                        val contentUriTriggers = WorkTypeConverters.a(contentUrisBytes)

                        // The constraint columns are grouped into one Constraints object, which
                        // WorkSpec receives as a single argument. The arguments are positional, so
                        // their order must match the Constraints constructor.
                        val constraints = Constraints(
                            requiredNetworkRequestCompat, requiredNetworkType, requiresCharging,
                            requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow,
                            triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers
                        )
                        // Every argument is passed by position, so adding or reordering a column
                        // read above means matching the WorkSpec constructor's parameter order
                        // exactly.
                        val spec = WorkSpec(
                            id, state, workerClassName, inputMergerClassName, input, output,
                            initialDelay, intervalDuration, flexDuration, constraints,
                            runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime,
                            minimumRetentionDuration, scheduleRequestedAt, runInForeground,
                            outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride,
                            nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions
                        )
                        result.add(spec)
                    }
                    // The list is returned from inside try, and the finally block still closes the
                    // statement before the caller receives it.
                    result
                } finally {
                    // Closing in finally releases the prepared statement whether the loop ends
                    // normally or a read, converter or constructor throws part way through.
                    statement.close()
                }
            }
            3 -> {
                target as SQLiteConnection
                // Deletes every transaction whose requestDate is at or before value, so value is
                // an inclusive upper cutoff. A row with a NULL requestDate never matches, because
                // a SQL comparison with NULL is never true.
                val sql = "DELETE FROM transactions WHERE requestDate <= ?"
                val statement = target.prepare(sql)
                try {
                    statement.bindLong(1, value)
                    // C0 is called once and its result is ignored, because a DELETE yields no rows
                    // to read.
                    statement.C0()
                    // The value of SQLiteConnectionUtil.a on the same connection becomes the
                    // branch's result. It runs after the statement has executed but before the
                    // statement is closed.
                    SQLiteConnectionUtil.a(target)
                } finally {
                    statement.close()
                }
            }
            4 -> {
                target as SQLiteConnection
                // Only the first row returned, if any, is mapped below, so any further rows
                // matching the same id are never read.
                val sql = "SELECT * FROM transactions WHERE id = ?"
                val statement = target.prepare(sql)
                try {
                    statement.bindLong(1, value)
                    // Positions for all thirty columns of the transactions row are computed before
                    // the single read below.
                    val idIndex = SQLiteStatementUtil.c(statement, "id")
                    val requestDateIndex = SQLiteStatementUtil.c(statement, "requestDate")
                    val responseDateIndex = SQLiteStatementUtil.c(statement, "responseDate")
                    val tookMsIndex = SQLiteStatementUtil.c(statement, "tookMs")
                    val protocolIndex = SQLiteStatementUtil.c(statement, "protocol")
                    val methodIndex = SQLiteStatementUtil.c(statement, "method")
                    val urlIndex = SQLiteStatementUtil.c(statement, "url")
                    val hostIndex = SQLiteStatementUtil.c(statement, "host")
                    val pathIndex = SQLiteStatementUtil.c(statement, "path")
                    val schemeIndex = SQLiteStatementUtil.c(statement, "scheme")
                    val responseTlsVersionIndex = SQLiteStatementUtil.c(statement, "responseTlsVersion")
                    val responseCipherSuiteIndex = SQLiteStatementUtil.c(statement, "responseCipherSuite")
                    val requestPayloadSizeIndex = SQLiteStatementUtil.c(statement, "requestPayloadSize")
                    val requestContentTypeIndex = SQLiteStatementUtil.c(statement, "requestContentType")
                    val requestHeadersIndex = SQLiteStatementUtil.c(statement, "requestHeaders")
                    val requestHeadersSizeIndex = SQLiteStatementUtil.c(statement, "requestHeadersSize")
                    val requestBodyIndex = SQLiteStatementUtil.c(statement, "requestBody")
                    val isRequestBodyEncodedIndex = SQLiteStatementUtil.c(statement, "isRequestBodyEncoded")
                    val responseCodeIndex = SQLiteStatementUtil.c(statement, "responseCode")
                    val responseMessageIndex = SQLiteStatementUtil.c(statement, "responseMessage")
                    val errorIndex = SQLiteStatementUtil.c(statement, "error")
                    val responsePayloadSizeIndex = SQLiteStatementUtil.c(statement, "responsePayloadSize")
                    val responseContentTypeIndex = SQLiteStatementUtil.c(statement, "responseContentType")
                    val responseHeadersIndex = SQLiteStatementUtil.c(statement, "responseHeaders")
                    val responseHeadersSizeIndex = SQLiteStatementUtil.c(statement, "responseHeadersSize")
                    val responseBodyIndex = SQLiteStatementUtil.c(statement, "responseBody")
                    val isResponseBodyEncodedIndex = SQLiteStatementUtil.c(statement, "isResponseBodyEncoded")
                    val responseImageDataIndex = SQLiteStatementUtil.c(statement, "responseImageData")
                    val graphQlDetectedIndex = SQLiteStatementUtil.c(statement, "graphQlDetected")
                    val graphQlOperationNameIndex = SQLiteStatementUtil.c(statement, "graphQlOperationName")

                    // A single C0 call decides the outcome: true maps the current row to an
                    // HttpTransaction, and false makes the branch return null. An id with no row
                    // therefore yields null rather than an exception.
                    if (statement.C0()) {
                        val id = statement.getLong(idIndex)
                        // Nullable columns follow one pattern: isNull is checked first and the
                        // value is read only when present, so a SQL NULL date, size or text
                        // becomes a Kotlin null.
                        val requestDate = if (statement.isNull(requestDateIndex)) null else statement.getLong(requestDateIndex)
                        val responseDate = if (statement.isNull(responseDateIndex)) null else statement.getLong(responseDateIndex)
                        val tookMs = if (statement.isNull(tookMsIndex)) null else statement.getLong(tookMsIndex)
                        val protocol = if (statement.isNull(protocolIndex)) null else statement.T1(protocolIndex)
                        val method = if (statement.isNull(methodIndex)) null else statement.T1(methodIndex)
                        val url = if (statement.isNull(urlIndex)) null else statement.T1(urlIndex)
                        val host = if (statement.isNull(hostIndex)) null else statement.T1(hostIndex)
                        val path = if (statement.isNull(pathIndex)) null else statement.T1(pathIndex)
                        val scheme = if (statement.isNull(schemeIndex)) null else statement.T1(schemeIndex)
                        val responseTlsVersion = if (statement.isNull(responseTlsVersionIndex)) null else statement.T1(responseTlsVersionIndex)
                        val responseCipherSuite = if (statement.isNull(responseCipherSuiteIndex)) null else statement.T1(responseCipherSuiteIndex)
                        val requestPayloadSize = if (statement.isNull(requestPayloadSizeIndex)) null else statement.getLong(requestPayloadSizeIndex)
                        val requestContentType = if (statement.isNull(requestContentTypeIndex)) null else statement.T1(requestContentTypeIndex)
                        val requestHeaders = if (statement.isNull(requestHeadersIndex)) null else statement.T1(requestHeadersIndex)
                        val requestHeadersSize = if (statement.isNull(requestHeadersSizeIndex)) null else statement.getLong(requestHeadersSizeIndex)
                        val requestBody = if (statement.isNull(requestBodyIndex)) null else statement.T1(requestBodyIndex)
                        // The two body-encoded flags and graphQlDetected are read without a null
                        // check and treated as booleans: 0 is false and any other integer is true.
                        val isRequestBodyEncoded = statement.getLong(isRequestBodyEncodedIndex).toInt() != 0
                        // responseCode is narrowed to Int only after the null check, so a missing
                        // code stays null instead of becoming a number.
                        val responseCode = if (statement.isNull(responseCodeIndex)) null else statement.getLong(responseCodeIndex).toInt()
                        val responseMessage = if (statement.isNull(responseMessageIndex)) null else statement.T1(responseMessageIndex)
                        val error = if (statement.isNull(errorIndex)) null else statement.T1(errorIndex)
                        val responsePayloadSize = if (statement.isNull(responsePayloadSizeIndex)) null else statement.getLong(responsePayloadSizeIndex)
                        val responseContentType = if (statement.isNull(responseContentTypeIndex)) null else statement.T1(responseContentTypeIndex)
                        val responseHeaders = if (statement.isNull(responseHeadersIndex)) null else statement.T1(responseHeadersIndex)
                        val responseHeadersSize = if (statement.isNull(responseHeadersSizeIndex)) null else statement.getLong(responseHeadersSizeIndex)
                        val responseBody = if (statement.isNull(responseBodyIndex)) null else statement.T1(responseBodyIndex)
                        val isResponseBodyEncoded = statement.getLong(isResponseBodyEncodedIndex).toInt() != 0
                        // responseImageData is the only blob column in this row, and it is kept as
                        // the raw byte array when present.
                        val responseImageData = if (statement.isNull(responseImageDataIndex)) null else statement.getBlob(responseImageDataIndex)
                        val graphQlDetected = statement.getLong(graphQlDetectedIndex).toInt() != 0
                        val graphQlOperationName = if (statement.isNull(graphQlOperationNameIndex)) null else statement.T1(graphQlOperationNameIndex)

                        // The constructor arguments are positional and must follow
                        // HttpTransaction's parameter order. The new object is the branch's return
                        // value.
                        HttpTransaction(
                            id, requestDate, responseDate, tookMs, protocol, method, url, host, path,
                            scheme, responseTlsVersion, responseCipherSuite, requestPayloadSize,
                            requestContentType, requestHeaders, requestHeadersSize, requestBody,
                            isRequestBodyEncoded, responseCode, responseMessage, error,
                            responsePayloadSize, responseContentType, responseHeaders,
                            responseHeadersSize, responseBody, isResponseBodyEncoded,
                            responseImageData, graphQlDetected, graphQlOperationName
                        )
                    } else {
                        null
                    }
                } finally {
                    // The statement is closed on both the found and not-found paths, and also when
                    // a read throws.
                    statement.close()
                }
            }
            5 -> {
                target as LiveTypeViewState
                // Returns a copy of target made by copyWith, with value as the fourth argument and
                // the trailing integer passed as written; all other arguments are null or false.
                LiveTypeViewState.copyWith(target, null, false, null, value, null, null, null, 2031)
            }
            else -> q.a(value, target as I2)
        }
    }
}
