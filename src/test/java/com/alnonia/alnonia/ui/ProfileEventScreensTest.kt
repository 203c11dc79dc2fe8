package com.alnonia.alnonia.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import java.io.ByteArrayInputStream
import org.robolectric.Shadows.shadowOf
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
import com.alnonia.alnonia.ui.redeem.BankAccountActivity
import com.alnonia.alnonia.ui.redeem.HistoryRedeemActivity
import com.alnonia.alnonia.ui.redeem.RedeemActivity
import com.alnonia.alnonia.ui.profile.editProfile.EditProfileActivity
import com.alnonia.alnonia.ui.setting.SettingActivity
import com.alnonia.alnonia.ui.widget.dialog.ConfirmationDialog
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import media.idn.data.cache.PreferenceHelper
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
    fun theBankCardOpensTheAccountFormAndTheRedeemGoesToTheChangedAccount() {
        rule.signIn("user-2")
        rule.server.state.find("users", "uuid", "user-2").addProperty("points", 1000)
        rule.server.state.all("bank_accounts").add(JsonParser.parseString(
            """{"user": "user-2", "random_key": "bank-budi", "bank_name": "Bank Nusantara", "account_number": "111"}"""
        ).asJsonObject)
        start(Intent(rule.driver.app, RedeemActivity::class.java))
        val redeem = rule.driver.current as RedeemActivity
        rule.until { "Bank Nusantara" in rule.texts() }
        addBankAccountThroughTheForm(redeem, R.id.cv_bank_account, mapOf(R.id.et_bank_name to "Bank Samudra",
            R.id.et_account_name to "Budi Santoso", R.id.et_account_number to "9876543210", R.id.et_branch_office to "Bandung"), 7)
        assertTrue(rule.texts().toString(), rule.texts().containsAll(listOf("Bank Samudra", "Budi Santoso", "xxxxxx3210")))
        val account = rule.server.state.find("bank_accounts", "random_key", "bank-budi")
        assertEquals("9876543210", account.get("account_number").asString)

        redeem.findViewById<RecyclerView>(R.id.rv_redeem_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        redeem.findViewById<View>(R.id.btn_submit_redeem).performClick()
        rule.until { ShadowToast.getTextOfLatestToast() == "Redeem 0" }
        assertEquals(0, rule.server.state.find("users", "uuid", "user-2").get("points").asInt)
    }

    @Test
    fun aFirstBankAccountAddedThroughTheFormTakesTheRedeem() {
        rule.signIn("user-4")
        rule.server.state.find("users", "uuid", "user-4").addProperty("points", 1000)
        start(Intent(rule.driver.app, RedeemActivity::class.java))
        val redeem = rule.driver.current as RedeemActivity
        rule.until { "1000" in rule.texts() }
        addBankAccountThroughTheForm(redeem, R.id.cv_bank_account_blank, mapOf(R.id.et_bank_name to "Bank Samudra",
            R.id.et_account_name to "Dewi", R.id.et_account_number to "2468013579", R.id.et_branch_office to "Medan"), 8)

        val cards = redeem.findViewById<RecyclerView>(R.id.rv_redeem_list)
        assertEquals(3, cards.adapter!!.itemCount)
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        redeem.findViewById<View>(R.id.btn_submit_redeem).performClick()
        rule.until { ShadowToast.getTextOfLatestToast() == "Redeem 0" }
        assertEquals(0, rule.server.state.find("users", "uuid", "user-4").get("points").asInt)
    }

    /**
     * Opens the bank account form from [redeem]'s [card], fills in [fields] and the account book's
     * picture (media [pictureId], picked in the system's picture picker), saves, and hands the
     * form's result back to [redeem].
     */
    private fun addBankAccountThroughTheForm(redeem: RedeemActivity, card: Int, fields: Map<Int, String>, pictureId: Int) {
        redeem.findViewById<View>(card).performClick()
        rule.settle()
        val form = rule.driver.current as BankAccountActivity
        fields.forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
        val picture = Uri.parse("content://media/external/images/media/$pictureId")
        shadowOf(form.contentResolver).registerInputStream(picture, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        form.findViewById<View>(R.id.btn_bank_picture).performClick()
        shadowOf(form).receiveResult(ActivityResultContracts.GetContent().createIntent(form, "image/*"),
            Activity.RESULT_OK, Intent().setData(picture))
        form.findViewById<View>(R.id.btn_save_bank_account).performClick()
        rule.until { form.isFinishing }
        shadowOf(redeem).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        rule.settle()
    }

    @Test
    fun theBankAccountFormWantsTheBookPictureBeforeSending() {
        rule.signIn("user-3")
        start(Intent(rule.driver.app, BankAccountActivity::class.java))
        val form = rule.driver.current as BankAccountActivity
        form.findViewById<EditText>(R.id.et_bank_name).setText("Bank Samudra")
        form.findViewById<View>(R.id.btn_save_bank_account).performClick()
        assertEquals("Lengkapi data rekening dan fotonya", ShadowToast.getTextOfLatestToast())
        assertTrue(rule.server.state.where("bank_accounts") { it.get("user").asString == "user-3" }.none { it.get("bank_name").asString == "Bank Samudra" })
    }

    @Test
    fun theSettingsClearTheReadingHistoryAndKeepTheNightMode() {
        rule.signIn("user-1")
        rule.server.state.all("histories").add(JsonParser.parseString("""{"user": "user-1", "slug": "dibaca"}""").asJsonObject)
        start(Intent(rule.driver.app, SettingActivity::class.java))
        val settings = rule.driver.current as SettingActivity
        settings.findViewById<View>(R.id.history).performClick()
        rule.settle()
        val dialog = settings.supportFragmentManager.findFragmentByTag("idn_dialog") as ConfirmationDialog
        dialog.requireView().findViewById<View>(R.id.btnPositive).performClick()
        rule.until { ShadowToast.getTextOfLatestToast() == "Histori berhasil dihapus" }
        assertTrue(rule.server.state.where("histories") { it.get("user").asString == "user-1" }.isEmpty())
        try {
            settings.findViewById<RadioButton>(R.id.rb_night_on).performClick()
            assertEquals(1, PreferenceHelper(settings).preferences.getInt("KEY_NIGHT_MODE_V2", 0))
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    @Test
    fun theSettingsOpenTheProfileFormWhichSavesTheNewName() {
        rule.signIn("user-3")
        val user = """{"uuid": "user-3", "first_name": "Sari", "last_name": "Wati", "email": "sari@mail.test", "gender": 0,
            "birth_date": 946684800, "country": {"name": "Indonesia", "slug": "indonesia"}, "city": {"name": "Jakarta", "slug": "jakarta"}}"""
        start(Intent(rule.driver.app, SettingActivity::class.java).putExtra("user", user))
        val settings = rule.driver.current as SettingActivity
        settings.findViewById<View>(R.id.profile).performClick()
        rule.settle()
        val form = rule.driver.current as EditProfileActivity
        assertEquals("01 Januari 2000", form.findViewById<EditText>(R.id.edt_birthdate).text.toString())
        form.findViewById<EditText>(R.id.edt_last_name).setText("Wulandari")
        form.findViewById<View>(R.id.btn_save).performClick()
        rule.until { form.isFinishing }
        val saved = rule.server.state.find("users", "uuid", "user-3")
        assertEquals("Sari Wulandari", saved.get("name").asString)
        assertEquals("jakarta", saved.getAsJsonObject("city").get("slug").asString)
        assertEquals(listOf("0", "946659600"), listOf("gender", "birth_date").map { saved.get(it).asString })
        shadowOf(settings).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        assertTrue(settings.user, "Wulandari" in settings.user)
    }

    @Test
    fun theProfileFormLoadsTheProfileAndRefusesAShortName() {
        rule.signIn("user-2")
        rule.server.state.find("users", "uuid", "user-2").apply {
            addProperty("first_name", "Budi"); addProperty("last_name", "Santoso")
            add("city", JsonParser.parseString("""{"name": "Surabaya", "slug": "surabaya"}"""))
            add("country", JsonParser.parseString("""{"name": "Indonesia", "slug": "indonesia"}"""))
        }
        start(Intent(rule.driver.app, EditProfileActivity::class.java))
        val form = rule.driver.current as EditProfileActivity
        rule.until { form.findViewById<EditText>(R.id.edt_city).text.toString() == "Surabaya" }
        assertEquals("Indonesia", form.findViewById<EditText>(R.id.edt_country).text.toString())
        form.findViewById<EditText>(R.id.edt_last_name).setText("Si")
        form.findViewById<View>(R.id.btn_save).performClick()
        assertEquals("Nama minimal 3 karakter", ShadowToast.getTextOfLatestToast())
        assertEquals("Santoso", rule.server.state.find("users", "uuid", "user-2").get("last_name").asString)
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
