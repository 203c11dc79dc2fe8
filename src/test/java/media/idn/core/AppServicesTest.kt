package media.idn.core

import android.os.Looper
import android.widget.TextView
import androidx.work.WorkManager
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import media.idn.navigation.IProfileRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's own services as a user meets them from the start: the background work its process
 * observer queues, and the creator dashboard opened for a signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppServicesTest {

    @get:Rule
    val rule = AppRunRule(backend)

    @Test
    fun theProcessObserverQueuesTheTierMasterWork() {
        rule.open()
        val work = WorkManager.getInstance(rule.driver.app)
        for (name in listOf("tier-master-data-worker", "streamer-tier-master-data-worker")) {
            assertTrue(name, work.getWorkInfosForUniqueWork(name).get().isNotEmpty())
        }
    }

    @Test
    fun deleteAccountOpensTheDashboardForTheSignedInUser() {
        rule.signIn("user-1")
        // The profile's settings, as the profile page's settings button opens them.
        rule.koin.get<IProfileRouter>().apply { toSettings() }.navigate(rule.open())
        rule.settle()
        val settings = rule.driver.current!!
        settings.window.decorView.rootView.let { root ->
            val rows = mutableListOf<TextView>()
            fun walk(v: android.view.View) {
                if (v is TextView && v.isShown && v.text.toString() == "Hapus akun") rows += v
                if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            var row: android.view.View = rows.single()
            while (!row.hasOnClickListeners()) row = row.parent as android.view.View
            row.performClick()
        }
        // The token is checked in a coroutine on the main thread: it runs once the thread is free.
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(rule.driver.app).nextStartedActivity
        // The dashboard signs the user in with the session's token and opens the page asked for.
        assertEquals("dashboard.example", opened.data!!.host)
        assertEquals("access-user-1", opened.data!!.getQueryParameter("access_token"))
        assertEquals("https://dashboard.example/my-account/delete-account", opened.data!!.getQueryParameter("latest_page"))
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
