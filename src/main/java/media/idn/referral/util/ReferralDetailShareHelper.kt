/*
 * Share helper for a referral detail screen. buildShareLink builds a dynamic link whose preview
 * title and description are stripped from HTML metadata. It then sets a two-line share title and
 * hands the resulting short link to the base class. If the base class already reports a ready
 * link, no new link is created.
 */
package media.idn.referral.util

import android.content.Context
import android.net.Uri
import androidx.core.text.HtmlCompat
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.link.IDNDeeplink
import media.idn.core.util.link.IDNFirebaseDynamicLink
import media.idn.referral.R
import media.idn.referral.presentation.detail.dataviews.SocialShareDataView

class ReferralDetailShareHelper(
    private val context: Context,
    type: IDNShareHelper.Type,
    private val dataView: SocialShareDataView,
) : IDNShareHelper(context, type) {

    override fun buildInstagramContentView(onReady: (android.view.View) -> Unit) {
        // No-op
    }

    override fun buildShareLink(onFinished: () -> Unit) {
        // Reuse cached links if available
        if (isExternalLinkReady()) {
            onFinished()
            return
        }

        // fromHtml drops the markup, so the link preview receives plain trimmed text.
        val parsedTitle = HtmlCompat.fromHtml(dataView.metadata.title, HtmlCompat.FROM_HTML_MODE_LEGACY)
            .toString()
            .trim()
        val parsedDescription = HtmlCompat.fromHtml(dataView.metadata.subtitle, HtmlCompat.FROM_HTML_MODE_LEGACY)
            .toString()
            .trim()

        IDNFirebaseDynamicLink.createLink(
            type = IDNDeeplink.Type.REFERRAL,
            data = dataView.referralCode.orEmpty(),
            urlImage = Uri.parse(dataView.image),
            urlTitle = parsedTitle,
            urlDesc = parsedDescription,
        ) { uri ->
            uri?.let {
                val parsedSubject = HtmlCompat.fromHtml(dataView.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    .toString()
                    .trim()

                // The title is the plain-text description on the first line and the formatted
                // referral-code string on the second.
                externalLink.title = listOf(
                    parsedSubject,
                    context.getString(R.string.referral_share_code_referral, dataView.referralCode),
                ).joinToString("\n")

                handleShortLinkResponse(onFinished, it.toString())
            } ?: onFinished()
        }
    }
}
