/*
 * Bottom sheet that shares a CustomShareAttibute to a story, one of five app packages, the
 * clipboard or an "other" route. Each target has a container, image and text view wired to the
 * same private action, and each action builds an intent or SnapgramOptions from the attribute,
 * hands it to the caller's optional lambda, then calls onShared and dismisses. The attribute's
 * type picks the intent: "article" gets a framed message with title and call to action,
 * "event_promo" gets only the link, and other types reach no lambda. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package com.alnonia.alnonia.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alnonia.alnonia.IDNApp
import com.alnonia.alnonia.R
import com.alnonia.alnonia.databinding.BottomsheetCustomShareBinding
import com.alnonia.alnonia.util.hideView
import com.alnonia.alnonia.util.showToast
import com.alnonia.alnonia.util.snapgram.SnapgramOptions
import com.alnonia.alnonia.util.snapgram.SnapgramType

/**
 * Callbacks may be null and are skipped through ?.invoke when absent; isStoryDisabled has no
 * default here, and create supplies it as false.
 */
class CustomShareDialog(private val attribute: CustomShareAttibute, private val shareOther : ((url: String, title: String, intent: Intent) -> Unit)? = null, private val shareText: ((url: String, title: String, packageName: String, intent: Intent)->Unit)? = null, private val shareStory: ((type: SnapgramType, snapgramOptions: SnapgramOptions)->Unit)? = null, private val onShared: (() -> Unit)? = null, private val isStoryDisabled: Boolean) : BaseBottomSheetDialogFragment(){

    private val shareLabels = hashMapOf<String, String>()
    private val shareEvents = hashMapOf<String, Array<String>>()

    private var binding: BottomsheetCustomShareBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns binding or after
     * onDestroyView clears it.
     */
    private val requireBinding get() = binding!!

    init {
        shareLabels["story"] = "sharebutton_igstory"
        shareLabels["com.whatsapp"] = "sharebutton_whatsapp"
        shareLabels["com.facebook.katana"] = "sharebutton_facebook"
        shareLabels["com.twitter.android"] = "sharebutton_x"
        shareLabels["jp.naver.line.android"] = "sharebutton_line"
        shareLabels["com.linkedin.android"] = "sharebutton_linkedin"
        shareLabels["copy"] = "sharebutton_copylink"
        shareLabels["more"] = "sharebutton_lainnya"

        shareEvents["story"] = arrayOf("ClickShareIGStory", "ShareIGStory")
        shareEvents["com.whatsapp"] = arrayOf("ClickShareWhatsapp", "ShareWhatsapp")
        shareEvents["com.facebook.katana"] = arrayOf("ClickShareFacebook", "ShareFacebook")
        shareEvents["com.twitter.android"] = arrayOf("ClickShareX", "ShareX")
        shareEvents["jp.naver.line.android"] = arrayOf("ClickShareLine", "ShareLine")
        shareEvents["com.linkedin.android"] = arrayOf("ClickShareLinkedin", "ShareLinkedin")
        shareEvents["copy"] = arrayOf("ClickShareCopyLink", "ShareCopyLink")
        shareEvents["more"] = arrayOf("ClickShareLainnya", "ShareLainnya")
    }

    companion object {
        /**
         * Mirrors the constructor but lets callers omit isStoryDisabled, defaulting it to false so
         * the story views stay visible.
         */
        fun create(attribute: CustomShareAttibute, shareOther : ((url: String, title: String, intent: Intent) -> Unit)? = null,shareText: ((url: String, title: String, packageName: String, intent: Intent)->Unit)? = null, shareStory: ((type: SnapgramType, snapgramOptions: SnapgramOptions)->Unit)? = null, onShared: (() -> Unit)? = null, isStoryDisabled : Boolean = false): CustomShareDialog {
            return CustomShareDialog(attribute, shareOther, shareText, shareStory, onShared, isStoryDisabled)
        }

        private val TAG = CustomShareDialog::class.java.name

        /**
         * Returns the fully qualified class name, a fixed tag string for this dialog.
         */
        fun getTag(): String {
            return TAG
        }
    }

    /**
     * Container, image and text views of each target get separate handlers that all call the same
     * action, so a tap on any of the three behaves the same.
     */
    private fun onShareOtherClick(view: View) {
        shareOther()
    }

