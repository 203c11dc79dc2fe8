/*
 * Builds analytics event payloads for actions a streamer takes in a live room. Each nested
 * subclass of the sealed tracker supplies a fixed eventName and a toBundle that maps the room's
 * LiveRoomStreamerDataView, plus any extra constructor arguments, into an Android Bundle with
 * string keys. The base class derives shared values once at construction: published date, seconds
 * since start, price, currency and the content and page type labels. Most subclasses read those
 * values while filling their bundle. Some subclasses split the payload into toBundle and a public
 * buildItemParams, whose bundle is merged in last with putAll. A caller builds one instance per
 * event, then reads eventName and calls toBundle.
 */
package media.idn.live.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import java.util.concurrent.TimeUnit
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.elapsedMillis
import media.idn.core.extension.formatDate
import media.idn.core.extension.formatDuration
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.live.LiveType
import media.idn.live.presentation.room.streamer.LiveRoomStreamerDataView
import media.idn.live.presentation.topGifter.TopGifterDataView
import media.idn.live.presentation.widget.mute.LiveMuteUserDataView
import media.idn.live.util.deepar.DeepARFilter

/**
 * Base of every streamer-side event. Because the class is sealed, its direct subtypes are fixed at
 * compile time, so a when over LiveRoomStreamerTracker can be exhaustive. The protected values
 * below are initialized in the base constructor, which runs before a subclass's own properties, so
 * subclass property initializers already see them filled.
 */
