package com.alnonia.alnonia.ui

import android.app.Activity
import android.content.Intent
import android.widget.AutoCompleteTextView
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.MediaGallery
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import com.alnonia.alnonia.ui.editor.gallery.EditorGalleryActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alnonia.alnonia.ui.editor.gallery.EditorAddNewFolderGalleryActivity
import com.alnonia.alnonia.ui.editor.gallery.EditorAddNewImageActivity
import org.junit.Assert.assertTrue
import org.robolectric.annotation.GraphicsMode

/** The older article editor's screens: the writer's media gallery. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorScreensTest {

    @get:Rule
    val rule = AppRunRule(backend)

    private fun RecyclerView.laidOut(): RecyclerView = apply { measure(0, 0); layout(0, 0, 1080, 4000) }

    /** The gallery as the editor opens it for the cover ("sampul"). */
    private fun openGallery(): EditorGalleryActivity {
        rule.driver.start(Intent(rule.driver.app, EditorGalleryActivity::class.java).putExtra("mediaPosition", "sampul"))
        val gallery = rule.driver.current as EditorGalleryActivity
        rule.until { gallery.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount > 1 }
        return gallery
    }

    @Test
    fun theWriterPicksAPictureOfOneGalleryForTheCover() {
        rule.signIn("user-1")
        val gallery = openGallery()
        val grid = gallery.findViewById<RecyclerView>(R.id.recyclerView)
        // The add tile, then every picture of the writer's galleries, newest first.
        assertEquals(4, grid.adapter!!.itemCount)

        val source = gallery.findViewById<AutoCompleteTextView>(R.id.acTvSource)
        rule.until { source.adapter.count == 4 }
        // "Semua Gambar", the default gallery, then the writer's own.
        assertEquals("Kuliner", (source.adapter.getItem(2) as com.alnonia.alnonia.models.obj.Galleries).name)
        source.onItemClickListener.onItemClick(ListView(gallery).apply { adapter = source.adapter }, null, 2, 2)
        rule.until { grid.adapter!!.itemCount == 3 }

        grid.laidOut().findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        rule.settle()

        assertEquals(Activity.RESULT_OK, shadowOf(gallery).resultCode)
        val result = shadowOf(gallery).resultIntent
        assertEquals("sampul", result.getStringExtra("mediaPosition"))
        val media = result.getSerializableExtra("media") as MediaGallery
        assertEquals("Rendang daging sapi", media.caption)
        assertEquals("https://img.test/media/m-1.jpg", media.url)
    }

    /** The view showing [text] in the windows of the screen in front, or null. */
    private fun shown(text: String): View? {
        var found: View? = null
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE || found != null) return
            if (v is TextView && v.text.toString() == text) found = v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        rule.driver.windows(rule.driver.current!!).reversed().forEach(::walk)
        return found
    }

    private fun tap(text: String) {
        generateSequence(shown(text)!!) { it.parent as? View }.first { it.isClickable }.performClick()
        rule.settle()
    }

    @Test
    fun theAddTileOffersANewPictureOrGalleryAndTheFormsShowTheirFields() {
        rule.signIn("user-1")
        openGallery()
        assertTrue(shown("Semua Gambar")!!.width > 0)
        assertTrue(shown("Tambah")!!.height > 0)

        tap("Tambah")
        assertTrue(shown("Gambar baru")!!.height > 0 && shown("Galeri baru")!!.height > 0)
        tap("Galeri baru")
        rule.until { rule.driver.current is EditorAddNewFolderGalleryActivity }
        tap("Simpan")
        // Saving an empty form shows what is missing.
        assertTrue(shown("Nama galeri wajib diisi")!!.height > 0 && shown("Deskripsi galeri wajib diisi")!!.height > 0)
        rule.driver.current!!.finish()
        rule.settle()

        tap("Tambah")
        tap("Gambar baru")
        rule.until { rule.driver.current is EditorAddNewImageActivity }
        for (label in listOf("Pilih gambar dari perangkatmu", "Galeri", "Sumber gambar", "Keterangan gambar", "Simpan")) {
            assertTrue(label, shown(label)!!.let { it.width > 0 && it.height > 0 })
        }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
