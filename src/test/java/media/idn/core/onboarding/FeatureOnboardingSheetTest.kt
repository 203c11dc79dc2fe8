/*
 * Shows each of the two onboarding sheet forms with two features on the app's main screen, clicks
 * its action button through the pages, and reads which slugs the app config repository kept.
 * pageThrough takes the show call and the string resources expected on the first and last page,
 * because the two forms label their button with different strings.
 */
package media.idn.core.onboarding

import androidx.fragment.app.FragmentActivity
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import media.idn.core.R
import media.idn.core.presentation.widget.IDNButton
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.onboarding.showFeaturesOnboarding
import media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.onboarding.showOnboardingBottomSheet
import media.idn.domain.model.common.FeatureOnboarding
import media.idn.domain.repository.appconfig.IAppConfigRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The feature-onboarding sheets (both forms) over the app's main screen, the way the live rooms
 * show them: one page a feature, a button that moves on and, on the last page, closes the sheet
 * and remembers the features shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class FeatureOnboardingSheetTest {

    @get:Rule
    val rule = AppRunRule(backend)

    /**
     * Two features give exactly one page with the next label and one with the last label; the
     * fourth field is the slug read back at the end.
     */
    private val features = listOf(
        FeatureOnboarding("Kirim gift", "Dukung streamer dengan gift", "", "gift", null),
        FeatureOnboarding("Chat", "Ngobrol dengan penonton lain", "", "chat", null),
    )

    /** Shows the sheet through [show], pages through it and gives the remembered slugs. */
    private fun pageThrough(show: FragmentActivity.() -> Unit, next: Int, last: Int): List<String> {
        val host = rule.open() as FragmentActivity
        host.show()
        // Waits until the first feature's title is on screen, not just until the sheet is added.
        rule.until { "Kirim gift" in rule.texts() }
        // Both forms are added under this tag, so one lookup serves both.
        val sheet = host.supportFragmentManager.findFragmentByTag("onboarding-bottomsheet")!!
        val button = sheet.requireView().findViewById<IDNButton>(R.id.button_action)
        assertEquals(host.getString(next), button.text.toString())
        button.performClick()
        rule.settle()
        // The same button object is relabelled on the last page.
        assertEquals(host.getString(last), button.text.toString())
        button.performClick()
        // The second click, on the last page, closes the sheet.
        rule.until { !sheet.isAdded }
        // Read from the repository in the app's Koin; a null list counts as empty.
        return rule.koin.get<IAppConfigRepository>().getOnboardingFeatures().orEmpty().map { it.slug }
    }

    @Test
    fun theRoomsOnboardingSheetPagesThroughTheFeaturesAndRemembersThem() {
        val shown = pageThrough({ supportFragmentManager.showFeaturesOnboarding(features) }, R.string.action_continue, R.string.action_finish)
        // This form keeps exactly the two slugs, in page order.
        assertEquals(listOf("gift", "chat"), shown)
    }

    @Test
    fun theOtherFormOfTheSheetDoesTheSame() {
        val shown = pageThrough({ supportFragmentManager.showOnboardingBottomSheet(features) }, R.string.common_next, R.string.common_okay)
        // For this form only the presence of both slugs is checked, not their order or anything
        // else kept.
        assertTrue(shown.containsAll(listOf("gift", "chat")))
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
