/*
 * Exercises the news editor data source and INewsEditorRepository through the Koin graph that
 * DataKoinRule builds, with the first user's session saved before each test. One test takes a
 * draft through create, a partial update, preview, a topic lookup and removal, then shows that the
 * removed article reads back as an EMPTY error. The other switches the saved Auth to a second user
 * and shows that the first user's article is then EMPTY too. Each result is cast straight to
 * Success or Error, so an unexpected outcome fails with a ClassCastException rather than an
 * assertion message.
 */
package media.idn.data.repository

import android.app.Application
import kotlinx.coroutines.runBlocking
import media.idn.data.DataKoinRule
import media.idn.data.remote.source.editor.RemoteNewsEditorDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.auth.Auth
import media.idn.domain.repository.auth.IAuthRepository
import media.idn.domain.repository.editor.INewsEditorRepository
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsEditorRepositoryTest {

    @get:Rule
    val data = DataKoinRule()

    /**
     * A getter rather than a stored value, so each use asks the rule's current Koin for the data
     * source.
     */
    private val editor get() = data.koin.get<RemoteNewsEditorDataSource>()

    @Before
    fun signIn() {
        // Every call below carries the first user's token unless a test saves another Auth.
        data.koin.get<IAuthRepository>().saveAuth(Auth("token-user-1", "access-1"))
    }

    @Test
    fun aDraftIsSavedUpdatedPreviewedAndRemoved() = runBlocking {
        val draft = (editor.createArticle("""{"title":"Pemilu","content":"<p>Isi</p>","category":"News","cover":{"media_id":"77"},"post_status_slug":"draft"}""") as Result.Success).data
        val updated = (data.koin.get<INewsEditorRepository>().updateArticle(draft.randomKey!!, """{"title":"Pemilu 2024","post_status_slug":"pending"}""") as Result.Success).data
        val preview = (editor.preview(draft.randomKey!!) as Result.Success).data

        // The request sends the cover as media id 77, and the draft holds an image URL, so the
        // create path resolves media ids into URLs.
        assertEquals("https://img.test/media/77.jpg", draft.cover)
        // The update body has no content field, yet the old content is still there, so an update
        // merges the given fields instead of replacing the article.
        assertEquals(listOf("Pemilu 2024", "pending", "<p>Isi</p>"), listOf(updated.title, updated.status, updated.content))
        assertEquals(listOf("Rina", "News"), listOf(preview.author, preview.category))
        assertEquals("Tech", (editor.topics() as Result.Success).data.first { it.slug == "tech" }.name)
        assertEquals("Artikel dihapus", (editor.removeArticle(draft.randomKey!!) as Result.Success).data)
        assertEquals(ResultError.EMPTY, (editor.getEditorArticle(draft.randomKey!!) as Result.Error).type)
    }

    @Test
    fun anotherWritersArticleIsNotFound() = runBlocking {
        val draft = (editor.createArticle("""{"title":"Milik Rina"}""") as Result.Success).data
        // Saving a new Auth switches the token for every later call in this test.
        data.koin.get<IAuthRepository>().saveAuth(Auth("token-user-2", "access-2"))

        assertEquals(ResultError.EMPTY, (editor.getEditorArticle(draft.randomKey!!) as Result.Error).type)
    }
}
