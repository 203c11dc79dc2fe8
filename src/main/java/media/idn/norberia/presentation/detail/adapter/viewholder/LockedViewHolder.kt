package media.idn.norberia.presentation.detail.adapter.viewholder

import android.text.TextPaint
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.extension.URLSpanListener
import media.idn.core.extension.number.formatRupiah
import media.idn.core.presentation.widget.subscription.SubscriptionPackageListView
import media.idn.core.presentation.widget.textView.IDNStrikeThroughTextView
import media.idn.norberia.R
import media.idn.norberia.databinding.ViewNorbeRiaPlayerWithLockedBinding
import media.idn.norberia.presentation.detail.NorbeRiaButtonType
import media.idn.norberia.presentation.detail.NorbeRiaPurchaseType
import media.idn.shortmovie.databinding.ViewNorbeRiaGoldPackageBinding
import media.idn.norberia.presentation.detail.adapter.ButtonClickListener
import media.idn.norberia.presentation.detail.adapter.LockedViewListener

/**
 * Page for an episode that is locked. unbind only detaches the subscription package list's
 * listener.
 */
internal class LockedViewHolder(
    val binding: ViewNorbeRiaPlayerWithLockedBinding,
    private val lockedViewListener: LockedViewListener?,
    private val buttonClickListener: ButtonClickListener?
) : RecyclerView.ViewHolder(binding.root), MoviePlayerViewHolder {

    private val subscriptionView: SubscriptionPackageListView =
        binding.locked.purchaseOption.viewNorbeRiaSubscriptionPackage

    /** What the gold button buys: this episode (the first option) or the whole series (the second). */
    var purchaseType: NorbeRiaPurchaseType = NorbeRiaPurchaseType.EPISODE

    fun dispatchBackButtonClick() = buttonClickListener?.onButtonClick(NorbeRiaButtonType.BACK)

    fun dispatchUnlockWithGoldCoinClick() = buttonClickListener?.onButtonClick(NorbeRiaButtonType.GOLD)

    fun dispatchWatchAdClick() = buttonClickListener?.onButtonClick(NorbeRiaButtonType.ADS)

    fun dispatchPositionChanged() = buttonClickListener?.onButtonClick(NorbeRiaButtonType.REWARD_ADS_CLAIM)

    fun dispatchFirstGoldPackageOption(goldPackage: ViewNorbeRiaGoldPackageBinding) {
        goldPackage.firstBorder.isSelected = true
        goldPackage.secondBorder.isSelected = false
        purchaseType = NorbeRiaPurchaseType.EPISODE
    }

    fun dispatchSecondGoldPackageOption(goldPackage: ViewNorbeRiaGoldPackageBinding) {
        goldPackage.firstBorder.isSelected = false
        goldPackage.secondBorder.isSelected = true
        purchaseType = NorbeRiaPurchaseType.SERIES
    }

    override fun unbind() {
        // A recycled holder must not keep sending package-list events to the listener from its
        // previous binding.
        subscriptionView.listener = null
    }

    // Handles taps on the terms and conditions link and draws it underlined in the app font
    fun provideTnCHtmlListener(): URLSpanListener = object : URLSpanListener {
        override fun onClick(url: String) {
            lockedViewListener?.onTermsClick()
        }

        override fun updateDrawState(ds: TextPaint) {
            // The font is looked up from resources each time the link span is drawn.
            ds.typeface = ResourcesCompat.getFont(binding.root.context, R.font.nunito_sans_bold)
            ds.isUnderlineText = true
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0

        /**
         * Shows a struck-through price, formatted as IDR through word_currency_total. A null price
         * hides the view.
         */
        private fun bindStrikeThroughPrice(
            view: IDNStrikeThroughTextView,
            price: Int?
        ) {
            // isInvisible keeps the view's space in the layout, so nearby views stay put when
            // there is no price.
            view.isInvisible = price == null
            price?.let {
                view.setStrikeThrough(2131166151)
                view.text = view.context.getString(
                    R.string.word_currency_total,
                    it.formatRupiah()
                )
            }
        }
    }
}
