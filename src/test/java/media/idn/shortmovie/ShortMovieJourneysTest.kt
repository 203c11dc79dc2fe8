package media.idn.shortmovie

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alnonia.alnonia.presentation.main.MainActivity
import com.alnonia.alnonia.start.AppDriver
import com.alnonia.alnonia.start.pointAppAtBackend
import media.idn.norberia.presentation.NorbeRiaActivity
import media.idn.videoPlayer.ExoVideoPlayerView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.BackendServer

/**
 * Short movies from the app's start on the backend stand-in: the Series tab of the home, and the
 * series link opening the series player.
 */
@RunWith(RobolectricTestRunner::class)
class ShortMovieJourneysTest {

    private val driver = AppDriver()

    @After
    fun endRun() {
        stopKoin()
    }

    private fun settleUntil(done: () -> Boolean) = driver.settleUntil(15_000, done)

    @Test
    fun seriesTabShowsTheSeriesOfTheHome() {
        val main = driver.launch() as MainActivity
        // Home tabs from remote config: Quiz, Berita, Live, Series.
        val pager = main.window.decorView.viewsOf(ViewPager2::class.java).first()
        pager.setCurrentItem(3, false)
        // The streamer row, filled by its view model from the live api, and the horizontal
        // section's title.
        settleUntil { "Dimas" in driver.visibleTexts(main) && "Terbaru" in driver.visibleTexts(main) }

        // The grid of all series under its title, at the end of the home's list.
        var home = main.window.decorView.viewsOf(TextView::class.java).first { it.text == "Terbaru" }.parent
        while (home !is RecyclerView) home = home.parent
        home.scrollToPosition(home.adapter!!.itemCount - 1)
        settleUntil { "Kantor Misteri" in driver.visibleTexts(main) }
        assertTrue(driver.visibleTexts(main).containsAll(listOf("All Series", "Cinta di Ujung Senja", "Kantor Misteri")))
    }

    @Test
    fun seriesLinkOpensTheSeriesPlayer() {
        driver.launch("idnapp://series?title=kantor-misteri&episode=2")
        settleUntil { driver.activities.any { it is NorbeRiaActivity } }

        val player = driver.activities.filterIsInstance<NorbeRiaActivity>().single()
        assertEquals("kantor-misteri", player.intent.getStringExtra("param_slug"))
        assertEquals("2", player.intent.getStringExtra("param_episode"))
    }

    /** The player's page for the episode asked for, once its series is in. */
    private fun openEpisode(token: String, episode: String): NorbeRiaActivity {
        driver.launch("idnapp://login?token=$token&access_token=access-$token")
        driver.launch("idnapp://series?title=cinta-di-ujung-senja&episode=$episode")
        settleUntil { driver.activities.any { it is NorbeRiaActivity } }
        val player = driver.activities.filterIsInstance<NorbeRiaActivity>().single()
        settleUntil { driver.visibleTexts(player).any { it.startsWith("Unlock for") } }
        return player
    }

    private fun clickUnlock(player: NorbeRiaActivity) {
        player.window.decorView.viewsOf(Button::class.java).first { it.isShown && it.text.startsWith("Unlock for") }.performClick()
    }

    @Test
    fun goldUnlocksALockedEpisodeAndIsTakenFromTheBalance() {
        val player = openEpisode("token-user-1", "senja-2")
        assertTrue("Unlock for 5 gold" in driver.visibleTexts(player))

        clickUnlock(player)
        settleUntil { player.window.decorView.viewsOf(ExoVideoPlayerView::class.java).any { it.isShown } }

        val me = backend!!.state.find("users", "uuid", "user-1")
        assertEquals(115, me.get("gold").asInt)
    }

    @Test
    fun aShortBalanceLeavesTheEpisodeLocked() {
        val player = openEpisode("token-user-3", "senja-3")

        clickUnlock(player)
        driver.settle()

        // The backend refuses; the episode stays locked and nothing plays.
        assertTrue("Top up gold to watch" in ShadowToast.getTextOfLatestToast())
        assertTrue(player.window.decorView.viewsOf(ExoVideoPlayerView::class.java).none { it.isShown })
        assertEquals(0, backend!!.state.find("users", "uuid", "user-3").get("gold").asInt)
    }

    private fun <T : View> View.viewsOf(type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        fun walk(v: View) {
            if (type.isInstance(v)) found += type.cast(v)!!
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(this)
        return found
    }

    companion object {
        private var backend: BackendServer? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = pointAppAtBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend?.stop()
        }
    }
}
