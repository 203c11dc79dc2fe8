package media.idn.referral

import android.view.View
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The referral landing page as a signed-in user reaches it from the profile tab: the user's code,
 * the program's banner and the friends' progress, where a finished friend's reward is claimed.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralJobsTest {

    @get:Rule
    val referral = AppRunRule(backend)

    @Test
    fun profileEntryOpensTheLandingPageWhereAFinishedFriendsRewardIsClaimed() {
        val activity = referral.openReferralFromProfile("user-1")
        val texts = referral.texts(activity)
        assertTrue(texts.toString(), "Kode referral kamu: RINA1" in texts)
        assertTrue("Ajak teman, dapat hadiah" in texts)
        val cards = rows(activity.friendsList())
        assertEquals(listOf("Sari", "Dewi", "Eko"), cards.map { it.text(R.id.name) })
        assertEquals(listOf("Progres 100%", "Progres 50%", "Hadiah sudah diterima"), cards.map { it.text(R.id.progress) })

        cards.first().findViewById<View>(R.id.claimButton).performClick()
        referral.until { activity.shownDialog("claimed_rewards") != null }

        assertTrue("100 Points" in referral.texts())
        assertEquals(5100, referral.server.state.find("users", "uuid", "user-1")!!.get("points").asInt)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
