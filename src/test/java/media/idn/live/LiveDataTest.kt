/*
 * Checks the live data layer's repositories directly, with no screens. A Koin rule is built from
 * the live data module plus a user HTTP client that adds a bearer token, and each test takes a
 * repository from that container and asserts on the Result values it returns. Flow-returning calls
 * are read with first() inside runBlocking, so each check sees only the first emission. The room
 * tests create, start, end and delete rooms on the server, so the assertions within each test
 * depend on the order of those calls.
 */
package media.idn.live

import android.app.Application
import java.io.File
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.idn.data.DataKoinRule
import media.idn.data.di.liveDataModule
import media.idn.domain.model.Result
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.domain.model.live.LiveType
import media.idn.domain.repository.live.ILiveEntityRepository
import media.idn.domain.repository.live.ILiveRepository
import media.idn.domain.repository.live.ILiveRoomRepository
import media.idn.domain.repository.live.ILiveStreamingRepository
import media.idn.domain.repository.user.IStreamerTierRepository
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live data layer against the backend stand-in, signed in as the streamer Sinta. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveDataTest {

    /**
     * JUnit rule that owns the Koin container for each test; the second module registers the
     * OkHttpClient under the user-client qualifier, so requests made through that client carry the
     * signed-in token.
     */
    @get:Rule
    val data = DataKoinRule(liveDataModule, signedIn("token-user-live"))

    /**
     * A getter rather than a stored value: the repository is resolved on each access from the
     * rule's container that is active while the test runs, not at construction time before the
     * rule has applied.
     */
    private val live get() = data.koin.get<ILiveRepository>()
    private val rooms get() = data.koin.get<ILiveRoomRepository>()
    private val streaming get() = data.koin.get<ILiveStreamingRepository>()

    /**
     * Returns the data of a Result.Success; any other Result throws IllegalStateException carrying
     * the Result's text, which fails the test at that step. A success whose data is null also
     * throws, because of the elvis operator.
     */
    private fun <T> Result<T>.value(): T = (this as? Result.Success)?.data ?: error("not a success: $this")

    @Test
    fun categoriesAndRoomsOfACategoryLiveFirst() = runBlocking {
        // The boolean is passed through as the repository's own flag. The assertion compares the
        // full ordered slug list, so adding, removing or reordering a category on the server
        // breaks it.
        val categories = live.categories(true).first().value()
        assertEquals(listOf("all", "trending", "terjadwal", "musik", "gaming", "ngobrol", "plus"), categories.map { it.slug })
        assertTrue(categories.single { it.slug == "trending" }.isRecommended)

        // Page 1 of the trending category with no extra filter. The order is asserted exactly, so
        // the order the backend returns is part of what this test checks.
        val trending = rooms.liveRooms(1, "trending", null).first().value()
        assertEquals(listOf("mabar-malam-jumat", "nyanyi-bareng-dimas", "ngobrol-santai", "konser-mini-plus"), trending.map { it.slug })
        val scheduled = rooms.liveRooms(1, "terjadwal", null).first().value()
        assertEquals(listOf("akustik-minggu-depan", "tanya-jawab-sinta"), scheduled.map { it.slug })
        // A page past the end is an error, which the home reads as "no more rooms".
        assertTrue(rooms.liveRooms(2, "trending", null).first() is Result.Error)
    }

    @Test
    fun streamerTierOfACardComesFromTheTierList() = runBlocking {
        // Tier id 1 must resolve through the tier list to a named tier.
        val tier = data.koin.get<IStreamerTierRepository>().getTierDetail(1).first().value()
        assertEquals("Rising Star", tier.name)
    }

    @Test
    fun aScheduledRoomIsCreatedThenOnlyItsStreamerDeletesIt() = runBlocking {
        // A 64-byte temp file holding the bytes 0 through 63 rather than an encoded image.
        val cover = File.createTempFile("cover", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // One day ahead as an ISO-8601 string from Instant.toString (now plus 86 400 seconds).
        // With this future time the room comes back SCHEDULED; with the empty time used in the
        // next test it comes back READY.
        val at = Instant.now().plusSeconds(86_400).toString()
        // Positional arguments: the title first, the category slug fifth, the time seventh, the
        // cover file eighth and the live type ninth; the rest are empty, null or false.
        val room = streaming.createLiveRoom("Main gitar", "", null, null, "musik", null, at, cover, LiveType.PERSONAL, false).value()!!

        assertEquals(LiveRoomStatus.SCHEDULED, room.status)
        assertEquals("musik", room.category.slug)
        // The room must be listed before the delete, so the later none check shows that the delete
        // removed it, not that it was never listed.
        assertTrue(rooms.scheduledLiveRooms().first().value().any { it.slug == room.slug })

        // deleteLiveStream returns a Result directly, while startLiveStream below returns a flow.
        assertTrue(streaming.deleteLiveStream(room.slug) is Result.Success)
        assertTrue(rooms.scheduledLiveRooms().first().value().none { it.slug == room.slug })
        // Another streamer's room cannot be deleted.
        assertTrue(streaming.deleteLiveStream("nyanyi-bareng-dimas") is Result.Error)
    }

    @Test
    fun aRoomGoesLiveEndsAndKeepsItsStatistic() = runBlocking {
        // An empty file: no bytes are written for this cover.
        val cover = File.createTempFile("cover", ".jpg")
        // An empty time string gives a room that is READY to start now instead of scheduled.
        val room = streaming.createLiveRoom("Live dadakan", "", null, null, "ngobrol", null, "", cover, LiveType.PERSONAL, false).value()!!
        assertEquals(LiveRoomStatus.READY, room.status)

        // Only the first emission of the start flow is checked.
        assertTrue(streaming.startLiveStream(room.slug).first() is Result.Success)
        assertEquals(LiveRoomStatus.LIVE, streaming.getLiveRoomDetail(room.slug).value().status)
        // While live, a second room that starts now is refused.
        assertTrue(streaming.createLiveRoom("Lagi", "", null, null, "ngobrol", null, "", cover, LiveType.PERSONAL, false) is Result.Error)

        // 125 is sent as the duration and read back unchanged from the room's statistic on the
        // next lines.
        assertTrue(streaming.endLiveStream(room.slug, 125) is Result.Success)
        val ended = streaming.getLiveRoomDetail(room.slug).value()
        assertEquals(LiveRoomStatus.ENDED, ended.status)
        assertEquals(125L, ended.statistic?.duration)
        // An ended room does not start again.
        assertTrue(streaming.startLiveStream(room.slug).first() is Result.Error)
    }

    @Test
    fun theStreamersObsEntityCarriesTheIngestUrlAndKey() = runBlocking {
        // single() fails if the signed-in streamer has zero entities or more than one.
        val entity = data.koin.get<ILiveEntityRepository>().fetchLiveEntity().value().single()
        assertEquals("sk_live_sinta_0001", entity.broadcastKey)
        // Only the scheme is checked, so the host and path of the ingest address can vary.
        assertTrue(entity.broadcastURL.startsWith("rtmps://"))
    }

    companion object {
        /** The user's client, carrying [token] as the signed-in session would. */
        fun signedIn(token: String) = module {
            single(named("OKHTTP_CLIENT_USER")) {
                OkHttpClient.Builder().addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
                }.build()
            }
        }
    }
}
