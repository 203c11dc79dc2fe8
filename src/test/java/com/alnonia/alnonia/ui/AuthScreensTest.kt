/*
 * Drives the older sign-in screens in a new app run per test from AppRunRule, with one server for
 * the whole class started by the companion's BackendRule. Tests open a screen over the main screen
 * with driver.start, fill and click its views, and settle until a screen or stored value appears.
 * They then check both what is shown and what the server recorded (users, followed_topics, otps,
 * password_resets). Tests that change shared records restore them in finally blocks, since later
 * tests read the same state.
 */
package com.alnonia.alnonia.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alnonia.alnonia.R
import com.alnonia.alnonia.presentation.main.MainActivity
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import com.alnonia.alnonia.ui.auth.LoginActivity
import com.alnonia.alnonia.ui.auth.RegisterActivity
import com.alnonia.alnonia.ui.auth.completeAuth.CompleteDataActivity
import com.alnonia.alnonia.ui.auth.completeAuth.CompleteTopicActivity
import com.alnonia.alnonia.ui.auth.completeAuth.SpinnerFilterActivity
import com.alnonia.alnonia.ui.auth.completeAuth.WelcomeActivity
import com.alnonia.alnonia.ui.auth.resetAuth.ResetPasswordActivity
import com.alnonia.alnonia.ui.auth.verificationAuth.VerificationActivity
import com.alnonia.alnonia.ui.onboarding.OnBoardingActivity
import com.alnonia.alnonia.ui.widget.dialog.IDNDialog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import media.idn.data.cache.PreferenceHelper
import media.idn.domain.model.getData
import media.idn.domain.repository.account.IAccountRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendServer

/**
 * The older sign-in screens: signing in with e-mail and password, signing up with a Google
 * account, the data (with the country-code picker), phone and topic steps of a new user, a password reset and the intro that
 * leads to them.
 */