    private fun onShareOtherImageClick(view: View) {
        shareOther()
    }

    private fun onShareOtherTextClick(view: View) {
        shareOther()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onWhatsappClick(view: View) {
        shareToApp("com.whatsapp")
    }

    private fun onWhatsappImageClick(view: View) {
        shareToApp("com.whatsapp")
    }

    private fun onWhatsappTextClick(view: View) {
        shareToApp("com.whatsapp")
    }

    private fun onFacebookClick(view: View) {
        shareToApp("com.facebook.katana")
    }

    private fun onFacebookImageClick(view: View) {
        shareToApp("com.facebook.katana")
    }

    private fun onFacebookTextClick(view: View) {
        shareToApp("com.facebook.katana")
    }

    private fun onXClick(view: View) {
        shareToApp("com.twitter.android")
    }

    private fun onShareStoryClick(view: View) {
        shareStory()
    }

    private fun onShareStoryImageClick(view: View) {
        shareStory()
    }

    private fun onXImageClick(view: View) {
        shareToApp("com.twitter.android")
    }

    private fun onXTextClick(view: View) {
        shareToApp("com.twitter.android")
    }

    private fun onLineClick(view: View) {
        shareToApp("jp.naver.line.android")
    }

    private fun onLineImageClick(view: View) {
        shareToApp("jp.naver.line.android")
    }

    private fun onLineTextClick(view: View) {
        shareToApp("jp.naver.line.android")
    }

    private fun onLinkedInClick(view: View) {
        shareToApp("com.linkedin.android")
    }

    private fun onLinkedInImageClick(view: View) {
        shareToApp("com.linkedin.android")
    }

    private fun onLinkedInTextClick(view: View) {
        shareToApp("com.linkedin.android")
    }

    private fun onCopyLinkClick(view: View) {
        copyLink()
    }

    private fun onCopyLinkImageClick(view: View) {
        copyLink()
    }

    private fun onShareStoryTextClick(view: View) {
        shareStory()
    }

    private fun onCopyLinkTextClick(view: View) {
        copyLink()
    }

    /**
     * Wires all 25 click listeners; because it reads requireBinding it must run while the view
     * exists, after onCreateView and before onDestroyView.
     */
    override fun setupViews() {
        requireBinding.shareIGStory.setOnClickListener(::onShareStoryClick)
        requireBinding.shareIGStoryImg.setOnClickListener(::onShareStoryImageClick)
        requireBinding.shareIGStoryTxt.setOnClickListener(::onShareStoryTextClick)
        requireBinding.shareWhatsapp.setOnClickListener(::onWhatsappClick)
        requireBinding.shareWhatsappImg.setOnClickListener(::onWhatsappImageClick)
        requireBinding.shareWhatsappTxt.setOnClickListener(::onWhatsappTextClick)
        requireBinding.shareFacebook.setOnClickListener(::onFacebookClick)
        requireBinding.shareFacebookImg.setOnClickListener(::onFacebookImageClick)
        requireBinding.shareFacebookTxt.setOnClickListener(::onFacebookTextClick)
        requireBinding.shareX.setOnClickListener(::onXClick)
        requireBinding.shareXImg.setOnClickListener(::onXImageClick)
        requireBinding.shareXTxt.setOnClickListener(::onXTextClick)
        requireBinding.shareLine.setOnClickListener(::onLineClick)
        requireBinding.shareLineImg.setOnClickListener(::onLineImageClick)
        requireBinding.shareLineTxt.setOnClickListener(::onLineTextClick)
        requireBinding.shareLinkedIn.setOnClickListener(::onLinkedInClick)
        requireBinding.shareLinkedInImg.setOnClickListener(::onLinkedInImageClick)
        requireBinding.shareLinkedInTxt.setOnClickListener(::onLinkedInTextClick)
        requireBinding.shareCopyLink.setOnClickListener(::onCopyLinkClick)
        requireBinding.shareCopyLinkImg.setOnClickListener(::onCopyLinkImageClick)
        requireBinding.shareCopyLinkTxt.setOnClickListener(::onCopyLinkTextClick)
        requireBinding.shareOther.setOnClickListener(::onShareOtherClick)
        requireBinding.shareOtherImg.setOnClickListener(::onShareOtherImageClick)
        requireBinding.shareOtherTxt.setOnClickListener(::onShareOtherTextClick)
        requireBinding.imgClose.setOnClickListener(::onCloseClick)

        // Only the three story views are hidden; the listeners set above stay attached to them.
        if(isStoryDisabled) {
            requireBinding.shareIGStory.hideView()
            requireBinding.shareIGStoryImg.hideView()
            requireBinding.shareIGStoryTxt.hideView()
        }
    }

    /**
     * Puts the bare link, with no title or message, on the clipboard, confirms with a toast, then
     * reports and closes like the other actions; the clipboard and toast use the application
     * context from IDNApp rather than the fragment's.
     */
    private fun copyLink() {
        val clipboard = IDNApp.getContext().applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("com.alnonia.alnonia", attribute.link)
        clipboard.setPrimaryClip(clip)
        IDNApp.getContext().applicationContext.showToast("Link berhasil disalin!")
        onShared?.invoke()

        dismiss()
    }

    /**
     * Intent for event promos: the link alone as plain text, with none of the article framing.
     */
    private fun createTextIntent(): Intent {
        return Intent().apply {
            putExtra(Intent.EXTRA_TEXT, attribute.link)
            type = "text/plain"
        }
    }

    /**
     * ACTION_SEND plain-text intent for articles. The text is a fixed lead-in, the title plus a
     * blank line when it is not empty, the link, then the share_download_cta string; title "Foo"
     * and link L give lead-in, "Foo", L, CTA separated by blank lines, while an empty title goes
     * straight from lead-in to L. getString needs the fragment attached, so this is built before
     * dismiss.
     */
    private fun createShareIntent(): Intent {
        return Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, "Udah baca yang ini? \uD83E\uDDD0\n\n${if (attribute.title.isNotEmpty()) "${attribute.title}\n\n" else ""}${attribute.link}\n\n${getString(R.string.share_download_cta)}")
            type = "text/plain"
        }
    }

    /**
     * Passes link, title and the type-matched intent to shareOther, leaving the launch itself to
     * that callback.
     */
    private fun shareOther() {
        // Types other than "article" and "event_promo" match no branch, so no callback runs, yet
        // onShared still fires and the dialog closes below.
        when(attribute.type) {
            "article" -> {
                shareOther?.invoke(
                    attribute.link,
                    attribute.title,
                    createShareIntent()
                )
            }
            "event_promo" -> {
                shareOther?.invoke(
                    attribute.link,
                    attribute.title,
                    createTextIntent()
                )
            }
        }



        // Runs after the when whatever branch matched or whether shareOther was null, so onShared
        // marks the tap rather than a completed share.
        onShared?.invoke()
        dismiss()
    }

    /**
     * Builds story options: "event_promo" fills section, title, date and bitmap, while every other
     * type, unknown ones included, is treated as an article and gets only articleTitle. Link and
     * image are set for both, image being the same bitmap as the attribute's.
     */
    private fun shareStory() {
        val type = if (attribute.type == "event_promo") SnapgramType.EVENT_PROMO else SnapgramType.ARTICLE
        val options = SnapgramOptions()

        if(attribute.type == "event_promo") {
            options.section = attribute.section
            options.title = attribute.title
            options.date = attribute.date
            options.bitmap = attribute.bitmap
        } else {
            options.articleTitle = attribute.title
        }

        options.link = attribute.link
        options.image = attribute.bitmap

        shareStory?.invoke(type, options)
        onShared?.invoke()
        dismiss()
    }

    /**
     * Same type switch as shareOther, but also passes the package name chosen by the tapped
     * handler to shareText; unknown types again share nothing yet still report and close.
     */
    private fun shareToApp(packageName: String) {
        when(attribute.type) {
            "article" -> {
                shareText?.invoke(attribute.link, attribute.title, packageName, createShareIntent())
            }
            "event_promo" -> {
                shareText?.invoke(attribute.link, attribute.title, packageName, createTextIntent())
            }
        }

        onShared?.invoke()
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container, since the fragment framework adds the returned
        // root itself.
        binding =  BottomsheetCustomShareBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view tree is not held while the fragment object lives
        // on; any later requireBinding read throws.
        binding = null
    }
}
