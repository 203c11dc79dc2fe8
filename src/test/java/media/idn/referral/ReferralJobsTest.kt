package media.idn.referral

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The referral landing page as a signed-in user reaches it from the profile tab: the user's code,
 * the program's banner with its invitation to share, and the friends' progress, where a finished
 * friend's reward is claimed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

        // Sharing: the invitation carries the program's text with the user's code.
        activity.window.decorView.findViewById<View>(R.id.inviteButton).performClick()
        referral.settle()
        val detail = activity.supportFragmentManager.findFragmentByTag("DETAIL")!!
        val sheet = detail.childFragmentManager.findFragmentByTag("share_dialog") as IDNShareBottomSheet
        // The sheet's title and its channels, each a labelled icon of its own place.
        assertEquals("Bagikan ke", sheet.requireView().findViewById<TextView>(media.idn.core.R.id.title).text.toString())
        val grid = sheet.requireView().findViewById<ViewGroup>(media.idn.core.R.id.grid)
        val options = (0 until grid.childCount).map { grid.getChildAt(it) as TextView }
        assertTrue(options.map { it.text.toString() }.containsAll(listOf("WhatsApp", "Facebook", "Salin Link", "Lainnya")))
        assertTrue(options.all { it.isShown && it.width > 0 && it.height > it.lineHeight && it.compoundDrawables[1] != null })
        assertEquals(options.size, options.map { o -> IntArray(2).also { o.getLocationInWindow(it) }.toList() }.toSet().size)
        sheet.requireView().findViewById<View>(media.idn.core.R.id.share_option1).performClick()
        referral.settle()
        assertTrue(sheet.getShareHelper().shareMessage().startsWith("Pakai kode RINA1 saat daftar di aplikasi ini!\nKode referral: RINA1"))
        // The link stands for a referral link that carries the code.
        val link = Uri.parse(sheet.getShareHelper().externalLink.shortLink)
        assertEquals("RINA1", Uri.parse(link.getQueryParameter("link")).getQueryParameter("code"))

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