@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {

    /**
     * JUnit runs the class rule first, so backend.server exists before this rule or any test uses
     * it.
     */
    @get:Rule
    val rule = AppRunRule(backend)

    private val driver get() = rule.driver
    /**
     * This is resolved from the current run's Koin on each access, since AppRunRule stops Koin
     * after every test.
     */
    private val accounts get() = rule.koin.get<IAccountRepository>()

    /** The sign-in screen opened over the main screen, as the intro's last page opens it. */
    private fun openLogin(): LoginActivity {
        rule.open()
        // driver.start builds the activity itself, so it becomes driver.current.
        driver.start(Intent(driver.app, LoginActivity::class.java))
        return driver.current as LoginActivity
    }

    private fun LoginActivity.submit(email: String, password: String) {
        // The e-mail option is clicked first, then the fields are filled and the submit button is
        // pressed.
        findViewById<View>(R.id.btn_login_email).performClick()
        findViewById<EditText>(R.id.edit_text_email).setText(email)
        findViewById<EditText>(R.id.edit_text_password).setText(password)
        findViewById<View>(R.id.btn_submit_login).performClick()
    }

    @Test
    fun emailSignInGreetsTheUserAndStartsTheirSession() {
        openLogin().submit("rina@mail.test", "rahasia123")

        // Sign-in completes in the background, so the test settles until the welcome screen has
        // started rather than settling once.
        driver.settleUntil { driver.activities.any { it is WelcomeActivity } }
        val welcome = driver.activities.filterIsInstance<WelcomeActivity>().single()
        assertTrue("Rina" in driver.visibleTexts(welcome))
        driver.settleUntil { accounts.getAccount().getData() != null }
        assertEquals("user-1", accounts.getAccount().getData()?.uuid)
        // The welcome screen is expected to be closing once the account is stored.
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun googleSignUpMakesTheAccountOfTheChosenGoogleAccount() {
        rule.open()
        driver.start(Intent(driver.app, RegisterActivity::class.java))
        val register = driver.current as RegisterActivity
        register.findViewById<View>(R.id.mbtn_google).performClick()
        // The sign-in intent started for a result is taken from the register screen's queue. Its
        // answer is delivered below by hand.
        val picker = shadowOf(register).nextStartedActivityForResult
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, picker.intent.action)

        // The account picker answers with the account the user chose.
        val chosen = Intent()
            .putExtra(GoogleSignIn.EXTRA_ID, "g-77")
            .putExtra(GoogleSignIn.EXTRA_EMAIL, "tono.g@mail.test")
            .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Tono")
            .putExtra(GoogleSignIn.EXTRA_PHOTO_URL, "https://img.test/u/tono.png")
        // Delivers the chosen account to the register screen as the picker's RESULT_OK result.
        shadowOf(register).receiveResult(picker.intent, Activity.RESULT_OK, chosen)

        driver.settleUntil { accounts.getAccount().getData() != null }
        assertEquals("Tono", accounts.getAccount().getData()?.name)
        val made = rule.server.state.find("users", "email", "tono.g@mail.test")
        assertEquals("google", made.get("sign_up_from").asString)
    }

    @Test
    fun aNewUserWithoutTopicsPicksThreeBeforeTheWelcome() {
        // With no followed topics, the signed-in user is sent to the topic step.
        rule.server.state.all("followed_topics").clear()
        // One topic is added so the wait below for three topics can end.
        rule.server.state.all("topics").add(JsonObject().apply {
            addProperty("slug", "travel"); addProperty("title", "Travel"); addProperty("image_url", "https://img.test/topic/travel.png")
        })
        openLogin().submit("rina@mail.test", "rahasia123")
        driver.settleUntil { driver.current is CompleteTopicActivity }
        val step = driver.current as CompleteTopicActivity
        // Topics load after the screen starts, so the clicks wait for the full list.
        driver.settleUntil { step.allTopics.size == 3 }

        step.onTopicClick(step.window.decorView, 0, "", step.allTopics[0], 0)
        step.onTopicClick(step.window.decorView, 0, "", step.allTopics[0], 0)
        // After two of the three calls, the screen shows the text for one topic still missing.
        assertTrue("Kurang 1 topik lagi nih.." in driver.visibleTexts(step))
        step.onTopicClick(step.window.decorView, 0, "", step.allTopics[0], 0)
        step.findViewById<View>(R.id.btn_complete_topic).performClick()

        driver.settleUntil { driver.activities.any { it is WelcomeActivity } }
        // The server holds three followed topics, one for each call.
        assertEquals(3, rule.server.state.all("followed_topics").size)
    }

    @Test
    fun topicsSentAgainAfterAFailedSaveAreTheOnesPickedNow() {
        rule.server.state.all("followed_topics").clear()
        // These are two topics the seed lacks: music is picked and later dropped, and sports takes
        // its place.
        val added = listOf("music", "sports")
        added.forEach { slug -> rule.server.state.all("topics").add(JsonObject().apply {
            addProperty("slug", slug); addProperty("title", slug); addProperty("image_url", "https://img.test/topic/$slug.png")
        }) }
        val rina = rule.server.state.find("users", "uuid", "user-1")
        try {
            openLogin().submit("rina@mail.test", "rahasia123")
            driver.settleUntil { driver.current is CompleteTopicActivity }
            val step = driver.current as CompleteTopicActivity
            driver.settleUntil { step.allTopics.any { it.slug == "sports" } }
            // indexOfFirst gives -1 for a slug not yet loaded, and allTopics[-1] would throw. This
            // is why the test waits for sports above.
            fun pick(slug: String) = step.allTopics.indexOfFirst { it.slug == slug }.let { step.onTopicClick(step.window.decorView, 0, "", step.allTopics[it], it) }
            listOf("politics", "science", "music").forEach { pick(it) }

            // The session ended on the server meanwhile: the save is refused and the step stays.
            rina.addProperty("token", "token-ended")
            step.findViewById<View>(R.id.btn_complete_topic).performClick()
            driver.settle()
            assertTrue(driver.activities.none { it is WelcomeActivity })
            rina.addProperty("token", "token-user-1")
            // Called with 1 and the music entry from selectedTopics. After this and picking
            // sports, the sent picks are politics, science and sports.
            step.onTopicClick(step.window.decorView, 1, "", step.selectedTopics.single { it.slug == "music" }, 0)
            pick("sports")
            step.findViewById<View>(R.id.btn_complete_topic).performClick()

            driver.settleUntil { driver.activities.any { it is WelcomeActivity } }
        } finally {
            // Restores the token and removes the added topics, so later tests see the seed's token
            // and topics. The three-topic wait in the test above counts on that topic list.
            rina.addProperty("token", "token-user-1")
            rule.server.state.all("topics").removeIf { it.get("slug").asString in added }
        }
        // Only the current picks reach the server, in picking order; music, from the refused save,
        // is not among them.
        assertEquals(listOf("politics", "science", "sports"), rule.server.state.all("followed_topics").map { it.get("slug").asString })
    }

    /** A user the backend knows without a name signs in: the data step opens. */
    private fun openDataStepOfANewUser(uuid: String): CompleteDataActivity {
        // Adds a user without a name, plus matching credentials, so e-mail sign-in succeeds and
        // leads to the data step.
        rule.server.state.all("users").add(JsonObject().apply {
            addProperty("uuid", uuid); addProperty("username", uuid); addProperty("email", "$uuid@mail.test")
            addProperty("token", "token-$uuid"); add("permissions", JsonArray()); addProperty("user_status", "active")
        })
        rule.server.state.all("credentials").add(JsonObject().apply {
            addProperty("email", "$uuid@mail.test"); addProperty("password", "rahasia456")
        })
        openLogin().submit("$uuid@mail.test", "rahasia456")
        driver.settleUntil { driver.current is CompleteDataActivity }
        return driver.current as CompleteDataActivity
    }

    @Test
    fun aNewUserGivesTheirNameAndVerifiesTheirPhoneWithTheCodeSentToIt() {
        val data = openDataStepOfANewUser("user-new")
        data.findViewById<EditText>(R.id.edt_name).setText("Bayu")
        data.findViewById<EditText>(R.id.edt_phone).setText("081234567890")
        data.findViewById<View>(R.id.btn_save_data).performClick()

        driver.settleUntil { driver.current is VerificationActivity }
        val verification = driver.current as VerificationActivity
        // The code record can appear after the verification screen opens, so the test waits for it
        // before reading the code.
        driver.settleUntil { rule.server.state.find("otps", "user", "user-new") != null }
        val code = rule.server.state.find("otps", "user", "user-new").get("code").asString
        verification.findViewById<EditText>(R.id.otp_pin_view).setText(code)
        verification.findViewById<View>(R.id.btn_verify_code).performClick()

        driver.settleUntil { driver.activities.any { it is WelcomeActivity } }
        val user = rule.server.state.find("users", "uuid", "user-new")
        assertEquals("Bayu", user.get("name").asString)
        // The typed 081234567890 is stored as +6281234567890: the leading 0 gives way to the +62
        // code.
        assertEquals("+6281234567890", user.get("phone_number").asString)
        assertTrue(user.get("is_phone_verified").asBoolean)
    }

    @Test
    fun thePhonesCountryCodeIsPickedFromTheSearchedCountries() {
        val data = openDataStepOfANewUser("user-abroad")
        data.findViewById<View>(R.id.tv_country_code).performClick()
        driver.settle()
        val picker = driver.current as SpinnerFilterActivity
        val list = picker.findViewById<RecyclerView>(R.id.rv_spinner_filter)
        // The country list loads in the background with three entries; searching for Malay below
        // narrows it to one.
        driver.settleUntil { list.adapter!!.itemCount == 3 }

        picker.findViewById<EditText>(R.id.et_spinner_search).setText("Malay")
        driver.settleUntil { list.adapter!!.itemCount == 1 }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        picker.findViewById<View>(R.id.btn_spinner_save).performClick()
        // Saving finishes the picker with its result.
        assertTrue(picker.isFinishing)
        val request = shadowOf(data).nextStartedActivityForResult
        // The driver does not carry results back between screens. So the picker's result code and
        // intent are delivered to the data step here, matched to its pending request.
        shadowOf(data).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        assertEquals("+60", data.findViewById<TextView>(R.id.tv_country_code).text.toString())
    }

    @Test
    fun passwordResetSendsTheInstructionsToAKnownEmail() {
        rule.open()
        driver.start(Intent(driver.app, ResetPasswordActivity::class.java))
        val reset = driver.current as ResetPasswordActivity
        reset.findViewById<EditText>(R.id.edt_email).setText("rina@mail.test")
        reset.findViewById<View>(R.id.btn_reset_password).performClick()

        // The reset screen closes once the request is handled; a toast and a single reset record
        // for user-1 are expected.
        driver.settleUntil { reset.isFinishing }
        assertEquals("Instruksi reset password telah dikirimkan ke email anda", ShadowToast.getTextOfLatestToast())
        assertEquals("user-1", rule.server.state.all("password_resets").single().get("user").asString)
    }

    @Test
    fun theIntroStepsToItsLastPageWhichOpensTheSignIn() {
        rule.open()
        driver.start(Intent(driver.app, OnBoardingActivity::class.java))
        val intro = driver.current as OnBoardingActivity
        val pager = intro.findViewById<ViewPager2>(R.id.viewPager)
        // Each click moves the pager one page, so two clicks go from page 0 to page 2, the last.
        // settle lets each page change run.
        repeat(2) { intro.findViewById<View>(R.id.actionButton).performClick(); driver.settle() }
        assertEquals(2, pager.currentItem)
        assertTrue("Daftar" in driver.visibleTexts(intro))

        // On the last page the same button opens the sign-in screen.
        intro.findViewById<View>(R.id.actionButton).performClick()
        driver.settle()
        assertTrue(driver.current is LoginActivity)
    }

    // Rules the sign-in rests on.

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStartsNoSession() {
        val login = openLogin()
        login.submit("rina@mail.test", "salah")

        // The refusal arrives in the background and is shown in an IDNDialog fragment, so the test
        // waits for that fragment.
        driver.settleUntil { login.supportFragmentManager.fragments.any { it is IDNDialog } }
        assertTrue("Email atau password salah" in driver.visibleTexts(login))
        assertNull(accounts.getAccount().getData())
    }

    @Test
    fun anInvalidEmailIsNotSent() {
        val login = openLogin()
        // An address without @ fails the form's check: the error shows, and no welcome screen
        // opens after a single settle.
        login.submit("rina-at-mail", "rahasia123")
        driver.settle()

        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.tv_email_error).visibility)
        assertTrue(driver.activities.none { it is WelcomeActivity })
    }

    @Test
    fun skippingTheIntroRemembersItAndOpensTheMainScreen() {
        rule.open()
        driver.start(Intent(driver.app, OnBoardingActivity::class.java))
        driver.current!!.findViewById<View>(R.id.skipTextView).performClick()
        driver.settle()

        // Skipping stores this flag in the app's preferences and leaves the main screen in front.
        assertTrue(PreferenceHelper(driver.app).preferences.getBoolean("KEY_PREF_ONBOARDING_SKIPPED", false))
        assertTrue(driver.current is MainActivity)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
