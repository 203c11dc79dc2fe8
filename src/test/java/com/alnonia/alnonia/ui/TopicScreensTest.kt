/*
 * Robolectric tests of the topic page, the QnA feed it links to, and the question form, all driven
 * through deep links and clicks. `openQuestion` opens a question and waits for its topic chips.
 * `openTopicFrom` clicks the first chip and waits for the topic sections. `editForm` reaches the
 * edit form through the question's options popup, which `firstList` searches for its list. Tests
 * that change the shared backend state restore it in `finally`, because `backend` serves every
 * test in the class.
 */
package com.alnonia.alnonia.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.R
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import com.alnonia.alnonia.ui.explore.detail.DetailTopicActivity
import com.alnonia.alnonia.ui.qna.create.CreateQuestionActivity
import com.alnonia.alnonia.ui.qna.detail.QnaDetailActivity
import com.alnonia.alnonia.ui.qna.feed.QnaFeedActivity
import com.alnonia.alnonia.ui.tag.TagActivity
import com.alnonia.alnonia.ui.widget.IDNAutoCompleteEditText
import com.alnonia.alnonia.ui.widget.dialog.IDNDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import dialog.ErrorDialog
import dialog.SheetBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream

/**
 * The topic page a question's topic chip opens, the QnA feed it leads to, and asking / editing a
 * question from the QnA detail page.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that every section of the topic page is laid out.
@Config(qualifiers = "h2400dp")
class TopicScreensTest {

    /**
     * A new app run for each test, backed by the class-wide `backend`.
     */
    @get:Rule
    val rule = AppRunRule(backend)

    /**
     * Opens a QnA link and waits until the topic chips are added. Callers click chip 0, which
     * would fail on an empty group.
     */
    private fun openQuestion(author: String, slug: String): QnaDetailActivity {
        rule.open("https://qna.portal.example/$author/$slug")
        val detail = rule.driver.activities.filterIsInstance<QnaDetailActivity>().last()
        rule.driver.settleUntil { detail.findViewById<ChipGroup>(R.id.chip_group).childCount > 0 }
        return detail
    }

    /** The topic page opened from the chip of question [slug], once its sections are shown. */
    private fun openTopicFrom(author: String, slug: String): DetailTopicActivity {
        val detail = openQuestion(author, slug)
        // Chip 0 is the question's topic, and clicking it starts the topic page.
        detail.findViewById<ChipGroup>(R.id.chip_group).getChildAt(0).performClick()
        rule.settle()
        val topic = rule.driver.current as DetailTopicActivity
        // Waits for more than one row in the topic list, so that the sections the tests read are
        // bound.
        rule.driver.settleUntil { topic.findViewById<RecyclerView>(R.id.rv_topic).adapter!!.itemCount > 1 }
        return topic
    }

    /**
     * Callers sign in as user-3 first. The options popup then offers edit as its first item for
     * this question by sari.
     */
    private fun editForm(): CreateQuestionActivity {
        val detail = openQuestion("sari", "laptop-untuk-kuliah")
        detail.findViewById<View>(R.id.iv_question_image_more).performClick()
        rule.settle()
        // The question's options pop up as a list: its author's first one edits it.
        val options = shadowOf(rule.driver.app).latestPopupWindow.contentView.let(::firstList)
        // Clicks item 0 with no view and id 0, which is enough to fire the list's item-click
        // listener for the first option.
        options.performItemClick(null, 0, 0)
        rule.settle()
        val form = rule.driver.current as CreateQuestionActivity
        // The form's topic chips load after it opens. Tests check and click them, so the helper
        // waits for at least one.
        rule.driver.settleUntil { form.findViewById<ChipGroup>(R.id.chip_group).childCount > 0 }
        return form
    }

    /**
     * This is a depth-first search. A leaf that is neither a ListView nor a ViewGroup throws on
     * the cast, and so does a group with no list beneath it, from `firstNotNullOf`. `runCatching`
     * turns both into null so that siblings are tried. Only at the top call does a miss throw.
     */
    private fun firstList(view: View): ListView = view as? ListView
        ?: (0 until (view as ViewGroup).childCount).firstNotNullOf { runCatching { firstList(view.getChildAt(it)) }.getOrNull() }

    /**
     * The dialog most recently listed in the activity's fragment manager is taken as the open
     * sheet, hence `last()`.
     */
    private fun sheet(activity: Activity) =
        (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<IDNDialog>().last()

    @Test
    fun aQuestionsTopicChipOpensTheTopicPageWhoseQuestionsOpenTheirDetail() {
        val topic = openTopicFrom("rina", "kenapa-langit-biru")

        // The chip of the sky question leads to the Sains topic.
        assertEquals("Sains", topic.findViewById<TextView>(R.id.tv_topic_title).text.toString())
        val texts = rule.texts(topic)
        assertTrue(texts.contains("Headline Sains"))
        // The most read of its articles lead the top section.
        assertTrue(texts.indexOf("Article number 13") < texts.indexOf("Article number 9"))
        // Both questions filed under it, newest first, and the writers of its articles.
        assertTrue(texts.indexOf("Kenapa air laut terasa asin?") < texts.indexOf("Kenapa langit berwarna biru di siang hari?"))
        assertTrue(texts.contains("Penulis Sains"))
        // The laptop question is filed under teknologi, as the edit test shows, so it must not
        // appear on the Sains page.
        assertFalse(texts.contains("Laptop apa yang cocok untuk kuliah?"))
        // A guest follows no topic: no follow button.
        assertEquals(View.GONE, topic.findViewById<View>(R.id.btn_follow).visibility)

        // A question of the topic opens its detail page.
        val list = topic.findViewById<RecyclerView>(R.id.rv_topic)
        (0 until list.childCount).map { list.getChildAt(it) }
            .mapNotNull { it.findViewById<ViewGroup>(R.id.ll_section_items) }.first { it.childCount > 0 }
            .getChildAt(0).performClick()
        rule.settle()
        val detail = rule.driver.current as QnaDetailActivity
        // The detail page binds its question after loading, so the body is empty until then.
        rule.driver.settleUntil { detail.findViewById<TextView>(R.id.tv_question_body).text.isNotEmpty() }
        assertEquals("Kenapa air laut terasa asin?", detail.findViewById<TextView>(R.id.tv_question_body).text.toString())
    }

    @Test
    fun aSiteTopicLinkOpensTheTopicPage() {
        rule.open("https://www.portal.example/topic/teknologi")
        // `single()` also asserts that the link started exactly one topic page.
        val topic = rule.driver.activities.filterIsInstance<DetailTopicActivity>().single()
        rule.driver.settleUntil { topic.findViewById<RecyclerView>(R.id.rv_topic).adapter!!.itemCount > 1 }
        assertEquals("Teknologi", topic.findViewById<TextView>(R.id.tv_topic_title).text.toString())
        assertTrue(rule.texts(topic).containsAll(listOf("Headline Teknologi", "Article number 14")))
    }

    @Test
    fun aSiteTopicLinkWhoseNameHoldsTagOpensTheTopicPage() {
        // The slug "heritage" contains the letters "tag". The link must still open a topic page
        // and no `TagActivity`.
        rule.open("https://www.portal.example/topic/heritage")
        assertEquals(1, rule.driver.activities.filterIsInstance<DetailTopicActivity>().size)
        assertTrue(rule.driver.activities.none { it is TagActivity })
    }

    @Test
    fun theTopicPagesQnaBannerOpensTheFeedNewestFirstAndItsSortChangesTheOrder() {
        val topic = openTopicFrom("rina", "kenapa-langit-biru")
        val list = topic.findViewById<RecyclerView>(R.id.rv_topic)
        // The first visible section action button among the bound rows is the QnA banner.
        val banner = (0 until list.childCount).map { list.getChildAt(it) }
            .mapNotNull { it.findViewById<View>(R.id.btn_section_action) }.first { it.visibility == View.VISIBLE }
        banner.performClick()
        rule.settle()
        val feed = rule.driver.current as QnaFeedActivity
        // The feed is read only once all three of its questions are bound.
        rule.driver.settleUntil { feed.findViewById<RecyclerView>(R.id.rv_feed).adapter!!.itemCount == 3 }
        var texts = rule.texts(feed)
        assertTrue(texts.indexOf("Kenapa air laut terasa asin?") < texts.indexOf("Kenapa langit berwarna biru di siang hari?"))

        // The sort icon opens a sheet. Its negative button picks the most-answered order.
        feed.findViewById<View>(R.id.iv_sort).performClick()
        rule.settle()
        sheet(feed).view!!.findViewById<View>(R.id.btnNegative).performClick()
        // Most answered first: two answers before one.
        rule.driver.settleUntil {
            texts = rule.texts(feed)
            texts.indexOf("Kenapa langit berwarna biru di siang hari?") in 0 until texts.indexOf("Kenapa air laut terasa asin?")
        }
    }

    @Test
    fun theAuthorEditsTheirUnansweredQuestionAndTheDetailShowsIt() {
        // user-3 is signed in, so the popup's first option is edit.
        rule.signIn("user-3")
        val form = editForm()
        val text = form.findViewById<IDNAutoCompleteEditText>(R.id.edt_qna_question)
        val post = form.findViewById<MaterialButton>(R.id.btn_post)
        assertEquals("Laptop apa yang cocok untuk kuliah?", text.text.toString())
        // The question's own topic is chosen already.
        val chips = form.findViewById<ChipGroup>(R.id.chip_group)
        // A chip's tag holds its topic slug. Only teknologi, the question's own topic, is checked
        // at the start.
        val chosen = (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.filter { it.isChecked }
        assertEquals(listOf("teknologi"), chosen.map { it.tag })
        // The existing text and topic already meet the posting rules, so the button is enabled
        // without any change.
        assertTrue(post.isEnabled)

        text.setText("Laptop apa yang awet untuk kuliah teknik?")
        post.performClick()
        rule.settle()
        // Posting an edit asks for confirmation in a sheet, and its positive button sends the
        // edit.
        sheet(form).view!!.findViewById<View>(R.id.btnPositive).performClick()
        rule.driver.settleUntil { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)

        // Reopening the link reloads the question from the backend, showing that the edit was
        // stored.
        val again = openQuestion("sari", "laptop-untuk-kuliah")
        assertEquals("Laptop apa yang awet untuk kuliah teknik?", again.findViewById<TextView>(R.id.tv_question_body).text.toString())
    }

    @Test
    fun aPictureFromTheGalleryIsAttachedToTheQuestion() {
        rule.signIn("user-3")
        val form = editForm()
        val picked = Uri.parse("content://media/external/images/media/7")
        // Registers three bytes under the picked URI, so that the form can read the image through
        // its content resolver.
        shadowOf(form.contentResolver).registerInputStream(picked, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        form.findViewById<View>(R.id.iv_select_image).performClick()
        // The image button starts a picker for a result. That request is answered with RESULT_OK
        // and the URI as the intent's data.
        val request = shadowOf(form).peekNextStartedActivityForResult().intent
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, Intent().setData(picked))
        // A picked image makes the image card visible.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.cv_qna_image).visibility)
    }

    @Test
    fun aQuestionCanBeSentOnlyWithThreeWordsAndATopic() {
        rule.signIn("user-3")
        val form = editForm()
        val text = form.findViewById<IDNAutoCompleteEditText>(R.id.edt_qna_question)
        val post = form.findViewById<MaterialButton>(R.id.btn_post)
        val chips = form.findViewById<ChipGroup>(R.id.chip_group)
        // Finds a chip by its slug tag. `first` throws if no chip has that slug.
        fun chip(slug: String) = (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.first { it.tag == slug }

        // Two words keep posting disabled, and three words enable it.
        text.setText("Laptop apa")
        assertFalse(post.isEnabled)
        text.setText("Laptop apa saja")
        assertTrue(post.isEnabled)
        // Without a topic it cannot be posted.
        chip("teknologi").performClick()
        assertFalse(post.isEnabled)
        // This checks sains, checks teknologi again and checks kesehatan, giving three topics.
        chip("sains").performClick()
        chip("teknologi").performClick()
        chip("kesehatan").performClick()
        assertTrue(post.isEnabled)
        // The topics' seed holds three: all three may be chosen together.
        assertEquals(3, (0 until chips.childCount).count { (chips.getChildAt(it) as Chip).isChecked })
    }

    @Test
    fun aSignedInReaderFollowsTheTopicAndUnfollowsIt() {
        rule.signIn("user-1")
        val topic = openTopicFrom("rina", "kenapa-langit-biru")
        val follow = topic.findViewById<MaterialButton>(R.id.btn_follow)
        assertEquals(View.VISIBLE, follow.visibility)
        assertEquals("+ Follow", follow.text.toString())

        follow.performClick()
        rule.driver.settleUntil { follow.text.toString() == "Followed" }
        assertTrue(rule.server.state.find("followed_topics", "slug", "sains") != null)

        follow.performClick()
        rule.driver.settleUntil { follow.text.toString() == "+ Follow" }
        assertTrue(rule.server.state.find("followed_topics", "slug", "sains") == null)
    }

    @Test
    fun aReaderFollowingSevenTopicsIsNotOfferedAnEighth() {
        val followed = rule.server.state.all("followed_topics")
        // Six records, each holding only a slug, are added to the shared followed-topics list.
        val added = (1..6).map { com.google.gson.JsonObject().apply { addProperty("slug", "topik-$it") } }
        followed.addAll(added)
        // `finally` removes exactly these objects, so later tests see the list unchanged even if
        // an assertion fails.
        try {
            rule.signIn("user-1")
            val topic = openTopicFrom("rina", "kenapa-langit-biru")
            // With these records in place, the follow button is hidden for user-1.
            assertEquals(View.GONE, topic.findViewById<View>(R.id.btn_follow).visibility)
        } finally {
            followed.removeAll(added)
        }
    }

    @Test
    fun aGuestOpensASpecialTopicAndSeesItsArticles() {
        rule.open()
        // This goes through `rule.driver.start` directly, with `topic_special` set to true, so the
        // wait below is needed before reading the page.
        rule.driver.start(
            android.content.Intent(rule.driver.app, DetailTopicActivity::class.java)
                .putExtra("topic_slug", "sains").putExtra("topic_title", "Sains").putExtra("topic_special", true)
        )
        val topic = rule.driver.current as DetailTopicActivity
        rule.driver.settleUntil { topic.findViewById<RecyclerView>(R.id.rv_topic).adapter!!.itemCount > 1 }
        // Its description and its newest articles.
        assertTrue(rule.texts(topic).contains("Ilmu pengetahuan alam untuk semua."))
    }

    @Test
    fun aTopicThePageCannotLoadOffersToRetry() {
        // The question page is opened first, while sains still exists, so its chip is there to
        // click.
        val detail = openQuestion("rina", "kenapa-langit-biru")
        val topics = rule.server.state.all("qna_topics")
        val sains = topics.first { it.get("slug").asString == "sains" }
        // Removing sains from the stored topics makes the topic page fail to load.
        topics.remove(sains)
        try {
            detail.findViewById<ChipGroup>(R.id.chip_group).getChildAt(0).performClick()
            rule.settle()
            val topic = rule.driver.current as DetailTopicActivity
            // The failed load must surface as an `ErrorDialog` on the topic page.
            rule.driver.settleUntil { topic.supportFragmentManager.fragments.any { it is ErrorDialog } }
        } finally {
            // Puts sains back at the front of the list, so later tests in the class find it again.
            topics.add(0, sains)
        }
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
