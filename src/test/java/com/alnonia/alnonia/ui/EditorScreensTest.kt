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

/** The older article editor's screens: the writer's media gallery. */
@RunWith(RobolectricTestRunner::class)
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

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
