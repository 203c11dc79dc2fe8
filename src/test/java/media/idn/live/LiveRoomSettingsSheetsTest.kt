/*
 * Shows the settings sheet and then the resolution sheet on the started app's activity, running
 * the same flow twice against a backend shared by the whole class. The settings sheet's callback
 * builds a new resolution sheet on the same fragment manager. That sheet's two callbacks write
 * into local variables, which the test checks after each step. The app is settled after every tap
 * so that fragment transactions have landed before the manager is searched by tag.
 */
package media.idn.live

import androidx.fragment.app.FragmentActivity
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import com.google.android.material.chip.Chip
import media.idn.live.presentation.room.LiveRoomSettingDataView
import media.idn.live.presentation.widget.resolution.LiveResolutionBottomSheet
import media.idn.live.presentation.widget.resolution.LiveResolutionDataView
import media.idn.live.presentation.widget.settings.LiveSettingBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A live room's settings and resolution sheets, shown over the started app as a room shows them:
 * the resolution setting closes the settings and leads to the resolutions, a confirmed choice
 * reaches the room, going back hands nothing on.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomSettingsSheetsTest {

    /**
     * Each test's app runs on the class-level backend rule below, which JUnit sets up before any
     * test rule.
     */
    @get:Rule
    val app = AppRunRule(backend)

    /**
     * The chips are asserted in this order, so chip index 1 is 720p and index 2 is 480p.
     */
    private val resolutions = listOf(LiveResolutionDataView.AUTO, LiveResolutionDataView("720p"), LiveResolutionDataView("480p"))

    @Test
    fun aResolutionChosenFromTheSettingsReachesTheRoomAndBackLeavesItUnchanged() {
        // Both sheets are shown on this manager, so the test can find them by tag and check their
        // dismissal.
        val manager = (app.open() as FragmentActivity).supportFragmentManager
        var chosen: LiveResolutionDataView? = null
        var wentBack = false
        // Returns a new sheet on each call, so each run of the flow shows a fresh fragment.
        fun settings() = LiveSettingBottomSheet().apply {
            data = listOf(LiveRoomSettingDataView.Default(LiveRoomSettingDataView.Config.RESOLUTION, "Resolusi", true))
            // The callback gets the tapped row, which must be the resolution setting, and then
            // shows the resolution sheet under the tag the test searches for.
            callback = {
                assertEquals(LiveRoomSettingDataView.Config.RESOLUTION, it.config)
                LiveResolutionBottomSheet().apply {
                    data = resolutions
                    selectedResolution = LiveResolutionDataView.AUTO
                    // The confirm button should report through resolutionAction and ivCheck
                    // through audienceAction, and each run expects only one of them.
                    resolutionAction = { resolution -> chosen = resolution }
                    audienceAction = { wentBack = true }
                }.show(manager, "resolution")
            }
        }
        fun chooseResolutionSetting() {
            val settings = settings()
            settings.show(manager, "settings")
            app.settle()
            // The click goes to the title's grandparent, the row view, and not to the text view
            // itself.
            settings.requireView().findViewById<android.widget.TextView>(R.id.tv_title).let {
                assertEquals("Resolusi", it.text.toString())
                (it.parent.parent as android.view.View).performClick()
            }
            app.settle()
            // Choosing the setting must have dismissed the settings sheet.
            assertNull(manager.findFragmentByTag("settings"))
        }
        chooseResolutionSetting()

        // Auto is checked; 720p confirmed reaches the room and closes the sheet.
        var sheet = manager.findFragmentByTag("resolution") as LiveResolutionBottomSheet
        // Binds again on every call, so the chips are read from the sheet's current view.
        val chips = { s: LiveResolutionBottomSheet -> (0 until s.binding().groupResolution.childCount).map { s.binding().groupResolution.getChildAt(it) as Chip } }
        assertEquals(listOf("Auto", "720p", "480p"), chips(sheet).map { it.text.toString() })
        assertTrue(chips(sheet)[0].isChecked)
        chips(sheet)[1].performClick()
        // Selects 720p, then confirms it with the button.
        sheet.binding().button.performClick()
        app.settle()
        assertEquals(LiveResolutionDataView("720p"), chosen)
        assertNull(manager.findFragmentByTag("resolution"))

        // Back leaves the choice as it was.
        chosen = null
        // The second run shows a new resolution sheet with Auto preselected again.
        chooseResolutionSetting()
        sheet = manager.findFragmentByTag("resolution") as LiveResolutionBottomSheet
        chips(sheet)[2].performClick()
        // 480p is selected, but the sheet is left by ivCheck, so chosen must stay null while
        // wentBack becomes true.
        sheet.binding().ivCheck.performClick()
        app.settle()
        assertTrue(wentBack)
        assertNull(chosen)
        assertNull(manager.findFragmentByTag("resolution"))
    }

    /**
     * Binds to the view that is already inflated instead of inflating one, so the sheet must be
     * showing.
     */
    private fun LiveResolutionBottomSheet.binding() =
        media.idn.live.databinding.BottomSheetLiveResolutionBinding.bind(requireView())

    companion object {
        // One backend serves every test in the class.
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
