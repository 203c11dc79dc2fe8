/*
 * Opens the app's main screen under AppRunRule against the backend that BackendRule starts once
 * for the class, shows the editor through its builders, and reads what reaches the result
 * callback. The dialog is looked up by the tag it is added under, and rule.settle lets pending
 * work finish before each check.
 */
package media.idn.core.editor

import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import media.idn.core.presentation.widget.editor.IDNTextEditor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The text editor sheet over the app's main screen: it shows its title and the text to edit,
 * and hands the edited text back when the user is done; a number editor drops the dots of the
 * text it is given.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class TextEditorSheetTest {

    /**
     * A new rule for each test, opening the app against the backend shared by the class.
     */
    @get:Rule
    val rule = AppRunRule(backend)

    /**
     * The cast throws if no fragment has that tag or if it holds another type.
     */
    private fun dialog(host: FragmentActivity) =
        host.supportFragmentManager.findFragmentByTag("text_dialog_bottomsheet") as IDNTextEditor.TextEditorDialog

    @Test
    fun theEditorShowsTheTextAndHandsBackTheEditedTextOnDone() {
        val host = rule.open() as FragmentActivity
        var result: String? = null
        IDNTextEditor.MultiLineBuilder().apply {
            title = "Bio"
            inputText = "Halo"
            resultCallback = { result = it }
        }.show(host.supportFragmentManager)
        rule.settle()
        // The message argument prints every text on screen if the check fails.
        assertTrue(rule.texts().toString(), rule.texts().containsAll(listOf("Bio", "Halo")))
        val editor = dialog(host)
        editor.binding!!.editText.setText("Halo semua")
        // In this editor a click on the title text is the done action: it passes the edited text
        // to the callback and closes the sheet.
        editor.binding!!.titleText.performClick()
        rule.settle()
        assertEquals("Halo semua", result)
        assertTrue(!editor.isAdded)
    }

    @Test
    fun aNumberEditorDropsTheDotsAndAnswersOnTheKeyboardsDone() {
        val host = rule.open() as FragmentActivity
        var result: String? = null
        IDNTextEditor.SingleLineBuilder().apply {
            inputOption = IDNTextEditor.InputOption.NUMBER
            // Given "1.000", the number editor shows "1000", with the dots dropped before the text
            // is bound.
            inputText = "1.000"
            resultCallback = { result = it }
        }.show(host.supportFragmentManager)
        rule.settle()
        val editText = dialog(host).binding!!.editText
        assertEquals("1000", editText.text.toString())
        // The keyboard's DONE action also hands the text back.
        editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        rule.settle()
        assertEquals("1000", result)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
