/*
 * Binds the referral banner layout to a BannerDataView and wires its click callbacks.
 * updateLoadingState switches between the shimmer skeleton and the content. bindBanner then shows
 * either the error layout with a reload action, or the filled content. In the content path it
 * loads the cover with Coil, fills the period and referral texts, and sets whether the code can be
 * copied. It also turns the terms string into tappable links through a throttled URL span listener
 * that is created anew on each bind.
 */
@file:JvmName("BannerKt")

package media.idn.referral.presentation.detail.views.banner

import android.os.SystemClock
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible

import coil.load

import media.idn.core.extension.URLSpanListener
import media.idn.core.extension.setOnSingleClickListener
import media.idn.core.extension.processHtml
import media.idn.referral.R
import media.idn.referral.databinding.ViewReferralBannerBinding
import media.idn.referral.presentation.detail.dataviews.BannerDataView

private fun provideUrlSpanListener(onUrlClick: (String) -> Unit) =
    object : URLSpanListener {
        private var lastClickTime: Long = 0

        // Ignores repeated link taps within one second.
        override fun onClick(url: String) {
            // With taps at 5000, 5600 and 6100 ms, the second is dropped because 600 < 1000, and
            // the third passes. Each listener keeps its own lastClickTime.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return
            lastClickTime = SystemClock.elapsedRealtime()
            onUrlClick(url)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true
        }
    }

/**
 * The error layout is hidden in both states. While loading, the content and help button are hidden
 * and the cover shows the default drawable.
 */
internal fun ViewReferralBannerBinding.updateLoadingState(isLoading: Boolean) {
    incErrorLayout.root.visibility = View.GONE
    shimmer.isVisible = isLoading
    llContent.isVisible = !isLoading
    helpButton.isVisible = !isLoading
    if (isLoading) {
        shimmer.showSkeleton()
        cover.load(R.drawable.bg_referral_reward)
    } else {
        shimmer.showOriginal()
    }
}

internal fun ViewReferralBannerBinding.bindBanner(
    data: BannerDataView,
    onInviteButtonClick: (() -> Unit)?,
    onHelpButtonClick: (String) -> Unit,
    onTermsConditionClick: (String) -> Unit,
    onCopyReferralClick: (String) -> Unit,
    onErrorButtonClick: () -> Unit,
) {
    helpButton.isVisible = !data.isError
    llContent.isVisible = !data.isError
    helpButton.isVisible = !data.isError
    incErrorLayout.root.isVisible = data.isError
    // Returns before any content binding, so texts and listeners from an earlier successful bind
    // stay on the hidden views.
    if (data.isError) {
        cover.load(R.drawable.bg_referral_reward)
        incErrorLayout.btnReload.setOnClickListener { onErrorButtonClick() }
        return
    }
    cover.load(data.image) {
        crossfade(true)
        placeholder(R.drawable.bg_referral_reward)
        error(R.drawable.bg_referral_reward)
    }
    referralPeriod.text = data.period
    // referralText must be non-null here. Converting to a String drops the HTML spans, and trim
    // removes the whitespace that block tags leave at the ends.
    referralText.text = HtmlCompat.fromHtml(data.referralText!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        .toString().trim()
    referralTextBig.text = data.referralTextBig
    if (!data.isCopyEnabled) {
        copyReferral.alpha = 0.3f
    }
    copyReferral.isEnabled = data.isCopyEnabled

    inviteButton.text = data.inviteButtonText
    inviteButton.setOnClickListener {
        onInviteButtonClick?.invoke()
    }
    helpButton.setOnSingleClickListener {
        onHelpButtonClick("https://app.example/kSg4vcpPB7Pu52mN8")
    }

    // With a null code, the code text and copy listener keep whatever an earlier bind set.
    if (data.referralCode != null) {
        referralCode.text = HtmlCompat.fromHtml(
            root.context.getString(R.string.referral_banner_code, data.referralCode),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        copyReferral.setOnClickListener {
            onCopyReferralClick(data.referralCode)
        }
    }

    terms.text = root.context
        .getString(R.string.referral_banner_terms)
        .processHtml(provideUrlSpanListener { onTermsConditionClick(it) })
    // Without LinkMovementMethod, taps on the spans would not reach the listener.
    terms.movementMethod = LinkMovementMethod.getInstance()
}
