package com.alnonia.alnonia.ui

import android.content.Intent
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import com.alnonia.alnonia.ui.event.DetailEventActivity
import com.alnonia.alnonia.ui.event.EventActivity
import com.alnonia.alnonia.ui.topwriters.TopWriterActivity
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.R
import com.alnonia.alnonia.ui.profile.qrCode.QRCodeActivity
import com.alnonia.alnonia.ui.redeem.HistoryRedeemActivity
import com.alnonia.alnonia.ui.redeem.RedeemActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The older event, top writer, profile, follow list, redeem and settings screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class ProfileEventScreensTest {

    @get:Rule
    val rule = AppRunRule(backend)

    private fun start(intent: Intent) = rule.driver.start(intent).also { rule.settle() }

    @Test
    fun anEventsPageShowsTheEventItsLinkNames() {
        rule.open()
        start(EventActivity.createDetailIntent(rule.driver.app, "writing-week-3"))
        rule.until { "Writing Week 3" in rule.texts() }
        assertTrue(rule.texts().toString(), "Writing Week 3" in rule.texts())
    }

    @Test
    fun theEventDetailScreenShowsTheEventOfItsId() {
        rule.open()
        start(Intent(rule.driver.app, DetailEventActivity::class.java).putExtra("event_id", "writing-week-4"))
        rule.until { "Writing Week 4" in rule.texts() }
        assertTrue(rule.texts().toString(), "Writing Week 4" in rule.texts())
    }

    @Test
    fun theTopWritersScreenRanksTheWritersByTheirArticlesViews() {
        rule.signIn("user-1")
        start(Intent(rule.driver.app, TopWriterActivity::class.java).putExtra("user-name", "Sari"))
        rule.until { "Rina" in rule.texts() }
        // user-1 has no article in the week: Rina is first, with her articles' views.
        assertTrue(rule.texts().toString(), rule.texts().containsAll(listOf("1", "Rina", "1.050 kali dibaca")))
    }

    @Test
    fun redeemingPointsPaysTheRewardAndShowsItInThisMonthsHistory() {
        rule.signIn("user-1")
        start(Intent(rule.driver.app, RedeemActivity::class.java))
        val redeem = rule.driver.current as RedeemActivity
        rule.until { "5000" in rule.texts() }
        // Rina's bank account is known; picking the 1.000-point reward offers the redeem button.
        assertTrue(rule.texts().toString(), rule.texts().containsAll(listOf("Rp50.000", "Bank Nusantara", "xxxxxx7890")))
        val cards = redeem.findViewById<RecyclerView>(R.id.rv_redeem_list)
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        redeem.findViewById<View>(R.id.btn_submit_redeem).performClick()
        rule.until { ShadowToast.getTextOfLatestToast() == "Redeem 40000" }
        assertEquals("Redeem 40000", ShadowToast.getTextOfLatestToast())

        start(Intent(rule.driver.app, HistoryRedeemActivity::class.java))
        val history = rule.driver.current as HistoryRedeemActivity
        rule.until { history.findViewById<View>(R.id.viewPager).visibility == View.VISIBLE }
        history.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        rule.until { "Tukar poin: Rp10.000" in rule.texts() }
        assertTrue(rule.texts().toString(), rule.texts().containsAll(listOf("Tukar poin: Rp10.000", "-1000")))
    }

    @Test
    fun aRedeemBeyondTheUsersPointsIsRefusedAndKeepsThem() {
        rule.signIn("user-3")
        rule.server.state.all("bank_accounts").add(JsonParser.parseString(
            """{"user": "user-3", "random_key": "bank-sari", "bank_name": "Bank Nusantara", "account_number": "555"}"""
        ).asJsonObject)
        start(Intent(rule.driver.app, RedeemActivity::class.java))
        val redeem = rule.driver.current as RedeemActivity
        rule.until { "300" in rule.texts() }
        redeem.findViewById<RecyclerView>(R.id.rv_redeem_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        redeem.findViewById<View>(R.id.btn_submit_redeem).performClick()
        rule.until { ShadowToast.getTextOfLatestToast() == "Maaf, redeem error" }
        assertEquals("Maaf, redeem error", ShadowToast.getTextOfLatestToast())
        assertEquals(300, rule.server.state.find("users", "uuid", "user-3").get("points").asInt)
    }

    @Test
    // Real drawing, so that the code's picture has its pixels.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theQrCodeScreenDrawsTheUsersCode() {
        rule.open()
        val user = """{"name": "Rina", "status": "Penulis", "qr_code": "https://www.news-portal.example/rina"}"""
        start(Intent(rule.driver.app, QRCodeActivity::class.java).putExtra("user", user))
        val qr = rule.driver.current as QRCodeActivity
        rule.until { qr.findViewById<ImageView>(R.id.iv_qr_code).drawable != null }
        assertTrue(rule.texts().containsAll(listOf("Rina", "Penulis")))
        // The picture is the code of the user's link: its top-left finder pattern is dark.
        val bitmap = (qr.findViewById<ImageView>(R.id.iv_qr_code).drawable as BitmapDrawable).bitmap
        assertEquals(Color.BLACK, bitmap.getPixel(40, 40))
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
