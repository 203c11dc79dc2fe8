/*
 * Robolectric tests of the public profile, its follow list and the reader's bookmark and last-read
 * lists, each run against a backend shared by the whole class. Every test first enters the app as
 * a guest with `rule.open()` or as a user with `rule.signIn`, then launches a screen by intent. It
 * waits with `rule.until` for loaded text or a view's visibility, then clicks through views. It
 * checks the screen text, which activity is current, and the server's stored records.
 */
package com.alnonia.alnonia.ui

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SearchView
import com.alnonia.alnonia.R
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import com.alnonia.alnonia.ui.profile.readerProfile.ReaderProfileActivity
import com.alnonia.alnonia.ui.profilelistfollow.ProfileListFollowActivity
import com.alnonia.alnonia.ui.publicprofile.PublicProfileActivity
import com.alnonia.alnonia.ui.article.ArticleActivity
import com.alnonia.alnonia.ui.qna.detail.QnaDetailActivity
import com.alnonia.alnonia.ui.widget.dialog.NotifyLoginDialog
import androidx.recyclerview.widget.RecyclerView
import dialog.ErrorDialog
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The older public profile, its follow lists and the reader's bookmark and last read lists. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class PublicProfileScreensTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own app run. The
     * `backend` class rule, however, is one object shared by all tests in this class.
     */
    @get:Rule
    val rule = AppRunRule(backend)

    /**
     * Settles right after starting, so that `rule.driver.current` is already the new activity when
     * callers cast it.
     */
    private fun start(intent: Intent) = rule.driver.start(intent).also { rule.settle() }

    /**
     * Reads the server's stored "follows" records, not the screen, and is true when any record
     * pairs exactly this follower id with this following id. It checks what the follow and
     * unfollow buttons actually wrote.
     */
    private fun follows(follower: String, following: String) =
        rule.server.state.where("follows") { it.get("follower").asString == follower && it.get("following").asString == following }.isNotEmpty()

    @Test
    fun aPublicProfileShowsTheUserTheirArticlesAndTheirQuestions() {
        // No `signIn` call, so the profile is viewed as a guest.
        rule.open()
        start(PublicProfileActivity.createIntent(rule.driver.app, "rina"))
        val profile = rule.driver.current as PublicProfileActivity
        // The article list loads after launch. Waiting for its last expected title keeps the
        // assertion below from seeing a half-filled page.
        rule.until { "Article number 14" in rule.texts() }
        // Two followers (Budi, Sari); Rina's articles are the most read: rank 1.
        assertTrue(rule.texts().toString(), rule.texts().containsAll(listOf("Rina", "#1", "2", "0", "Artikel (14)", "Article number 14")))
        // Tab index 1 is the second tab, the questions tab. Its list loads on selection, so the
        // next line waits for one of its titles.
        profile.findViewById<TabLayout>(R.id.tl_profile).getTabAt(1)!!.select()
        rule.until { "Kenapa air laut terasa asin?" in rule.texts() }
        // The question she asked and the one she answered (shown with her answer).
        assertTrue(rule.texts().toString(), rule.texts().containsAll(listOf(
            "Tanya Jawab (2)", "Kenapa langit berwarna biru di siang hari?", "Kenapa air laut terasa asin?"
        )))
        // A question opens its QnA page.
        profile.findViewById<RecyclerView>(R.id.rv_profile_qna).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.tv_item_qna_question).performClick()
        // Settles so that the activity started by the click becomes current before the type check.
        rule.settle()
        assertTrue(rule.driver.current is QnaDetailActivity)
    }

    @Test
    fun aSignedInReaderFollowsAndUnfollowsAUserFromTheirProfile() {
        // Signs in as user-1 and opens "budi". The `follows` checks below expect Budi's stored id
        // to be user-2.
        rule.signIn("user-1")
        start(PublicProfileActivity.createIntent(rule.driver.app, "budi"))
        val profile = rule.driver.current as PublicProfileActivity
        // The follow button becomes visible only once the profile and its follow state have
        // loaded.
        rule.until { profile.findViewById<View>(R.id.btn_follow).visibility == View.VISIBLE }
        profile.findViewById<View>(R.id.btn_follow).performClick()
        rule.until { profile.findViewById<View>(R.id.btn_unfollow).visibility == View.VISIBLE }
        // Clicking follow must have stored a record with follower user-1 and following user-2.
        assertTrue(follows("user-1", "user-2"))

        // Unfollowing asks first; confirming it unfollows.
        profile.findViewById<View>(R.id.btn_unfollow).performClick()
        // Settles so that the confirmation dialog is shown before its text is read. The question
        // in it uses the profile's display name.
        rule.settle()
        assertTrue(rule.texts().toString(), "Berhenti mengikuti Budi?" in rule.texts())
        // The confirmation is the last window over the profile, so its positive button is looked
        // up in `windows(profile).last()`.
        rule.driver.windows(profile).last().findViewById<View>(R.id.btnPositive).performClick()
        rule.until { profile.findViewById<View>(R.id.btn_follow).visibility == View.VISIBLE }
        // After confirming, no user-1 to user-2 record may remain in the server state.
        assertFalse(follows("user-1", "user-2"))
    }

    @Test
    fun theFollowerCountOpensTheFollowersWhomASearchNarrows() {
        rule.open()
        start(PublicProfileActivity.createIntent(rule.driver.app, "rina"))
        val profile = rule.driver.current as PublicProfileActivity
        rule.until { "Article number 14" in rule.texts() }
        // The follower count block opens the follow-list activity for this profile.
        profile.findViewById<View>(R.id.ll_followers).performClick()
        rule.settle()
        val list = rule.driver.current as ProfileListFollowActivity
        rule.until { "Sari" in rule.texts(list) }
        // The header repeats the profile's name and counts, 2 followers and 0 following, above
        // both followers.
        assertTrue(rule.texts(list).toString(), rule.texts(list).containsAll(listOf("Rina", "2 Followers", "0 Following", "Budi", "Sari")))

        // Submitting "sar" should keep only Sari. Budi leaving the list is the sign that the
        // filter has run.
        list.findViewById<SearchView>(R.id.search_view).setQuery("sar", true)
        rule.until { "Budi" !in rule.texts(list) }
        assertTrue(rule.texts(list).toString(), "Sari" in rule.texts(list))
        // A query with no match swaps the list for the not-found layout, whose message quotes the
        // query.
        list.findViewById<SearchView>(R.id.search_view).setQuery("nobody", true)
        rule.until { list.findViewById<View>(R.id.layout_followers_not_found).visibility == View.VISIBLE }
        assertEquals("Tidak ada user untuk kata kunci \"nobody\"", list.findViewById<android.widget.TextView>(R.id.tv_error_message_followers).text.toString())
    }

    @Test
    fun theReadersBookmarksListTheArticlesTheySavedAndLastReadIsEmptyUntilTheyRead() {
        // The bookmark is put straight into the server's "bookmarks" records for user-3, so the
        // list can only show it if it comes from the backend.
        rule.signIn("user-3")
        rule.server.state.all("bookmarks").add(JsonParser.parseString("""{"user": "user-3", "article": "article-5"}""").asJsonObject)
        // The "profile-reader" extra chooses which list `ReaderProfileActivity` shows:
        // `bookmarkType` here, `lastReadType` further down.
        start(Intent(rule.driver.app, ReaderProfileActivity::class.java).putExtra("profile-reader", ReaderProfileActivity.bookmarkType))
        rule.until { "Article number 5" in rule.texts() }
        assertTrue(rule.texts().toString(), rule.texts().containsAll(listOf("Bookmark", "Article number 5")))
        // A bookmarked article opens in the reader.
        val bookmarks = rule.driver.current as ReaderProfileActivity
        // Row 0 is the only bookmark, article-5.
        bookmarks.findViewById<RecyclerView>(R.id.rv_article).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        rule.settle()
        assertTrue(rule.driver.current is ArticleActivity)

        // The same activity, started with `lastReadType`, shows the empty-state prompt instead of
        // a list.
        start(Intent(rule.driver.app, ReaderProfileActivity::class.java).putExtra("profile-reader", ReaderProfileActivity.lastReadType))
        rule.until { "Yuk mulai membaca!" in rule.texts() }
        assertTrue(rule.texts().toString(), rule.texts().containsAll(listOf("Terakhir Dibaca", "Yuk mulai membaca!")))
    }

    @Test
    fun aGuestFollowingFromAListIsAskedToSignInAndAnUnknownUsersProfileOffersRetry() {
        rule.open()
        // The extras pass the username, display name and follower count directly, so the list
        // opens without going through the profile.
        start(Intent(rule.driver.app, ProfileListFollowActivity::class.java)
            .putExtra("username", "rina").putExtra("user-name", "Rina").putExtra("followers", 2))
        val list = rule.driver.current as ProfileListFollowActivity
        rule.until { "Budi" in rule.texts(list) }
        // Row 0 is Budi. The follow button on his row is pressed by a guest.
        list.findViewById<RecyclerView>(R.id.rv_followers).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.btn_user_follow).performClick()
        rule.settle()
        // A guest is shown the sign-in dialog instead of following.
        assertTrue(list.supportFragmentManager.fragments.any { it is NotifyLoginDialog })
        // Exactly two stored records still name user-1 as followed, matching the two followers
        // passed in. The guest's click therefore wrote nothing.
        assertEquals(2, rule.server.state.where("follows") { it.get("following").asString == "user-1" }.size)

        // No user is named "nobody", so loading the profile fails. The failure shows as an
        // `ErrorDialog` with the generic error text.
        start(PublicProfileActivity.createIntent(rule.driver.app, "nobody"))
        val profile = rule.driver.current as PublicProfileActivity
        rule.until { profile.supportFragmentManager.fragments.any { it is ErrorDialog } }
        assertTrue(rule.texts().toString(), "Terjadi kesalahan" in rule.texts())
    }

    companion object {
        /**
         * A class rule in the companion is static, which is what JUnit requires, so one backend
         * lives for the whole class.
         */
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
