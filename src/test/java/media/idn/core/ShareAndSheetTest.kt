/*
 * Drives the share helper, several bottom sheets and the chat editor on a Robolectric activity. A
 * subclass of the helper hands back a fixed short link and counts link requests, and share
 * collects the helper's callback result. Each sheet test shows a sheet, idles the main looper so
 * the fragment transaction and click handlers run, clicks a button by id, and then checks the
 * recorded calls and that the sheet is no longer added. Where a sheet binds its content later than
 * one looper idle, waitFor polls instead.
 */
package media.idn.core

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import media.idn.core.presentation.widget.bottomsheet.ClaimRewardErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheet.DeleteHistoryBottomSheet
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.presentation.widget.chat.IDNChatEditorView
import media.idn.core.util.IDNShareHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/**
 * Sharing: the link the helper makes goes to the clipboard or into the text shared to apps;
 * the server-error sheet runs retry and cancel and closes; the connectivity sheet's one button
 * retries and closes it; the chat editor sends its text with the pin state from the keyboard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareAndSheetTest {

    /**
     * JUnit makes a new test-class instance for each test, so each test gets its own freshly
     * set-up activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Overrides the Instagram view hook and the link-building hook, so the test decides which link
     * comes back and can count requests.
     */
    private inner class ArticleShare(private val link: String?) : IDNShareHelper(activity, Type.NEWS) {
        var linkRequests = 0
        override fun buildInstagramContentView(onReady: (View) -> Unit) = onReady(View(activity))
        override fun buildShareLink(onFinished: () -> Unit) {
            // Once the link and the story are both ready, later shares skip building. This is why
            // the COPY_LINK share in the first test leaves linkRequests at 1.
            if (isExternalLinkReady() && isInstagramStoryReady()) return onFinished()
            linkRequests++
            externalLink.title = "Judul berita"
            // A null link is how the second test makes link creation fail.
            handleShortLinkResponse(onFinished, link)
        }
    }

    /**
     * Relies on share calling its callback before it returns; otherwise result!! throws.
     */
    private fun share(helper: IDNShareHelper, channel: IDNShareHelper.Channel): Pair<String, Intent?> {
        var result: Pair<String, Intent?>? = null
        helper.share(channel) { source, _, intent -> result = source to intent }
        return result!!
    }

    @Test
    fun linkIsMadeOnceAndSharedAsTextOrCopied() {
        val helper = ArticleShare("https://lifestream.example/idn/abc")
        val (source, chooser) = share(helper, IDNShareHelper.Channel.OTHERS)
        assertEquals("news", source)
        // OTHERS gives a chooser intent whose EXTRA_INTENT holds the send intent; its text is the
        // title, a newline, then the link.
        val sent = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Judul berita\nhttps://lifestream.example/idn/abc", sent.getStringExtra(Intent.EXTRA_TEXT))

        // COPY_LINK reports no intent and puts the link on the clipboard instead.
        assertNull(share(helper, IDNShareHelper.Channel.COPY_LINK).second)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://lifestream.example/idn/abc", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Two shares needed only one link request.
        assertEquals(1, helper.linkRequests)
    }

    @Test
    fun appChannelWithoutItsAppAndFailedLinkGiveNoIntent() {
        val helper = ArticleShare(null)
        // Robolectric's package manager has no WhatsApp installed, and the link has failed, so no
        // intent comes back.
        assertNull(share(helper, IDNShareHelper.Channel.WHATSAPP).second)
        // After the failure the link-generation flag is cleared, and the message falls back to the
        // title alone.
        assertTrue(!helper.externalLink.isLinkShareGeneration)
        assertEquals("Judul berita", helper.shareMessage())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun serverErrorSheetRetriesAndCancelsThenCloses() {
        val calls = mutableListOf<String>()
        // The lambda sets the sheet's callbacks. The second sheet below sets only onCancel.
        val sheet = ServerErrorBottomSheet(activity.supportFragmentManager) {
            it.onRetry = { calls += "retry" }
            it.onCancel = { calls += "cancel" }
        }
        sheet.showSheet()
        // showSheet commits a fragment transaction; idling the main looper runs it, so requireView
        // has a view to return.
        shadowOf(Looper.getMainLooper()).idle()
        val root = sheet.requireView()
        root.findViewById<View>(R.id.btn_filled_right).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The retry button ran retry alone, not cancel as well, and the sheet closed.
        assertEquals(listOf("retry"), calls)
        assertTrue(!sheet.isAdded)

        val second = ServerErrorBottomSheet(activity.supportFragmentManager) { it.onCancel = { calls += "cancel" } }
        second.showSheet()
        shadowOf(Looper.getMainLooper()).idle()
        second.requireView().findViewById<View>(R.id.btn_outlined_left).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The outlined left button ran cancel, so both calls are now recorded in order.
        assertEquals(listOf("retry", "cancel"), calls)
    }

    /**
     * Up to 200 rounds of idling the looper and checking, 10 ms apart, giving other threads time
     * to post back. The final assert makes a timeout fail as an assertion rather than pass
     * silently.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        assertTrue(check())
    }

    @Test
    fun connectivitySheetRetriesWithItsOneButtonAndCancelIsReported() {
        val calls = mutableListOf<String>()
        val manager = activity.supportFragmentManager
        // The trailing lambda is the retry action; cancel is passed by name.
        val sheet = manager.showConnectivityIssueBottomSheet(onCancel = { calls += "cancel" }) { calls += "retry" }
        // One button: the right one's container is hidden once the content is bound.
        waitFor { sheet.view?.findViewById<View>(R.id.right_button_container)?.visibility == View.GONE }
        // Collects the text of every TextView in the tree, depth first.
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        val shown = texts(sheet.requireView())
        // The title must be shown and no text starting with "Bs " may remain anywhere in the tree.
        // The first argument prints every text if the check fails.
        assertTrue(shown.toString(), "Koneksi bermasalah" in shown && shown.none { it.startsWith("Bs ") })
        // With a single button shown, the left filled button is the retry.
        sheet.requireView().findViewById<View>(R.id.btn_filled_left).performClick()
        waitFor { !sheet.isAdded }
        assertEquals(listOf("retry"), calls)

        val second = manager.showConnectivityIssueBottomSheet(onCancel = { calls += "cancel" }) { calls += "retry" }
        // Cancelling the dialog reaches the sheet's cancel handling in the same way a back press
        // or an outside tap would.
        waitFor { second.dialog != null }
        second.dialog!!.cancel()
        // The cancel callback can arrive after a posted step, so this polls rather than checking
        // once.
        waitFor { calls.size == 2 }
        assertEquals(listOf("retry", "cancel"), calls)
    }

    @Test
    fun chatEditorSendsTrimmedTextWithThePinFromTheKeyboardAction() {
        val editor = IDNChatEditorView(activity)
        val sent = mutableListOf<Triple<String, Boolean, Boolean>>()
        // The listener gets the text, the pin flag and a third flag, recorded here as bubble.
        editor.setOnSendListener { text, pin, bubble -> sent += Triple(text.toString(), pin, bubble) }
        val input = editor.findViewById<TextView>(R.id.editor)
        // In this view a click on the image-attach icon sets isPinned.
        editor.findViewById<View>(R.id.editor_image_attach_icon).performClick()
        assertTrue(editor.isPinned)
        input.text = "  halo  "
        // The DONE action sends the trimmed text and empties the field.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("", input.text.toString())
        input.text = "   "
        // Text made only of spaces is not sent, even with the SEND action, so just one entry is
        // recorded.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // The pin is true because of the earlier click, and the third flag is false.
        assertEquals(listOf(Triple("halo", true, false)), sent)
    }

    @Test
    fun deleteHistoryAndClaimRewardSheetsCloseThenRunTheirActions() {
        val calls = mutableListOf<String>()
        // Named callbacks, recorded as "delete" and "cancel", so the check at the end can tell
        // which one ran.
        val delete = DeleteHistoryBottomSheet(activity.supportFragmentManager, onDelete = { calls += "delete" }, onCancel = { calls += "cancel" })
        delete.showSheet()
        shadowOf(Looper.getMainLooper()).idle()
        val deleteButton = delete.requireView().findViewById<View>(R.id.btn_filled_right)
        // The filled right button carries the delete content description from the string
        // resources.
        assertEquals(activity.getString(R.string.delete_history_delete_description), deleteButton.contentDescription)
        deleteButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click removed the sheet. calls, checked at the end, shows onDelete ran and onCancel
        // did not.
        assertTrue(!delete.isAdded)

        // The builder block runs with the sheet as receiver; onActionClick sets what the close
        // button runs.
        val claim = ClaimRewardErrorBottomSheet(activity.supportFragmentManager) { onActionClick { calls += "claim" } }
        claim.showSheet()
        shadowOf(Looper.getMainLooper()).idle()
        val close = claim.requireView().findViewById<TextView>(R.id.btn_filled_left)
        assertEquals(activity.getString(R.string.common_close), close.text.toString())
        close.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The delete sheet ran only its delete action, and the claim sheet's close button ran its
        // action.
        assertEquals(listOf("delete", "claim"), calls)
        assertTrue(!claim.isAdded)
    }
}
