/*
 * Opens user-1's friends list from the landing page's more button, then checks reminding and
 * claiming all against the server's state. openFriendsList waits for three rows before handing
 * back the activity, fragment and list. The refresh test edits the server's referral list in place
 * and puts it back afterwards.
 */
package media.idn.referral

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import media.idn.referral.presentation.ReferralActivity
import media.idn.referral.presentation.friendsprogress.ReferralFriendsProgressFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The friends' list, opened from the landing page's friends section: a friend who has not
 * finished is reminded, and the rewards waiting are claimed all at once.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralFriendsListTest {

    @get:Rule
    val referral = AppRunRule(backend)

    /** Rina's friends' list, opened from the landing page, once its three friends show. */
    private fun openFriendsList(): Triple<ReferralActivity, ReferralFriendsProgressFragment, RecyclerView> {
        val landing = referral.openReferralFromProfile("user-1")
        landing.window.decorView.findViewById<View>(R.id.moreButton).performClick()
        referral.settle()
        val list = landing.supportFragmentManager.findFragmentByTag("FRIENDS_PROGRESS") as ReferralFriendsProgressFragment
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.recycler)
        // Rows bind after the server answers, so the helper returns only once all three are there.
        referral.until { rows(recycler).size == 3 }
        return Triple(landing, list, recycler)
    }

    @Test
    fun friendsListRemindsAFriendAndClaimsAllRewards() {
        val (landing, list, recycler) = openFriendsList()
        val dewi = rows(recycler).single { it.text(R.id.name) == "Dewi" }

        dewi.findViewById<View>(R.id.remindButton).performClick()
        // The row is looked up again on each check, since the list may rebind and the view found
        // before can be stale.
        referral.until { !rows(recycler).single { it.text(R.id.name) == "Dewi" }.findViewById<View>(R.id.remindButton).isEnabled }
        assertEquals(1, referral.server.state.find("referrals", "referee", "user-4")!!.get("reminded").asInt)

        list.requireView().findViewById<View>(R.id.claimAllButton).performClick()
        referral.until { landing.shownDialog("claimed_rewards") != null }
        assertTrue("100 Points" in referral.texts())
        assertFalse(list.requireView().findViewById<View>(R.id.claimAllButton).isEnabled)
        // The server must hold the new points total after the claim, not just the dialog.
        assertEquals(5100, referral.server.state.find("users", "uuid", "user-1")!!.get("points").asInt)
    }

    @Test
    fun aPulledRefreshShowsTheFriendsTheServerHasNow() {
        val (_, list, recycler) = openFriendsList()

        // Eko is no longer a friend on the server; the list is pulled down to refresh.
        val referrals = referral.server.state.all("referrals")
        val eko = referral.server.state.find("referrals", "referee", "user-5")!!
        // The index is kept so the entry goes back to the same place and the order later tests see
        // stays the same.
        val at = referrals.indexOf(eko)
        referrals.remove(eko)
        try {
            referral.driver.pullToRefresh(list.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout))
            referral.until { rows(recycler).size == 2 }
            assertEquals(listOf("Sari", "Dewi"), rows(recycler).map { it.text(R.id.name) })
        } finally {
            // Runs even when a check fails, since the referral list belongs to the backend shared
            // by the class.
            referrals.add(at, eko)
        }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
