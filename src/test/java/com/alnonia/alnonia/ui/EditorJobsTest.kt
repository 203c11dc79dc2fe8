package com.alnonia.alnonia.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.R
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import com.alnonia.alnonia.ui.editor.EditorActivity
import com.alnonia.alnonia.ui.editor.exit.ExitArticleDialog
import com.alnonia.alnonia.ui.editor.gallery.EditorGalleryActivity
import com.alnonia.alnonia.ui.editor.submit.SubmitArticleDialog
import com.alnonia.alnonia.ui.profile.writerProfile.WriterProfileActivity
import com.google.gson.JsonObject
import jp.wasabeef.richeditor.RichEditor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The older article editor: a writer writes an article, keeps it as a draft and sends it to review,
 * which lands on the writer's pending articles.
 */
@RunWith(RobolectricTestRunner::class)
class EditorJobsTest {

    @get:Rule
    val rule = AppRunRule(backend)

    private fun openEditor(user: String): EditorActivity {
        rule.signIn(user)
        rule.driver.start(Intent(rule.driver.app, EditorActivity::class.java))
        val editor = rule.driver.current as EditorActivity
        rule.until { editor.findViewById<AutoCompleteTextView>(R.id.etTopic).adapter.count > 0 }
        return editor
    }

    private fun EditorActivity.write(title: String) {
        val topic = findViewById<AutoCompleteTextView>(R.id.etTopic)
        topic.onItemClickListener.onItemClick(ListView(this).apply { adapter = topic.adapter }, null, 1, 1)
        findViewById<EditText>(R.id.etTitle).setText(title)
        findViewById<EditText>(R.id.etExcerpt).setText("Ringkasan singkat")
        findViewById<RichEditor>(R.id.reditor).html = "<p>Isi artikel yang panjang.</p>"
    }

    private fun articles(user: String): List<JsonObject> = rule.server.state.where("editor_articles") { it.get("user").asString == user }

    @Test
    fun theWriterSavesADraft() {
        val editor = openEditor("user-2")
        editor.write("Resep rendang")
        editor.findViewById<View>(R.id.bSaveDraf).performClick()
        rule.until { articles("user-2").isNotEmpty() && editor.randomKey.isNotEmpty() }

        val draft = articles("user-2").single()
        assertEquals("Resep rendang", draft.get("title").asString)
        assertEquals("Tech", draft.get("category").asString)
        assertEquals("draft", draft.get("status").asString)
        assertEquals("<p>Isi artikel yang panjang.</p>", draft.get("content").asString)
        assertEquals(draft.get("random_key").asString, editor.randomKey)

        // Saving again updates that draft.
        editor.findViewById<EditText>(R.id.etTitle).setText("Resep rendang Padang")
        editor.findViewById<View>(R.id.bSaveDraf).performClick()
        rule.until { articles("user-2").single().get("title").asString == "Resep rendang Padang" }
    }

    /** Picks the gallery's newest picture, the sunrise at Bromo, as the article's cover. */
    private fun pickCover(editor: EditorActivity) {
        editor.findViewById<View>(R.id.clImage).performClick()
        rule.settle()
        val gallery = rule.driver.current as EditorGalleryActivity
        val grid = gallery.findViewById<RecyclerView>(R.id.recyclerView)
        rule.until { grid.adapter!!.itemCount == 4 }
        grid.measure(0, 0); grid.layout(0, 0, 1080, 4000)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        rule.settle()
        shadowOf(editor).receiveResult(gallery.intent, shadowOf(gallery).resultCode, shadowOf(gallery).resultIntent)
        rule.settle()
    }

    @Test
    fun theWriterPicksACoverAndSendsTheArticleToReview() {
        val editor = openEditor("user-1")
        editor.write("Liburan ke Bromo")
        pickCover(editor)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.cvCover).visibility)

        editor.findViewById<View>(R.id.bPublish).performClick()
        rule.settle()
        val sheet = editor.supportFragmentManager.fragments.filterIsInstance<SubmitArticleDialog>().single()
        sheet.requireView().findViewById<TextView>(R.id.bPositive).performClick()
        rule.until { editor.isFinishing }

        val sent = articles("user-1").single()
        assertEquals("pending", sent.get("status").asString)
        assertEquals("m-3", sent.get("media_id").asString)

        // The editor gives way to the writer's pending articles, the one just sent among them.
        val profile = rule.driver.current as WriterProfileActivity
        rule.until { rule.texts(profile).contains("Liburan ke Bromo") }
        assertEquals(listOf("Artikel Pending", "Tech", "Liburan ke Bromo"), rule.texts(profile))
    }

    @Test
    fun aCoverTheWriterDeletesIsNotSentWithTheArticle() {
        val editor = openEditor("user-1")
        editor.write("Liburan ke Bromo")
        pickCover(editor)
        // The cover's menu offers to change or delete it.
        val more = editor.findViewById<View>(R.id.rlMoreCover)
        assertEquals(View.VISIBLE, more.visibility)
        more.performClick()
        editor.findViewById<View>(R.id.llDelete).performClick()
        rule.settle()

        editor.findViewById<View>(R.id.bPublish).performClick()
        rule.settle()
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.tvAlertCover).visibility)
        assertTrue(editor.supportFragmentManager.fragments.none { it is SubmitArticleDialog })
    }

    @Test
    fun anArticleMissingItsFieldsIsNotSentAndLeavingOffersToKeepADraft() {
        val editor = openEditor("user-3")
        editor.findViewById<View>(R.id.bPublish).performClick()
        rule.settle()
        for (alert in listOf(R.id.tvTopicAlert, R.id.tvAlertTitle, R.id.tvAlertExcerpt, R.id.tvAlertCover, R.id.tvAlertDescription)) {
            assertEquals(View.VISIBLE, editor.findViewById<View>(alert).visibility)
        }
        assertTrue(editor.supportFragmentManager.fragments.none { it is SubmitArticleDialog })

        editor.findViewById<EditText>(R.id.etTitle).setText("Catatan")
        editor.onBackPressed()
        rule.settle()
        val exit = editor.supportFragmentManager.fragments.filterIsInstance<ExitArticleDialog>().single()
        exit.requireView().findViewById<TextView>(R.id.bNegative).performClick()
        rule.settle()
        assertTrue(editor.isFinishing)
        assertTrue(articles("user-3").isEmpty())
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
