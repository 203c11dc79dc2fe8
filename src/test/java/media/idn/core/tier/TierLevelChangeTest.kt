package media.idn.core.tier

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alnonia.alnonia.start.AppDriver
import com.alnonia.alnonia.start.pointAppAtBackend
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.runBlocking
import media.idn.account.framework.worker.SubscribeLevelChangeWorker
import media.idn.core.R
import media.idn.core.presentation.widget.bottomsheet.userTier.UserTierLevelChangeBottomSheet
import media.idn.core.util.activity.ActivityActiveCallbacks
import media.idn.domain.model.Result
import media.idn.domain.repository.virtualGift.IVirtualGiftRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import server.BackendServer

/**
 * A signed-in user whose tier level goes up (a gift sent raises their experience) is told so over
 * the screen in front.
 */
@RunWith(RobolectricTestRunner::class)
class TierLevelChangeTest {

    private val driver = AppDriver()

    /** A WorkManager of this run's own (the platform's one outlives a test's app). */
    @Before
    fun freshWorkManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            driver.app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).build(),
        )
    }

    @After
    fun endRun() {
        stopKoin()
    }

    /** user-1 (120 gold, no experience) sends a rocket (100 experience): Bronze to Silver. */
    private fun signInAndLevelUp(): FragmentActivity {
        driver.launch("idnapp://login?token=token-user-1&access_token=access-1")
        // Signing in started the level-change subscription's work; the device is online.
        val work = WorkManager.getInstance(driver.app).getWorkInfosForUniqueWork(SubscribeLevelChangeWorker.WORK_NAME).get().single()
        WorkManagerTestInitHelper.getTestDriver(driver.app)!!.setAllConstraintsMet(work.id)
        driver.settle()
        val gifts = GlobalContext.get().get<IVirtualGiftRepository>()
        val sent = runBlocking { gifts.sendVirtualGift("ngobrol-santai", "rocket", null) }
        assertTrue(sent.toString(), sent is Result.Success)
        // The activity the app last saw in front (here the sign-in screen, which Robolectric
        // leaves resumed as it finishes). The change reaches the app with the subscription's next
        // poll of the event feed.
        val activity = ActivityActiveCallbacks.activeActivity!!
        repeat(20) {
            if (activity.supportFragmentManager.fragments.any { it is UserTierLevelChangeBottomSheet }) return activity
            Thread.sleep(100)
            driver.settle()
        }
        return activity
    }

    @Test
    fun levelUpIsShownInASheetNamingTheTierReached() {
        val activity = signInAndLevelUp()

        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<UserTierLevelChangeBottomSheet>().single()
        assertEquals(2, sheet.levelChange?.levelTier)
        val title = sheet.requireView().findViewById<TextView>(R.id.tv_title)
        assertEquals("Selamat! Level kamu naik ke Silver", title.text.toString())
    }

    companion object {
        private var server: BackendServer? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            server = pointAppAtBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            server?.stop()
        }
    }
}
