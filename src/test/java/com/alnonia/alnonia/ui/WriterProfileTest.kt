/*
 * Drives WriterProfileActivity against a backend whose state the test fills in directly. write
 * inserts article records, open signs in and starts the screen for one status, and each test then
 * waits on either the screen or the server state. Every test seeds its articles before calling
 * open. One BackendRule is shared by all tests in the class, while a fresh AppRunRule wraps each
 * test.
 */
package com.alnonia.alnonia.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.R
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import com.alnonia.alnonia.ui.editor.editarticle.EditArticleActivity
import com.alnonia.alnonia.ui.editor.previewarticle.PreviewArticleActivity
import com.alnonia.alnonia.ui.profile.writerProfile.WriterProfileActivity
import com.alnonia.alnonia.ui.widget.dialog.ConfirmationDialog
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The writer's own articles, one state at a time: deleting a draft, revising an article from its
 * preview, the empty state, paging.
 */
@RunWith(RobolectricTestRunner::class)
class WriterProfileTest {

    @get:Rule
    val rule = AppRunRule(backend)

    /**
     * Adds one editor_articles record per title, all with the same category and release date. The
     * random_key joins the user and the title with spaces turned into hyphens: user-3 and "Perlu
     * revisi" give "user-3-Perlu-revisi", the key the revision test uses to look the record up.
     */
    private fun write(user: String, status: String, vararg titles: String) = titles.forEach { title ->
        rule.server.state.all("editor_articles").add(JsonObject().apply {
            addProperty("random_key", "$user-${title.replace(' ', '-')}")
            addProperty("user", user)
            addProperty("status", status)
            addProperty("title", title)
            addProperty("category", "Tech")
            addProperty("content", "<p>Isi $title.</p>")
            addProperty("excerpt", "Ringkasan $title")
            addProperty("release_date", 1717200000)
        })
    }

    /**
     * The status goes into the "profile-writer" extra and decides which of the writer's articles
     * the screen lists. The cast holds because the started activity becomes the driver's current
     * one.
     */
    private fun open(user: String, status: String): WriterProfileActivity {
        rule.signIn(user)
        rule.driver.start(Intent(rule.driver.app, WriterProfileActivity::class.java).putExtra("profile-writer", status))
        return rule.driver.current as WriterProfileActivity
    }

    private val WriterProfileActivity.list get() = findViewById<RecyclerView>(R.id.rv_article)

    @Test
    fun theWriterDeletesADraft() {
        write("user-2", "draft", "Draft satu", "Draft dua")
        val profile = open("user-2", WriterProfileActivity.draftStatus)
        rule.until { rule.texts(profile).contains("Draft satu") }
        // Both drafts share a release date, yet "Draft dua", written second, is listed first.
        assertEquals(listOf("Draft", "Tech", "Draft dua", "Tech", "Draft satu"), rule.texts(profile))

        // Adapter position 1 holds "Draft satu", as the server check at the end confirms. Its
        // delete icon only asks for confirmation, and settle lets the dialog fragment attach
        // before the test looks it up.
        profile.list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_delete).performClick()
        rule.settle()
        val dialog = profile.supportFragmentManager.fragments.filterIsInstance<ConfirmationDialog>().single()
        dialog.requireView().findViewById<TextView>(R.id.btnPositive).performClick()
        // The row leaves the list only after the positive button is pressed, and the server then
        // keeps just the other draft.
        rule.until { rule.texts(profile) == listOf("Draft", "Tech", "Draft dua") }
        assertEquals(listOf("Draft dua"), rule.server.state.where("editor_articles") { it.get("user").asString == "user-2" }.map { it.get("title").asString })
    }

    @Test
    fun theWriterRevisesAnArticleFromItsPreview() {
        write("user-3", "revision", "Perlu revisi")
        val profile = open("user-3", WriterProfileActivity.revisionStatus)
        rule.until { profile.list.adapter!!.itemCount == 1 }
        profile.list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        rule.settle()
        // Tapping the row opens the article's preview, not the editor.
        val preview = rule.driver.current as PreviewArticleActivity
        rule.until { rule.texts(preview).contains("Perlu revisi") }
        assertTrue(rule.texts(preview).containsAll(listOf("Ringkasan Perlu revisi", "01 Juni 2024")))

        preview.findViewById<View>(R.id.bRevisi).performClick()
        rule.settle()
        val edit = rule.driver.current as EditArticleActivity
        val title = edit.findViewById<EditText>(R.id.etTitle)
        // Waits for the editor to load the article's title before replacing it, so the loaded text
        // cannot arrive after the new one.
        rule.until { title.text.toString() == "Perlu revisi" }
        title.setText("Sudah direvisi")
        edit.findViewById<View>(R.id.bSaveDraf).performClick()
        // Saving the draft updates the existing record, found by the random_key that write built,
        // rather than adding a new record.
        rule.until { rule.server.state.find("editor_articles", "random_key", "user-3-Perlu-revisi").get("title").asString == "Sudah direvisi" }
    }

    @Test
    fun aStateWithoutArticlesShowsItsEmptyState() {
        write("user-3", "pending", "Menunggu")
        // The only article is pending while the screen asks for rejected ones, so articles of
        // other statuses must not fill the list.
        val profile = open("user-3", WriterProfileActivity.rejectedStatus)
        rule.until { profile.findViewById<View>(R.id.rl_no_article).visibility == View.VISIBLE }
        assertEquals(View.GONE, profile.list.visibility)
        assertEquals("Wah! Tidak ada yang tertolak", profile.findViewById<TextView>(R.id.tv_title_empty_state).text)
    }

    @Test
    fun theListGetsItsNextPageAtItsEnd() {
        // Twelve titles, Artikel 1 to Artikel 12, spread into write's vararg.
        write("user-1", "publish", *Array(12) { "Artikel ${it + 1}" })
        val profile = open("user-1", WriterProfileActivity.publishedStatus)
        // The first page holds ten articles, starting with the last one written.
        rule.until { profile.list.adapter!!.itemCount == 10 }
        assertEquals("Artikel 12", profile.articles.first().title)

        // Scrolling to the last row of the first page fetches the rest. Reaching row 11 then marks
        // the end, and the list stays visible.
        profile.list.scrollToPosition(9)
        rule.until { profile.list.adapter!!.itemCount == 12 }
        profile.list.scrollToPosition(11)
        rule.until { profile.isReachedEnd }
        assertEquals(12, profile.articles.size)
        assertEquals(View.VISIBLE, profile.list.visibility)
    }

    /**
     * Backend is a class rule, one server for every test here, while rule is rebuilt for each
     * test.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
