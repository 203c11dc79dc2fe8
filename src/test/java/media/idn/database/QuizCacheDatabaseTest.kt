/*
 * Checks that HomeQuizDao.deleteThenInsertAll replaces the whole home quiz cache on each call and
 * that the category snapshot survives storage. Koin starts with only databaseModule when the test
 * instance is created. tearDown closes IDNDatabase and stops Koin so the next instance can start
 * it again. Rows are read back with raw SQL through the open helper, so the stored category column
 * is checked as text and decoded with QuizSnapshotConverter.
 */
package media.idn.database

import android.app.Application
import kotlinx.coroutines.runBlocking
import media.idn.database.converter.QuizSnapshotConverter
import media.idn.database.dao.HomeQuizDao
import media.idn.database.di.databaseModule
import media.idn.database.entity.QuizAuthorSnapshot
import media.idn.database.entity.QuizCategorySnapshot
import media.idn.database.entity.QuizHomeEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuizCacheDatabaseTest {

    /**
     * Runs in a field initializer, so each test instance gets its own Koin and database; startKoin
     * throws if an earlier one was not stopped.
     */
    private val koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(databaseModule)
    }.koin

    @After
    fun tearDown() {
        koin.get<IDNDatabase>().close()
        stopKoin()
    }

    private fun quiz(id: Int) = QuizHomeEntity(
        id = id,
        title = "Quiz $id",
        slug = "quiz-$id",
        coverUrl = "cover-$id.png",
        playCount = id * 10,
        releaseDate = 1_700_000_000L,
        updatedAt = 1_700_000_100L,
        category = QuizCategorySnapshot(1, "Hiburan", "hiburan"),
        author = QuizAuthorSnapshot(2, "Rina", "rina.png"),
    )

    private fun cachedRows(): List<Pair<String, String>> {
        // Goes past the DAO to the raw table, to see exactly what was stored.
        val cursor = koin.get<IDNDatabase>().openHelper.readableDatabase
            .query("SELECT slug, category FROM QuizHomeEntity ORDER BY id")
        // use closes the cursor; generateSequence ends at the first null, which comes when
        // moveToNext passes the last row.
        return cursor.use { generateSequence { if (it.moveToNext()) it.getString(0) to it.getString(1) else null }.toList() }
    }

    @Test
    fun homeQuizCacheIsReplacedWholeWithSnapshotsKept() = runBlocking {
        val dao = koin.get<HomeQuizDao>()
        dao.deleteThenInsertAll(listOf(quiz(1), quiz(2)))
        // Only quiz-3 remains after this call, so the earlier batch is deleted, not merged.
        dao.deleteThenInsertAll(listOf(quiz(3)))

        val rows = cachedRows()
        assertEquals(listOf("quiz-3"), rows.map { it.first })
        assertEquals(
            QuizCategorySnapshot(1, "Hiburan", "hiburan"),
            QuizSnapshotConverter().toCategory(rows.single().second),
        )

        // An empty list still clears the table.
        dao.deleteThenInsertAll(emptyList())
        assertEquals(emptyList<Pair<String, String>>(), cachedRows())
    }
}
