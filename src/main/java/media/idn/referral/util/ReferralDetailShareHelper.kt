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

    /**
     * Content is built lazily in shareContent, so there is nothing to prepare here.
     */
    override fun prepareContent(onReady: (it: Any?) -> Unit) {
        // No-op
    }

    /**
     * Once both values are set, later shares reuse them and no new dynamic link is created.
     */
    override fun shareContent(onFinished: () -> Unit) {
        // Reuse cached links if available
        if (hasDeeplink() && hasDescription()) {
            onFinished()
            return
        }

        // fromHtml strips tags and decodes entities. trim removes the trailing line breaks that
        // block tags leave.
        val parsedTitle = HtmlCompat.fromHtml(dataView.metadata.title, HtmlCompat.FROM_HTML_MODE_LEGACY)
            .toString()
            .trim()
        val parsedDescription = HtmlCompat.fromHtml(dataView.metadata.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
            .toString()
            .trim()

        IDNFirebaseDynamicLink.createDynamicLink(
            referralCode = dataView.referralCode,
            type = IDNDeeplink.Type.REFERRAL,
            image = Uri.parse(dataView.image),
            title = parsedTitle,
            description = parsedDescription,
        ) { uri ->
            uri?.let {
                deeplink = it.toString()

                val parsedSubject = HtmlCompat.fromHtml(dataView.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    .toString()
                    .trim()

                descriptionDynamicLink = formatMessage(
                    parsedSubject,
                    context.getString(R.string.referral_share_code_referral, dataView.referralCode),
                    it.toString(),
                )

                onFinished()
            }
        }
    }
}