sealed class LiveRoomStreamerTracker(
    val dataView: LiveRoomStreamerDataView
) : ITrackerEvent {

    /**
     * Start time rendered as "yyyy-MM-dd HH:mm:ss", or null when startedAt is null. The null goes
     * into the bundles as is, so receivers get a null date rather than a missing key. The let
     * lambda is equivalent to calling formatDate directly on the non-null value.
     */
    protected val publishedDate =
        dataView.startedAt?.let { it.formatDate("yyyy-MM-dd HH:mm:ss") }
    /**
     * Reads startedAt.elapsedMillis() once, when this event object is constructed rather than when
     * toBundle runs, and converts it from milliseconds to whole seconds. A tracker kept and
     * bundled later still reports the construction-time value. toSeconds truncates, so 125,999 ms
     * gives 125. The value is null when startedAt is null.
     */
    protected val durationSinceStart =
        dataView.startedAt?.let { TimeUnit.MILLISECONDS.toSeconds(it.elapsedMillis()) }
    /**
     * Chosen from dataView.isObs and fixed at construction. streamerMode below is instead read
     * from entity.status on every access, so the two labels can disagree for the same room. Each
     * subclass picks one or the other for page_type_var or content_type_var.
     */
    protected val pageTypeVar =
        if (dataView.isObs) "streamer_obs" else "streamer_non-obs"
    /**
     * The price amount's toString(), or "0" when plus, price or amount is null anywhere along the
     * chain. A live with no plus data therefore reports "0", not null or an empty string.
     */
    protected val contentPrice =
        dataView.plus?.price?.amount?.toString() ?: "0"
    /**
     * Personal lives always report the gold currency identifier. Paid lives take the currency from
     * the plus price and yield null when any link in that chain is missing. The when is used as an
     * expression, so it must cover every LiveType; a new type needs a branch here and in
     * contentTypeVar.
     */
    protected val contentPriceCurrency = when (dataView.liveType) {
        LiveType.PERSONAL -> IDNCurrency.GOLD.identifier
        LiveType.IDNLIVEPLUS -> dataView.plus?.price?.currency?.identifier
    }
    /**
     * Maps the live type to "free_live" or "paid_live". Unlike pageTypeVar, this label ignores OBS
     * state entirely.
     */
    protected val contentTypeVar = when (dataView.liveType) {
        LiveType.PERSONAL -> "free_live"
        LiveType.IDNLIVEPLUS -> "paid_live"
    }
    /**
     * Custom getter, so the value is recomputed from dataView.entity.status on every read rather
     * than stored. Only BROADCASTING maps to "obs"; every other status falls through to "non-obs".
     */
    protected val streamerMode: String
        get() = when (dataView.entity.status) {
            LiveRoomStreamerDataView.Entity.Status.BROADCASTING -> "obs"
            else -> "non-obs"
        }

    /**
     * Empty companion, which lets code elsewhere attach extension functions to
     * LiveRoomStreamerTracker.Companion.
     */
    companion object

    /**
     * Sent once a live has been created. Both duration keys are sent as the integer 0 rather than
     * computed. page_type_var here uses the status-based streamerMode instead of the isObs-based
     * pageTypeVar.
     */
    class CreateLiveSuccessful(dataView: LiveRoomStreamerDataView) : LiveRoomStreamerTracker(dataView) {

        override val eventName: String = "create_live_successful"

        /**
         * Falls back to the current wall-clock milliseconds, captured at construction, when
         * startedAt is null. content_published_date is therefore never null for this event, unlike
         * the shared publishedDate the other events send.
         */
        private val startTime = dataView.startedAt ?: System.currentTimeMillis()

        /**
         * Builds the main map, then merges buildItemParams into it. The two key sets are disjoint,
         * so putAll only adds keys. If a key were added to both maps, the item-param value would
         * win, because putAll overwrites.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_category_id" to dataView.category.slug,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to dataView.streamer.username,
                "content_id" to dataView.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_publisher" to "idnlive",
                "content_published_date" to startTime.formatDate("yyyy-MM-dd HH:mm:ss"),
                "content_slug" to dataView.slug,
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "duration_since_content_start" to 0,
                "duration_since_event_start" to 0,
                "page_type" to "live_room",
                "page_type_var" to streamerMode,
                "screen_name" to "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}",
            ).apply { putAll(buildItemParams()) }
        }

        /**
         * Public, and returns a new Bundle on each call. Every value except the streamer's full
         * name is an empty placeholder string.
         */
        fun buildItemParams(): Bundle {
            return bundleOf(
                "content_creator_fullname" to dataView.streamer.name,
                "content_tag" to "",
                "destination" to "",
                "item_name" to "",
                "origin" to "",
                "position" to "",
                "section" to "",
                "section_name" to "",
            )
        }

        companion object

    }

    /**
     * Sent when the streamer ends a live. lastCameraEffect is the DeepAR filter in use at that
     * point, or null for none. hasCameraEffectAccess decides whether the beautify flag carries a
     * value at all.
     */
    class LiveEnded(dataView: LiveRoomStreamerDataView, val lastCameraEffect: DeepARFilter?, val hasCameraEffectAccess: Boolean) : LiveRoomStreamerTracker(dataView) {

        override val eventName: String = "live_ended"

        override fun toBundle(): Bundle {
            // Read at bundle time, not at construction. This is the raw elapsedMillis() value that
            // the base converts to seconds, so this key and duration_since_content_start are in
            // different units. It is null when startedAt is null.
            val durationSinceEventStart = dataView.startedAt?.elapsedMillis()
            // Three outcomes: without access the value is null; with access it is "true" when a
            // filter was active and "false" when lastCameraEffect is null. This local is separate
            // from the same-named one in buildItemParams, which carries the filter name.
            val beautyPreset = if (hasCameraEffectAccess) {
                (lastCameraEffect != null).toString()
            } else {
                null
            }
            // HTML snippet with the live title placed inside a strong tag. The IDNLIVEPLUS text
            // differs from the personal one only by the extra word that marks the live as paid.
            // Like the other whens on liveType, it must cover every type.
            val activityDescription = when (dataView.liveType) {
                LiveType.PERSONAL -> "<p>Selamat, live berjudul <strong>${dataView.title}</strong> berhasil kamu selesaikan. Terus berkarya & bagikan momen seru secara langsung ke penonton.<p>"
                LiveType.IDNLIVEPLUS -> "<p>Selamat, live berbayar berjudul <strong>${dataView.title}</strong> berhasil kamu selesaikan. Terus berkarya & bagikan momen seru secara langsung ke penonton.<p>"
            }

            // activity_topics is a one-element list holding the category slug, while every other
            // value is a scalar. The item params are merged in afterwards and share no key with
            // this map.
            return bundleOf(
                "content_category_id" to dataView.category.slug,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to dataView.streamer.username,
                "content_id" to dataView.roomIdentifier,
                "content_price" to contentPrice,
                "content_publisher" to "idnlive",
                "content_slug" to dataView.slug,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "duration_since_event_start" to durationSinceEventStart,
                "page_type" to "live_room",
                "page_type_var" to streamerMode,
                "screen_name" to "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}",
                "content_creator_beautify" to beautyPreset,
                "activity_name" to "IDN Live",
                "activity_slug" to "idn-live",
                "activity_description" to activityDescription,
                "activity_topics" to listOf(dataView.category.slug),
            ).apply { putAll(buildItemParams()) }
        }

        /**
         * Item-level half of the live_ended payload. The beauty preset here is the filter's name,
         * or "" when none was used, whatever hasCameraEffectAccess says. The published date and
         * seconds-since-start come from the base values fixed at construction.
         */
        fun buildItemParams(): Bundle {
            val beautyPreset = lastCameraEffect?.name ?: ""
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_creator_fullname" to dataView.streamer.name,
                "content_price_currency" to contentPriceCurrency,
                "content_published_date" to publishedDate,
                "content_tag" to "",
                "content_creator_beauty_preset" to beautyPreset,
                "content_title" to dataView.title,
                "destination" to "",
                "duration_since_content_start" to durationSinceStart,
                "item_name" to "",
                "origin" to "",
                "position" to "",
                "section" to "",
                "section_name" to "",
            )
        }

        companion object

    }

    /**
     * Camera-switch click event. Unlike the other events, it keys its bundle with TrackerParam
     * values rather than literal strings and carries only streamer and room details.
     */
    class SwitchCamera(
        dataView: LiveRoomStreamerDataView
    ) : LiveRoomStreamerTracker(dataView) {

        override val eventName: String = "Livestream_Streamer_Camera_Click"

        /**
         * Start time is formatted as clock time only ("HH:mm:ss"). Duration is the elapsedMillis()
         * value passed through formatDuration when this method runs. Both are null when startedAt
         * is null. ROOM_STREAMER_ID receives the streamer's username, not the uuid.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                TrackerParam.ROOM_STREAMER_NAME.value to dataView.streamer.name,
                TrackerParam.ROOM_STREAMER_ID.value to dataView.streamer.username,
                TrackerParam.ROOM_TITLE.value to dataView.title,
                TrackerParam.ROOM_CATEGORY.value to dataView.category.name,
                TrackerParam.ROOM_START_TIME.value to dataView.startedAt?.formatDate("HH:mm:ss"),
                TrackerParam.ROOM_DURATION.value to dataView.startedAt?.elapsedMillis()?.formatDuration(),
            )
        }

    }

    /**
     * Tap on pause in the streamer settings bottom sheet. Origin is that sheet, destination is the
     * live-room screen, the section is "bottomsheet" and the section name is "Pengaturan".
     */
    class ClickPauseLive(dataView: LiveRoomStreamerDataView) : LiveRoomStreamerTracker(dataView) {

        override val eventName: String = "click_pause_live"

        /**
         * Live-room screen name pattern shared by most events here: a fixed prefix, then the
         * category name, then the room identifier. For example, category "Music" and room "abc"
         * give "idn_app-live_streaming-live_room-Music-abc".
         */
        private val screenName = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        /**
         * Fixed identifier of the streamer settings bottom sheet. ClickMuteLive and
         * ClickUnmuteLive use the same literal as origin.
         */
        private val origin = "idn_app-bottomsheet-streamer_settings"
        private val destination = screenName

        /**
         * Full content schema, with every optional field present as an empty string.
         * duration_since_event_start is sent as "" here, while duration_since_content_start is the
         * base's seconds value or null. page_type_var uses the isObs-based pageTypeVar.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_category_id" to dataView.category.slug,
                "content_creator_fullname" to dataView.streamer.name,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to dataView.streamer.username,
                "content_id" to dataView.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_rating" to "",
                "content_slug" to dataView.slug,
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "content_updated_date" to "",
                "destination" to destination,
                "duration_since_content_start" to durationSinceStart,
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to origin,
                "screen_name" to screenName,
                "page_type" to "live_room",
                "page_type_var" to pageTypeVar,
                "position" to "",
                "section" to "bottomsheet",
                "section_name" to "Pengaturan",
            )
        }

    }

    /**
     * Tap on mute in the settings sheet. The payload has the same shape as ClickPauseLive.
     */
    class ClickMuteLive(dataView: LiveRoomStreamerDataView) : LiveRoomStreamerTracker(dataView) {

        override val eventName: String = "click_mute_live"

        private val screenName = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        /**
         * Destination equals origin here, unlike the pause and unmute clicks, where the
         * destination is the live-room screen.
         */
        private val origin = "idn_app-bottomsheet-streamer_settings"
        private val destination = "idn_app-bottomsheet-streamer_settings"

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_category_id" to dataView.category.slug,
                "content_creator_fullname" to dataView.streamer.name,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to dataView.streamer.username,
                "content_id" to dataView.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_rating" to "",
                "content_slug" to dataView.slug,
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "content_updated_date" to "",
                "destination" to destination,
                "duration_since_content_start" to durationSinceStart,
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to origin,
                "screen_name" to screenName,
                "page_type" to "live_room",
                "page_type_var" to pageTypeVar,
                "position" to "",
                "section" to "bottomsheet",
                "section_name" to "Pengaturan",
            )
        }

    }

    /**
     * Chat message sent by the streamer, with a trimmed schema: content_price is always "", no
     * currency key is sent, content_type_var takes streamerMode instead of contentTypeVar, and
     * page_type_var is the fixed "streamer-portrait".
     */
    class SendChat(dataView: LiveRoomStreamerDataView) : LiveRoomStreamerTracker(dataView) {

        override val eventName: String = "send_chat"

        /**
         * Origin, destination and screen_name all come from buildScreenName, so all three carry
         * the same live-room string. Origin and destination are built once at construction;
         * screen_name is built again on each toBundle call.
         */
        private val origin = buildScreenName()
        private val destination = buildScreenName()

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_category_id" to dataView.category.slug,
                "content_creator_fullname" to dataView.streamer.name,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to dataView.streamer.username,
                "content_id" to dataView.roomIdentifier,
                "content_price" to "",
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_slug" to dataView.slug,
                "content_tag" to "",
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to streamerMode,
                "destination" to destination,
                "duration_since_content_start" to durationSinceStart,
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to "streamer-portrait",
                "position" to "",
                "screen_name" to buildScreenName(),
                "section_name" to "Chat",
            )
        }

        /**
         * Same string pattern as the other live-room screen names. It reads only dataView, which
         * the base constructor has already set, so calling it from property initializers works.
         */
        private fun buildScreenName(): String {
            return "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        }

        companion object

    }

    /**
     * Tap on resume. Origin, destination and screen_name are all the live-room screen, while the
     * section stays the settings bottom sheet.
     */
    class ClickResumeLive(dataView: LiveRoomStreamerDataView) : LiveRoomStreamerTracker(dataView) {

        override val eventName: String = "click_resume_live"

        private val screenName: String = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        /**
         * Origin and destination alias screenName, so changing the screen pattern changes all
         * three together.
         */
        private val origin: String = screenName
        private val destination: String = origin

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_category_id" to dataView.category.slug,
                "content_creator_fullname" to dataView.streamer.name,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to dataView.streamer.username,
                "content_id" to dataView.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_rating" to "",
                "content_slug" to dataView.slug,
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "content_updated_date" to "",
                "destination" to destination,
                "duration_since_content_start" to durationSinceStart,
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to origin,
                "screen_name" to screenName,
                "page_type" to "live_room",
                "page_type_var" to pageTypeVar,
                "position" to "",
                "section" to "bottomsheet",
                "section_name" to "Pengaturan",
            )
        }

    }

    /**
     * Reported once pausing has succeeded. Origin, destination, section and section name are all
     * empty strings, which leaves screen_name as the only location field.
     */
    class PauseLiveSuccessful(dataView: LiveRoomStreamerDataView) : LiveRoomStreamerTracker(dataView) {

        override val eventName: String = "pause_live_successful"

        private val screenName: String = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_category_id" to dataView.category.slug,
                "content_creator_fullname" to dataView.streamer.name,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to dataView.streamer.username,
                "content_id" to dataView.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_rating" to "",
                "content_slug" to dataView.slug,
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "content_updated_date" to "",
                "destination" to "",
                "duration_since_content_start" to durationSinceStart,
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to "",
                "screen_name" to screenName,
                "page_type" to "live_room",
                "page_type_var" to pageTypeVar,
                "position" to "",
                "section" to "",
                "section_name" to "",
            )
        }

    }

    /**
     * Reported once the live resumes. pauseDuration goes into duration_since_event_start as a
     * Long, exactly as the caller passes it, with no unit conversion here.
     * duration_since_content_start stays the base's seconds value.
     */
    class ResumeLiveSuccessful(dataView: LiveRoomStreamerDataView, val pauseDuration: Long) : LiveRoomStreamerTracker(dataView) {

        override val eventName: String = "resume_live_successful"

        private val screenName: String = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_category_id" to dataView.category.slug,
                "content_creator_fullname" to dataView.streamer.name,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to dataView.streamer.username,
                "content_id" to dataView.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_rating" to "",
                "content_slug" to dataView.slug,
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "content_updated_date" to "",
                "destination" to "",
                "duration_since_content_start" to durationSinceStart,
                "duration_since_event_start" to pauseDuration,
                "item_name" to "",
                "origin" to "",
                "screen_name" to screenName,
                "page_type" to "live_room",
                "page_type_var" to pageTypeVar,
                "position" to "",
                "section" to "",
                "section_name" to "",
            )
        }

    }

    /**
     * Reported once muting succeeds. Unlike PauseLiveSuccessful, it keeps section "bottomsheet"
     * and section name "Pengaturan", while origin and destination stay empty.
     */
    class MuteLiveSuccessful(dataView: LiveRoomStreamerDataView) : LiveRoomStreamerTracker(dataView) {

        override val eventName: String = "mute_live_successful"

        private val screenName = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_category_id" to dataView.category.slug,
                "content_creator_fullname" to dataView.streamer.name,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to dataView.streamer.username,
                "content_id" to dataView.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_rating" to "",
                "content_slug" to dataView.slug,
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "content_updated_date" to "",
                "destination" to "",
                "duration_since_content_start" to durationSinceStart,
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to "",
                "screen_name" to screenName,
                "page_type" to "live_room",
                "page_type_var" to pageTypeVar,
                "position" to "",
                "section" to "bottomsheet",
                "section_name" to "Pengaturan",
            )
        }

    }

    /**
     * Mirror of MuteLiveSuccessful for unmuting, with the same field values written in a different
     * key order; a Bundle keeps no insertion order, so the order has no effect.
     */
    class UnmuteLiveSuccessful(dataView: LiveRoomStreamerDataView) : LiveRoomStreamerTracker(dataView) {

        override val eventName: String = "unmute_live_successful"

        private val screenName = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override fun toBundle(): Bundle {
            return bundleOf(
                "page_type" to "live_room",
                "content_category" to dataView.category.name,
                "content_category_id" to dataView.category.slug,
                "content_creator_fullname" to dataView.streamer.name,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to dataView.streamer.username,
                "content_id" to dataView.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_rating" to "",
                "content_slug" to dataView.slug,
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "content_updated_date" to "",
                "destination" to "",
                "duration_since_content_start" to durationSinceStart,
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to pageTypeVar,
                "position" to "",
                "screen_name" to screenName,
                "section" to "bottomsheet",
                "section_name" to "Pengaturan",
            )
        }

    }

    /**
     * Tap on end live. Origin is the live-room screen and destination is the summary screen.
     */
    class ClickEndLive(dataView: LiveRoomStreamerDataView) : LiveRoomStreamerTracker(dataView) {

        override val eventName: String = "click_end_live"

        private val screenName = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val origin = screenName
        /**
         * Summary screen name built from the same category and room as the live room. For example,
         * "Music" and "abc" give "idn_app-live_streaming-summary_live-Music-abc".
         */
        private val destination = "idn_app-live_streaming-summary_live-${dataView.category.name}-${dataView.roomIdentifier}"

        /**
         * duration_since_event_start is the string "0", whereas CreateLiveSuccessful sends the
         * integer 0. page_type_var uses streamerMode, and no rating, subcategory or updated-date
         * keys are included.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_category_id" to dataView.category.slug,
                "content_creator_fullname" to dataView.streamer.name,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to dataView.streamer.username,
                "content_id" to dataView.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_slug" to dataView.slug,
                "content_tag" to "",
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "destination" to destination,
                "duration_since_content_start" to durationSinceStart,
                "duration_since_event_start" to "0",
                "item_name" to "",
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to streamerMode,
                "position" to "",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "",
            )
        }

    }

    /**
     * Tap on unmute. The payload has the same shape as ClickPauseLive, with origin the settings
     * sheet and destination the live-room screen.
     */
    class ClickUnmuteLive(dataView: LiveRoomStreamerDataView) : LiveRoomStreamerTracker(dataView) {

        override val eventName: String = "click_unmute_live"

        private val screenName = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val origin = "idn_app-bottomsheet-streamer_settings"
        private val destination = screenName

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_category_id" to dataView.category.slug,
                "content_creator_fullname" to dataView.streamer.name,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to dataView.streamer.username,
                "content_id" to dataView.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_rating" to "",
                "content_slug" to dataView.slug,
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "content_updated_date" to "",
                "destination" to destination,
                "duration_since_content_start" to durationSinceStart,
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to pageTypeVar,
                "position" to "",
                "screen_name" to screenName,
                "section" to "bottomsheet",
                "section_name" to "Pengaturan",
            )
        }

    }

    /**
     * Tap to mute a viewer from the mute-chat confirmation sheet. mutedData fills the viewer block
     * with full name and uuid, and its message becomes item_name. Follower, following, join date,
     * role and username stay empty strings.
     */
    class ClickMuteUser(
        dataView: LiveRoomStreamerDataView,
        val mutedData: LiveMuteUserDataView
    ) : LiveRoomStreamerTracker(dataView) {

        override val eventName: String = "click_mute_user"

        private val screenName =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val destination =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        /**
         * Origin is the confirmation sheet. The destination above is built separately but yields
         * the same string as screenName.
         */
        private val origin = "idn_app-bottomsheet-confirmation_mute_chat"
        private val sectionName = "Konfirmasi Mute Chat"

        /**
         * The viewer keys come first, then the content block. A Bundle does not keep insertion
         * order, so this grouping only aids reading.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "follower" to "",
                "following" to "",
                "fullname" to mutedData.userFullName,
                "join_date" to "",
                "role" to "",
                "username" to "",
                "uuid" to mutedData.uuid,

                "content_category" to dataView.category.name,
                "content_category_id" to dataView.category.slug,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_username" to dataView.streamer.username,
                "content_creator_fullname" to dataView.streamer.name,
                "content_creator_role" to "streamer",
                "content_id" to dataView.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_publisher" to "idnlive",
                "content_published_date" to publishedDate,
                "content_rating" to "",
                "content_slug" to dataView.slug,
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "content_updated_date" to "",
                "destination" to destination,
                "duration_since_content_start" to durationSinceStart,
                "duration_since_event_start" to "",
                "item_name" to mutedData.message,
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to pageTypeVar,
                "position" to "",
                "screen_name" to screenName,
                "section" to "bottomsheet",
                "section_name" to sectionName,
            )
        }

    }

    /**
     * Reported once the viewer is muted. It has the same viewer and content fields as
     * ClickMuteUser, but origin, destination, section and section name are empty.
     */
    class MuteUserSuccessful(
        dataView: LiveRoomStreamerDataView,
        val mutedData: LiveMuteUserDataView
    ) : LiveRoomStreamerTracker(dataView) {

        override val eventName: String = "mute_user_successful"

        private val screenName =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override fun toBundle(): Bundle {
            return bundleOf(
                "follower" to "",
                "following" to "",
                "fullname" to mutedData.userFullName,
                "join_date" to "",
                "role" to "",
                "username" to "",
                "uuid" to mutedData.uuid,

                "content_category" to dataView.category.name,
                "content_category_id" to dataView.category.slug,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_username" to dataView.streamer.username,
                "content_creator_fullname" to dataView.streamer.name,
                "content_creator_role" to "streamer",
                "content_id" to dataView.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_publisher" to "idnlive",
                "content_published_date" to publishedDate,
                "content_rating" to "",
                "content_slug" to dataView.slug,
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "content_updated_date" to "",
                "destination" to "",
                "duration_since_content_start" to durationSinceStart,
                "duration_since_event_start" to "",
                "item_name" to mutedData.message,
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to pageTypeVar,
                "position" to "",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "",
            )
        }

    }

    /**
     * The streamer sends a top-gifter appreciation. Here the content_creator_* keys describe the
     * gifter, with role "viewer", not the streamer. The gift values are constants, and gift_gold
     * and gift_point are the string "0".
     */
    class SendAppreciation(
        dataView: LiveRoomStreamerDataView,
        val gifter: TopGifterDataView.Gifter
    ) : LiveRoomStreamerTracker(dataView) {
        override val eventName: String = "send_appreciation"

        private val screenName =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        /**
         * Expression body: the gift block and room identity are built first, then buildItemParams
         * is merged in with putAll. The two key sets do not overlap, so nothing is overwritten.
         */
        override fun toBundle(): Bundle = bundleOf(
            "content_category_id" to dataView.category.slug,
            "content_creator_fullname" to gifter.name,
            "content_creator_id" to gifter.uuid,
            "content_creator_role" to "viewer",
            "content_creator_username" to gifter.username,
            "content_id" to dataView.roomIdentifier,
            "content_publisher" to "idnlive",
            "content_slug" to dataView.slug,
            "content_title" to dataView.title,
            "content_type" to "livestream",
            "content_type_var" to contentTypeVar,
            "gift_gold" to "0",
            "gift_id" to "appreciation-topgifter",
            "gift_name" to "Appreciation Top Gifter",
            "gift_point" to "0",
            "gift_size" to "large",
            "gift_theme" to "Appreciation Top Gifter",
            "gift_theme_id" to "appreciation-topgifter",
            "gift_type" to "appreciaiton-topgifter",
        ).apply { putAll(buildItemParams()) }

        /**
         * position carries gifter.rank as is, origin and destination are empty, and the section
         * name is "Appreciation". Seconds-since-start and published date come from the base.
         */
        fun buildItemParams(): Bundle {
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_published_date" to publishedDate,
                "content_rating" to "",
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_updated_date" to "",
                "destination" to "",
                "duration_since_content_start" to durationSinceStart,
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to pageTypeVar,
                "position" to gifter.rank,
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "Appreciation",
            )
        }

    }

    /**
     * Tap on the appreciation action for a gifter. As in SendAppreciation, the creator keys
     * describe the gifter, but origin and destination are both the live-room screen and no gift
     * fields are sent.
     */
    class ClickAppreciation(
        dataView: LiveRoomStreamerDataView,
        val gifter: TopGifterDataView.Gifter
    ) : LiveRoomStreamerTracker(dataView) {
        override val eventName: String = "click_appreciation"

        private val screenName: String =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        /**
         * Origin and destination alias screenName, so all three location keys always match.
         */
        private val origin: String = screenName
        private val destination: String = origin

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category_id" to dataView.category.slug,
                "content_creator_fullname" to gifter.name,
                "content_creator_id" to gifter.uuid,
                "content_creator_role" to "viewer",
                "content_creator_username" to gifter.username,
                "content_id" to dataView.roomIdentifier,
                "content_publisher" to "idnlive",
                "content_slug" to dataView.slug,
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "destination" to destination,
                "duration_since_content_start" to durationSinceStart,
                "origin" to origin,
                "screen_name" to screenName,
                "page_type" to "live_room",
                "page_type_var" to pageTypeVar,
                "position" to gifter.rank,
                "section_name" to "Appreciation",
            ).apply { putAll(buildItemParams()) }
        }

        /**
         * Remaining content fields for this event. It leaves out destination, origin, position,
         * page and screen keys, which toBundle already sets, so the merge adds exactly these
         * twelve keys.
         */
        fun buildItemParams(): Bundle {
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_published_date" to publishedDate,
                "content_rating" to "",
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_updated_date" to "",
                "duration_since_event_start" to "",
                "item_name" to "",
                "section" to "",
            )
        }
    }

    /**
     * Tap on the top-gifter entry. buttonLabel is sent as item_name, and origin, destination and
     * screen_name are all the live-room screen. It uses the trimmed chat-style schema: empty
     * price, no currency, streamerMode as content_type_var and the fixed "streamer-portrait".
     */
    class ClickTopGifter(
        dataView: LiveRoomStreamerDataView,
        val buttonLabel: String
    ) : LiveRoomStreamerTracker(dataView) {

        override val eventName: String = "click_topgifter"

        private val screenName: String =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val destination: String = screenName
        private val origin: String = destination

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_category_id" to dataView.category.slug,
                "content_creator_fullname" to dataView.streamer.name,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to dataView.streamer.username,
                "content_id" to dataView.roomIdentifier,
                "content_price" to "",
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_slug" to dataView.slug,
                "content_tag" to "",
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to streamerMode,
                "destination" to destination,
                "duration_since_content_start" to durationSinceStart,
                "duration_since_event_start" to "",
                "item_name" to buttonLabel,
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to "streamer-portrait",
                "position" to "",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "Top Gifter",
            )
        }

    }

    /**
     * Closing the pinned chat. It uses the same trimmed schema as SendChat, with origin and
     * destination set to the live-room screen and no section key.
     */
    class ClosePinnedChat(dataView: LiveRoomStreamerDataView) : LiveRoomStreamerTracker(dataView) {

        override val eventName: String = "close_pinned_chat"

        private val screenName: String =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        private val destination: String = screenName
        private val origin: String = destination

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_category_id" to dataView.category.slug,
                "content_creator_fullname" to dataView.streamer.name,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to dataView.streamer.username,
                "content_id" to dataView.roomIdentifier,
                "content_price" to "",
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_slug" to dataView.slug,
                "content_tag" to "",
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to streamerMode,
                "destination" to destination,
                "duration_since_content_start" to durationSinceStart,
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to "streamer-portrait",
                "position" to "",
                "screen_name" to screenName,
                "section_name" to "Chat",
            )
        }

    }

    /**
     * Pinned chat turned on. It uses the trimmed schema, with empty origin and destination and
     * section name "Chat".
     */
    class PinnedChatOn(dataView: LiveRoomStreamerDataView) : LiveRoomStreamerTracker(dataView) {

        override val eventName: String = "pinned_chat_on"

        private val screenName: String =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_category_id" to dataView.category.slug,
                "content_creator_fullname" to dataView.streamer.name,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to dataView.streamer.username,
                "content_id" to dataView.roomIdentifier,
                "content_price" to "",
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_slug" to dataView.slug,
                "content_tag" to "",
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to streamerMode,
                "destination" to "",
                "duration_since_content_start" to durationSinceStart,
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to "streamer-portrait",
                "position" to "",
                "screen_name" to screenName,
                "section_name" to "Chat",
            )
        }

    }

    /**
     * Pinned chat turned off. The payload is identical to PinnedChatOn apart from the event name,
     * so only eventName tells the two apart.
     */
    class PinnedChatOff(dataView: LiveRoomStreamerDataView) : LiveRoomStreamerTracker(dataView) {

        override val eventName: String = "pinned_chat_off"

        private val screenName: String =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_category_id" to dataView.category.slug,
                "content_creator_fullname" to dataView.streamer.name,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to dataView.streamer.username,
                "content_id" to dataView.roomIdentifier,
                "content_price" to "",
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_slug" to dataView.slug,
                "content_tag" to "",
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to streamerMode,
                "destination" to "",
                "duration_since_content_start" to durationSinceStart,
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to "streamer-portrait",
                "position" to "",
                "screen_name" to screenName,
                "section_name" to "Chat",
            )
        }

    }

    /**
     * Top-gifter view impression. It has the same fields as ClickTopGifter, except that origin and
     * destination are empty; buttonLabel still goes into item_name.
     */
    class ViewTopGifter(
        dataView: LiveRoomStreamerDataView,
        val buttonLabel: String
    ) : LiveRoomStreamerTracker(dataView) {

        override val eventName: String = "view_topgifter"

        private val screenName: String =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_category_id" to dataView.category.slug,
                "content_creator_fullname" to dataView.streamer.name,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to dataView.streamer.username,
                "content_id" to dataView.roomIdentifier,
                "content_price" to "",
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_slug" to dataView.slug,
                "content_tag" to "",
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to streamerMode,
                "destination" to "",
                "duration_since_content_start" to durationSinceStart,
                "duration_since_event_start" to "",
                "item_name" to buttonLabel,
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to "streamer-portrait",
                "position" to "",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "Top Gifter",
            )
        }

    }

    /**
     * Impression of the What's New onboarding sheet. labels may be null and is then put into
     * item_name as null, unlike the empty-string placeholders used elsewhere. The payload uses the
     * full schema with contentTypeVar and pageTypeVar.
     */
    class ViewOnboardingFeature(
        dataView: LiveRoomStreamerDataView,
        val labels: String?
    ) : LiveRoomStreamerTracker(dataView) {

        override val eventName: String = "view_onboarding_feature"

        private val screenName =
            "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_category_id" to dataView.category.slug,
                "content_creator_fullname" to dataView.streamer.name,
                "content_creator_id" to dataView.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to dataView.streamer.username,
                "content_id" to dataView.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_rating" to "",
                "content_slug" to dataView.slug,
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_title" to dataView.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "content_updated_date" to "",
                "destination" to "",
                "duration_since_content_start" to durationSinceStart,
                "duration_since_event_start" to "",
                "item_name" to labels,
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to pageTypeVar,
                "position" to "",
                "screen_name" to screenName,
                "section" to "bottomsheet",
                "section_name" to "What's New",
            )
        }

    }

}
