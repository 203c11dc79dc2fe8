/*
 * Robolectric tests that open QnA question links the way the launcher receives them, then check
 * the question page and the answer form. `openQuestion` sends the link through `rule.open`, picks
 * the newest `QnaDetailActivity` and waits for its answers to load. Tests then read the shown
 * views or drive the answer form. After posting, they reopen the same link to confirm the stored
 * answer.
 */
package com.alnonia.alnonia.ui

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.R
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import com.alnonia.alnonia.ui.qna.create.CreateAnswerActivity
import com.alnonia.alnonia.ui.qna.detail.QnaDetailActivity
import com.alnonia.alnonia.ui.widget.IDNAutoCompleteEditText
import com.alnonia.alnonia.ui.widget.dialog.NotifyLoginDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The QnA screens that QnA site links open from the launcher: a question with its answers, and answering it. */
@RunWith(RobolectricTestRunner::class)
class QnaScreensTest {

    /**
     * A new app run for each test, backed by the class-wide `backend`.
     */
    @get:Rule
    val rule = AppRunRule(backend)

    /**
     * Opens a question as a deep link and returns its detail page once at least one answer row is
     * bound.
     */
    private fun openQuestion(slug: String): QnaDetailActivity {
        rule.open("https://qna.portal.example/rina/$slug")
        // Takes `last()` because a test may open the same link twice. The newest detail activity
        // is the one just opened.
        val detail = rule.driver.activities.filterIsInstance<QnaDetailActivity>().last()
        // Answers load after the page appears. Waiting for a non-empty adapter keeps callers from
        // reading an empty list.
        rule.driver.settleUntil { detail.findViewById<RecyclerView>(R.id.rv_answers).adapter!!.itemCount > 0 }
        return detail
    }

    @Test
    fun qnaLinkShowsTheQuestionItsNewestAnswerAndItsAnswers() {
        val detail = openQuestion("kenapa-langit-biru")

        assertEquals("Kenapa langit berwarna biru di siang hari?", detail.findViewById<TextView>(R.id.tv_question_body).text.toString())
        assertEquals("Rina", detail.findViewById<TextView>(R.id.tv_author_name).text.toString())
        // The newest answer is featured, its mention shown by name.
        assertEquals("Namanya hamburan Rayleigh, seperti kata @Budi.", detail.findViewById<TextView>(R.id.tv_answer_body).text.toString())
        // This question has two answers in the list, and the count label below must agree with
        // them.
        assertEquals(2, detail.findViewById<RecyclerView>(R.id.rv_answers).adapter!!.itemCount)
        assertTrue(rule.texts(detail).contains("2 Jawaban"))
        // The related questions share its topic.
        rule.driver.settleUntil { detail.findViewById<RecyclerView>(R.id.rv_other_question).adapter!!.itemCount == 1 }
    }

    @Test
    fun aSignedInReaderAnswersAndTheQuestionShowsTheAnswer() {
        // Signs in before opening, so the answer button leads to the form rather than the sign-in
        // dialog.
        rule.signIn("user-3")
        val detail = openQuestion("kenapa-laut-asin")
        detail.findViewById<TextView>(R.id.btn_create_answer).performClick()
        rule.settle()

        val form = rule.driver.current as CreateAnswerActivity
        val post = form.findViewById<TextView>(R.id.btn_post)
        // One word, "Karena", is below the minimum, so posting stays disabled.
        form.findViewById<IDNAutoCompleteEditText>(R.id.edt_qna_answer).setText("Karena")
        assertFalse(post.isEnabled)
        // Three words are the least an answer may have.
        form.findViewById<IDNAutoCompleteEditText>(R.id.edt_qna_answer).setText("Karena garam dari sungai")
        assertTrue(post.isEnabled)
        post.performClick()
        // The form finishes only after the post completes. Its result must then be RESULT_OK.
        rule.driver.settleUntil { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)

        // Reopening the link reloads from the backend. There are now two answers, and the new one
        // is featured as the newest.
        val again = openQuestion("kenapa-laut-asin")
        assertEquals(2, again.findViewById<RecyclerView>(R.id.rv_answers).adapter!!.itemCount)
        assertEquals("Karena garam dari sungai", again.findViewById<TextView>(R.id.tv_answer_body).text.toString())
    }

    @Test
    fun aGuestWhoWantsToAnswerIsAskedToSignIn() {
        // There is no sign-in here, so the reader is a guest.
        val detail = openQuestion("kenapa-laut-asin")
        detail.findViewById<TextView>(R.id.btn_create_answer).performClick()
        rule.settle()

        assertTrue(detail.supportFragmentManager.fragments.any { it is NotifyLoginDialog })
        // The answer form must not have been started at all.
        assertTrue(rule.driver.activities.none { it is CreateAnswerActivity })
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
