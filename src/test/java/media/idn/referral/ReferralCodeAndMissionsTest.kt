package media.idn.referral

import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import com.google.android.material.tabs.TabLayout
import media.idn.core.presentation.widget.IDNButton
import media.idn.referral.presentation.inputcode.ReferralInputCodeFragment
import media.idn.referral.presentation.quest.ReferralQuestFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The referee's side of the program: a friend who joined with a code claims the missions'
 * rewards on the missions tab; a user who has not joined enters a friend's code from the progress
 * tab.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralCodeAndMissionsTest {

    @get:Rule
    val referral = AppRunRule(backend)

    private fun tabsShown(activity: media.idn.referral.presentation.ReferralActivity) =
        activity.window.decorView.findViewById<View>(R.id.tabs).isVisible

    @Test
    fun aFriendWhoJoinedWithACodeClaimsTheMissionsRewards() {
        val landing = referral.openReferralFromProfile("user-3", ::tabsShown)
        landing.window.decorView.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        referral.settle()
        val claim = landing.window.decorView.findViewById<View>(R.id.btnClaim)
        referral.until { claim.isEnabled }
        val missions = landing.window.decorView.findViewById<RecyclerView>(R.id.rvMissions)
        laidOut(missions, 1080, 2000)
        val cards = (0 until missions.childCount).map { missions.getChildAt(it) }
        assertEquals(listOf("Baca 1 artikel" to "1/1", "Ikuti 1 kreator" to "1/1"), cards.map { it.text(R.id.tvName) to it.text(R.id.tvProgress) })

        claim.performClick()
        referral.until { landing.shownDialog("claimed_rewards") != null }
        assertTrue(referral.texts().containsAll(listOf("20 Gold", "50 Points")))
        val sari = referral.server.state.find("users", "uuid", "user-3")!!
        assertEquals(20 to 350, sari.get("gold").asInt to sari.get("points").asInt)
    }

    @Test
    fun theMissionsTabStaysChosenWhenTheScreenIsMadeAgain() {
        val landing = referral.openReferralFromProfile("user-3", ::tabsShown)
        landing.window.decorView.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        referral.settle()

        // The screen is made again (as on a rotation): the missions page comes back, with its tab.
        landing.recreate()
        referral.settle()
        val again = referral.driver.current as media.idn.referral.presentation.ReferralActivity
        val tabs = again.window.decorView.findViewById<TabLayout>(R.id.tabs)
        val detail = again.supportFragmentManager.findFragmentByTag("DETAIL")!!
        fun page() = detail.childFragmentManager.findFragmentById(R.id.detailContent)
        assertTrue(page() is ReferralQuestFragment)
        assertEquals(1, tabs.selectedTabPosition)

        // The progress tab then shows the friends' progress.
        tabs.getTabAt(0)!!.select()
        referral.settle()
        assertEquals("ReferralProgressFragment", page()?.javaClass?.simpleName)
    }

    @Test
    fun aUserWhoHasNotJoinedEntersAFriendsCodeFromTheProgressTab() {
        val landing = referral.openReferralFromProfile("user-6", ::tabsShown)
        val invitation = landing.window.decorView.findViewById<View>(R.id.tooltips)
        referral.until { invitation.isVisible }
        invitation.performClick()
        referral.settle()
        val entry = landing.supportFragmentManager.findFragmentByTag("INPUT_CODE") as ReferralInputCodeFragment
        entry.requireView().findViewById<EditText>(R.id.referralCodeInput).setText("RINA1")
        val use = entry.requireView().findViewById<IDNButton>(R.id.useCodeButton)
        referral.until { use.isEnabled }

        use.performClick()
        referral.until { !use.isInProgress }
        // The claim needs the device's id first; the fingerprint stand-in gives none, so the code
        // is not claimed and the entry is ready for another try.
        assertNull(referral.server.state.find("referrals", "referee", "user-6"))
        assertTrue(use.isEnabled)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
