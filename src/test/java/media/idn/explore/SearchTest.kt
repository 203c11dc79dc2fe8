/*
 * Checks the search screen, opened by its link, across its news, quiz and member tabs and its list
 * of recent keywords. type fills the search box and sends the keyboard's search action, then
 * settles; history reads the keyword labels shown under the box. Results are read from the model
 * state of the tab fragments, found as children of SearchContainerFragment, while visibility and
 * button checks use the views. The keyword test also opens the search a second time to check that
 * the recent keywords outlive the first activity.
 */
package media.idn.explore

import android.content.ClipboardManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import media.idn.explore.presentation.search.SearchContainerFragment
import media.idn.explore.presentation.search.news.SearchNewsFragment
import media.idn.explore.presentation.search.quiz.SearchQuizDataView
import media.idn.explore.presentation.search.quiz.SearchQuizFragment
import media.idn.quiz.presentation.detail.QuizDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import org.robolectric.annotation.GraphicsMode

// The search is reached through its link, as the explore tab's search box opens it.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchTest {

    @get:Rule
    val explore = AppRunRule(backend)

    private fun FragmentActivity.search() =
        supportFragmentManager.fragments.filterIsInstance<SearchContainerFragment>().single()

    private fun SearchContainerFragment.news() =
        childFragmentManager.fragments.filterIsInstance<SearchNewsFragment>().single()

    private fun SearchContainerFragment.quiz() =
        childFragmentManager.fragments.filterIsInstance<SearchQuizFragment>().single()

    /**
     * A null dataView gives an empty list, so a wait on titles can start before the first load.
     */
    private fun SearchNewsFragment.titles() = model.currentState.dataView.orEmpty().map { it.title }

    private fun SearchQuizFragment.titles() = model.currentState.dataView.orEmpty().map { it.title }

    private fun FragmentActivity.type(keyword: String) {
        val input = findViewById<EditText>(media.idn.explore.R.id.filter_search_input)
        input.setText(keyword)
        // IME_ACTION_SEARCH is sent to the box's editor action handling, as the keyboard's search
        // key would send it, so the search runs through the same path as a user's.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        explore.settle()
    }

    private fun FragmentActivity.history(): List<String> {
        val list = findViewById<RecyclerView>(media.idn.explore.R.id.secondary_list)
        // Every row must be bound for the !! to hold, so this only reads a history short enough to
        // be laid out in full.
        return (0 until (list.adapter?.itemCount ?: 0)).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView
                .findViewById<android.widget.TextView>(media.idn.explore.R.id.labelText).text.toString()
        }
    }

    @Test
    fun newsTabRecommendsThenFindsAndPagesTheArticlesOfAKeyword() {
        val activity = explore.open("idnapp://explore/search") as FragmentActivity
        val news = activity.search().news()
        explore.until { news.titles().isNotEmpty() }
        // Before any keyword is typed the tab shows 5 recommended articles, the first being
        // Article number 14.
        assertEquals("Article number 14", news.titles().first())
        assertEquals(5, news.titles().size)

        activity.type("number 1")
        // The keyword number 1 matches Article number 1 and numbers 10 to 14, 6 in all, expected
        // in the order listed below.
        explore.until { news.titles().size == 6 }
        assertEquals(
            listOf("Article number 1", "Article number 10", "Article number 11", "Article number 12", "Article number 13", "Article number 14"),
            news.titles()
        )

        activity.type("number")
        explore.until { news.titles().size == 10 }
        val list = news.view!!.findViewById<RecyclerView>(media.idn.explore.R.id.result_list)
        // The keyword number matches all 14 articles, of which a first page of 10 is shown;
        // scrolling past the end loads the other 4.
        list.scrollBy(0, 100_000)
        explore.until { news.titles().size == 14 }
        assertEquals(14, news.titles().size)

        activity.type("zz")
        // A keyword with no match shows result_placeholder and hides the results list.
        explore.until { news.view!!.findViewById<View>(media.idn.explore.R.id.result_placeholder).visibility == View.VISIBLE }
        assertFalse(list.visibility == View.VISIBLE)
    }

    @Test
    fun keywordsAreKeptLatestFirstAndCanBeSearchedAgainOrRemoved() {
        var activity = explore.open("idnapp://explore/search") as FragmentActivity
        val listLayout = activity.findViewById<View>(media.idn.explore.R.id.list_layout)
        // With no keyword saved yet, the keyword list layout stays hidden.
        assertFalse(listLayout.visibility == View.VISIBLE)

        activity.type("number")
        activity.type("tebak")
        // Searching number again moves it to the front instead of adding a second entry, so the
        // history reads number, then tebak.
        activity.type("number")
        val input = activity.findViewById<EditText>(media.idn.explore.R.id.filter_search_input)
        input.setText("")
        explore.settle()
        // Clearing the box brings back the keyword list.
        assertTrue(listLayout.visibility == View.VISIBLE)
        assertEquals(listOf("number", "tebak"), activity.history())

        // A recent keyword searches again.
        val keywords = activity.findViewById<RecyclerView>(media.idn.explore.R.id.secondary_list)
        // Position 1 is tebak: tapping it fills the box, hides the list and moves tebak to the
        // front of the container's keywords.
        keywords.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        explore.settle()
        assertEquals("tebak", input.text.toString())
        assertFalse(listLayout.visibility == View.VISIBLE)
        assertEquals(listOf("tebak", "number"), activity.search().viewModel.currentState.keywords)

        // Its cross removes it; the keywords stay when the search is opened again.
        input.setText("")
        explore.settle()
        // Row 1 is now number, and its keywordIcon removes that keyword alone, leaving tebak.
        keywords.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<View>(media.idn.explore.R.id.keywordIcon).performClick()
        explore.settle()
        assertEquals(listOf("tebak"), activity.history())

        activity.finish()
        // A new activity for the same link still holds tebak, so the keywords are kept beyond the
        // activity that saved them.
        activity = explore.open("idnapp://explore/search") as FragmentActivity
        assertEquals(listOf("tebak"), activity.search().viewModel.currentState.keywords)
    }

    @Test
    fun quizTabFindsTheQuizzesOfTheKeyword() {
        val activity = explore.open("idnapp://explore/search") as FragmentActivity
        val chips = activity.findViewById<RecyclerView>(media.idn.explore.R.id.primary_list)
        // Chip 1 moves the pager to its second page, the quiz tab.
        chips.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        explore.settle()
        assertEquals(1, activity.findViewById<ViewPager2>(media.idn.explore.R.id.search_pager).currentItem)
        val quiz = activity.search().quiz()
        explore.until { quiz.titles().isNotEmpty() }

        activity.type("tebak")
        explore.until { quiz.titles().size == 2 }
        // The titles are compared as a set, so the order of the two tebak quizzes does not matter.
        assertEquals(setOf("Pilih Makanan, Kami Tebak Mood-mu", "[QUIZ] Tebak Lagu dari Liriknya"), quiz.titles().toSet())
    }

    @Test
    fun aQuizSharedFromTheSearchOpensThatQuizFromItsLink() {
        val activity = explore.open("idnapp://explore/search") as FragmentActivity
        activity.findViewById<RecyclerView>(media.idn.explore.R.id.primary_list)
            .findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        explore.settle()
        val quiz = activity.search().quiz()
        explore.until { quiz.titles().isNotEmpty() }
        // The first quiz is kept so its id can be compared with the key the copied link carries.
        val shared = quiz.model.currentState.dataView!!.first() as SearchQuizDataView
        quiz.requireView().findViewById<RecyclerView>(media.idn.explore.R.id.result_list)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(media.idn.explore.R.id.share_icon).performClick()
        explore.until { activity.supportFragmentManager.findFragmentByTag("share_dialog")?.view != null }
        activity.supportFragmentManager.findFragmentByTag("share_dialog")!!.requireView()
            .findViewById<View>(media.idn.core.R.id.share_option1).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        explore.until { clipboard.primaryClip != null }

        // The link, opened from outside the app, opens the quiz that was shared.
        val opened = explore.open(clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The quiz screen must receive the shared quiz's id as its EXTRA_QUIZ_KEY extra.
        assertEquals(shared.id, (opened as QuizDetailActivity).intent.getStringExtra(QuizDetailActivity.EXTRA_QUIZ_KEY))
    }

    @Test
    fun memberTabRowsCarryALabelledFollowButton() {
        explore.signIn("user-1")
        val activity = explore.open("idnapp://explore/search") as FragmentActivity
        activity.findViewById<RecyclerView>(media.idn.explore.R.id.primary_list)
            .findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        explore.until { explore.texts(activity).contains("Budi") }
        // button walks the window's whole view tree level by level: each step maps a level to the
        // children of its ViewGroups, and the sequence ends at a level with none. It returns the
        // first shown Button with the id, so hidden ones in other tabs are skipped, and first
        // throws if none matches.
        fun button(id: Int) = generateSequence(listOf<View>(activity.window.decorView)) { level ->
            level.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<android.widget.Button>().first { it.id == id && it.isShown }
        val follow = button(media.idn.explore.R.id.primaryButton)
        assertEquals("Ikuti", follow.text.toString())
        // A width and height above zero show that the button was laid out, not only present in the
        // tree.
        assertTrue(follow.width > 0 && follow.height > 0)

        follow.performClick()
        explore.until { explore.texts(activity).contains("Mengikuti") }
        // After following, the row shows the alternateButton instead, also laid out.
        assertTrue(button(media.idn.explore.R.id.alternateButton).width > 0)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
