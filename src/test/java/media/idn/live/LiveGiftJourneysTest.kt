package media.idn.live

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.alnonia.alnonia.start.AppDriver
import com.alnonia.alnonia.start.pointAppAtBackend
import media.idn.profile.presentation.ProfileActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import server.BackendServer

/**
 * Gifts, top gifters, love letters and the creator menu from the app's start (the manifest's
 * Application, its Koin modules, the launcher taking links) on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LiveGiftJourneysTest {

    private val driver = AppDriver()

    @After
    fun endRun() {
        stopKoin()
    }

    private fun settleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            driver.settle()
            Thread.sleep(20)
        }
    }

    @Test
    fun streamerProfileShowsTheAllTimeTopGifters() {
        driver.launch("idnapp://profile?uuid=user-live-2")
        val profile = driver.activities.filterIsInstance<ProfileActivity>().last()
        settleUntil { profile.window.decorView.findAll(ViewPager2::class.java).isNotEmpty() }
        // The public profile's second tab: the streamer's top gifters of all time.
        profile.window.decorView.findAll(ViewPager2::class.java).first().setCurrentItem(1, false)
        settleUntil { "#1 Sari" in driver.visibleTexts(profile) }
    }

    private fun <T : View> View.findAll(type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        fun walk(v: View) {
            if (type.isInstance(v)) found += type.cast(v)!!
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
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
