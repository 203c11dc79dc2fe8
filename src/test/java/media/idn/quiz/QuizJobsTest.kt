/*
 * Plays the quiz screens under Robolectric as a user would, with AppRunRule opening activities and
 * waiting on conditions against the class's BackendRule. openQuiz brings up the detail activity
 * and waits for the first question view. choose then lays out that question's choice list, clicks
 * a row and waits for the result sheet. texts gathers the visible text that the checks read. Some
 * checks look past the UI into the app's database and the server's state.
 */
package media.idn.quiz

import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import media.idn.database.IDNDatabase
import media.idn.navigation.IQuizRouter
import media.idn.quiz.presentation.detail.QuizDetailActivity
import media.idn.quiz.presentation.detail.QuizDetailFragment
import media.idn.quiz.widget.share.QuizDetailResultShareLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.State
import android.widget.Button
import org.robolectric.annotation.GraphicsMode

/**
 * The quiz jobs as a user reaches them from the app's launcher: the home page's Quiz tab (its list
 * kept in the database), a trivia and a personality quiz opened from the main screen and played
 * to their results.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuizJobsTest {

    /**
     * Made for each test from the backend rule, which JUnit creates once for the class, so every
     * test here works with the same backend rule object.
     */
    @get:Rule
    val quiz = AppRunRule(backend)

    private fun settle(until: () -> Boolean) = quiz.until(until)

    /**
     * Walks the tree depth-first and returns the non-blank text of each TextView in visit order,
     * with button labels included since Button extends TextView.
     */
    private fun texts(view: View): List<String> {
        val found = mutableListOf<String>()
        fun walk(v: View) {
            // A view that is not VISIBLE ends the walk of its whole subtree, so children of a
            // hidden group are skipped even when their own visibility is VISIBLE.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) found += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return found
    }

    /**
     * Opens the quiz [key] from the main screen, as a quiz of the home list does, or with
     * [byLink] through the launcher with the quiz's app link.
     */
    private fun openQuiz(key: String, byLink: Boolean = false): QuizDetailActivity {
        if (byLink) {
            quiz.open("idnapp://quiz?key=$key")
        } else {
            val main = quiz.open()
            // apply returns the router itself, so navigate is called on the router with the main
            // activity once openQuiz has run inside the block.
            quiz.koin.get<IQuizRouter>().apply { openQuiz(key) }.navigate(main)
            quiz.settle()
        }
        val activity = quiz.driver.current as QuizDetailActivity
        // Waits until the container holds a child, the question view that choose and the
        // personality test read as child 0.
        settle { detail(activity).binding.layoutContainer.llQuizContainer.childCount > 0 }
        return activity
    }

    private fun detail(activity: QuizDetailActivity) =
        activity.supportFragmentManager.findFragmentByTag("DETAIL") as QuizDetailFragment

    /**
     * Unlike detail, the cast is nullable, so a missing sheet yields null, which the wait
     * conditions rely on.
     */
    private fun resultSheet(activity: QuizDetailActivity): DialogFragment? =
        activity.supportFragmentManager.findFragmentByTag("quiz_result_dialog") as DialogFragment?

    /** Picks choice [index] of the question on screen; its result sheet opens. */
    private fun choose(activity: QuizDetailActivity, index: Int) {
        val list = detail(activity).binding.layoutContainer.llQuizContainer.getChildAt(0)
            .findViewById<RecyclerView>(media.idn.quiz.R.id.image_row)
        // A RecyclerView binds holders only when laid out, so without this measure and a fixed
        // 1080 by 2000 layout, findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        settle { resultSheet(activity)?.view != null }
    }

    @Test
    fun quizTabListsTheNewestQuizzesOfTheSite() {
        // The home page opens on its Quiz tab (remote config home_tab).
        val main = quiz.open()
        val list = main.findViewById<RecyclerView>(media.idn.quiz.R.id.quiz_recycler_view)
        settle { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        // The 4000 pixel tall layout gives the rows room to be bound as children, so texts can
        // read more than the first screenful.
        list.layout(0, 0, 1080, 4000)

        assertEquals(4, list.adapter!!.itemCount)
        assertTrue(texts(list).containsAll(listOf("[QUIZ] Tebak Lagu dari Liriknya", "Trivia", "Kepribadian")))
        // The list shown is the one kept in the database, in its order.
        val cached = quiz.koin.get<IDNDatabase>().openHelper.readableDatabase
            .query("SELECT slug FROM QuizHomeEntity ORDER BY id").use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }
        // The slugs come straight from the QuizHomeEntity table ordered by id; the sequence ends
        // at the first failed moveToNext, and use closes the cursor.
        assertEquals(listOf("tebak-lagu", "tebak-mood", "tipe-liburan", "ibu-kota-dunia"), cached)
    }

    @Test
    fun triviaQuizIsPlayedToItsResult() {
        // Read before playing so the later check is relative: 7 before means 8 after, whatever the
        // server held at the start.
        val playsBefore = quiz.server.state.find("quizzes", "key", "qz-ibukota")!!.get("play_count").asInt
        val activity = openQuiz("qz-ibukota")

        // Tokyo, Canberra, Ottawa: each answer shows whether it is right, then the next question.
        for (answer in listOf(1, 2, 0)) {
            choose(activity, answer)
            val sheet = resultSheet(activity)!!
            assertTrue(texts(sheet.requireView()).contains("Jawabanmu Benar!"))
            val next = sheet.requireView().findViewById<Button>(media.idn.quiz.R.id.quiz_button)
            assertTrue(next.text.toString() == "Lanjut" && next.isShown && next.height > 0)
            next.performClick()
            // Waits until the sheet is gone or a different instance holds the tag; the identity
            // check matters because the next sheet uses the same tag.
            settle { resultSheet(activity).let { it == null || it !== sheet } }
        }

        settle { resultSheet(activity)?.view != null }
        val result = resultSheet(activity)!!
        assertTrue(texts(result.requireView()).any { it.contains("Sempurna! Kamu ahli geografi.") })
        for (id in listOf(media.idn.quiz.R.id.quiz_button1, media.idn.quiz.R.id.quiz_button2)) {
            assertTrue(result.requireView().findViewById<Button>(id).let { it.text.isNotBlank() && it.isShown && it.height > 0 })
        }
        val state = quiz.server.state.find("quizzes", "key", "qz-ibukota")!!
        assertEquals(playsBefore + 1, state.get("play_count").asInt)
        assertEquals(1, state.getAsJsonObject("result_tally").get("103").asInt)

        // Sharing the result: "copy link" puts the quiz's short link, made by Lifestream, on the clipboard.
        val layout = generateSequence(listOf(result.requireView())) { views ->
            views.flatMap { (it as? ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt) }.orEmpty() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<QuizDetailResultShareLayout>().single()
        // The share layout, found as the single QuizDetailResultShareLayout in a level-by-level
        // walk of the result view, holds the channel list as the first child of its first child;
        // single fails on none or several.
        val channels = (layout.getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView
        channels.measure(0, 0)
        channels.layout(0, 0, 1080, 1000)
        channels.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        settle { clipboard.primaryClip != null }
        val link = quiz.server.state.where("lifestream_links") { State.string(it, "deep_link") == "idnapp://quiz?key=qz-ibukota" }.single()
        // The expected text is the server URL, then idn/, then the stored slug; with slug ab12 it
        // is url() followed by idn/ab12.
        assertEquals(quiz.server.url() + "idn/" + State.string(link, "slug"), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun personalityQuizLinkOpensTheQuizAndAPictureGivesItsResult() {
        val activity = openQuiz("qz-mood", byLink = true)
        assertEquals("qz-mood", activity.intent.getStringExtra(QuizDetailActivity.EXTRA_QUIZ_KEY))

        val choices = detail(activity).binding.layoutContainer.llQuizContainer.getChildAt(0)
            .findViewById<RecyclerView>(media.idn.quiz.R.id.image_row)
        choices.measure(0, 0)
        choices.layout(0, 0, 1080, 2000)
        // The click goes to the quiz_image_card inside the second row, not to the row's itemView
        // as in choose.
        choices.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<View>(media.idn.quiz.R.id.quiz_image_card).performClick()
        settle { resultSheet(activity)?.view != null }

        assertTrue(texts(resultSheet(activity)!!.requireView()).any { it.contains("Mood-mu ceria hari ini!") })
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
