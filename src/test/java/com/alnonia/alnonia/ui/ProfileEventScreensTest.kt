package com.alnonia.alnonia.ui

import android.content.Intent
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import com.alnonia.alnonia.ui.event.DetailEventActivity
import com.alnonia.alnonia.ui.event.EventActivity
import com.alnonia.alnonia.ui.topwriters.TopWriterActivity
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The older event, top writer, profile, follow list, redeem and settings screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class ProfileEventScreensTest {

    @get:Rule
    val rule = AppRunRule(backend)

    private fun start(intent: Intent) = rule.driver.start(intent).also { rule.settle() }

    @Test
    fun anEventsPageShowsTheEventItsLinkNames() {
        rule.open()
        start(EventActivity.createDetailIntent(rule.driver.app, "writing-week-3"))
        rule.until { "Writing Week 3" in rule.texts() }
        assertTrue(rule.texts().toString(), "Writing Week 3" in rule.texts())
    }

    @Test
    fun theEventDetailScreenShowsTheEventOfItsId() {
        rule.open()
        start(Intent(rule.driver.app, DetailEventActivity::class.java).putExtra("event_id", "writing-week-4"))
        rule.until { "Writing Week 4" in rule.texts() }
        assertTrue(rule.texts().toString(), "Writing Week 4" in rule.texts())
    }

    @Test
    fun theTopWritersScreenRanksTheWritersByTheirArticlesViews() {
        rule.signIn("user-1")
        start(Intent(rule.driver.app, TopWriterActivity::class.java).putExtra("user-name", "Sari"))
        rule.until { "Rina" in rule.texts() }
        // user-1 has no article in the week: Rina is first, with her articles' views.
        assertTrue(rule.texts().toString(), rule.texts().containsAll(listOf("1", "Rina", "1.050 kali dibaca")))
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
