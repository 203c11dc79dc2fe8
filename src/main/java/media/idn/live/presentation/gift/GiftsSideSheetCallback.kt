package media.idn.live.presentation.gift

import android.text.Html
import android.view.View
import androidx.lifecycle.lifecycleScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.idn.core.extension.number.prettyNumber
import media.idn.core.presentation.widget.IDNButton
import media.idn.core.presentation.widget.tier.BaseUserTierLabelView
import media.idn.live.R

// type selects the handled callback: 0 = effect, 1 = view state, 2 = retry button, else = animation file ready
class GiftsSideSheetCallback(val sheet: GiftsSideSheet, val type: Int) :
  (Any?) -> Any? {

  /**
   * Casts p1 to the type each branch expects, so a mismatched argument throws ClassCastException.
   */
  override fun invoke(p1: Any?): Any? {
    when (type) {
      0 -> when (val effect = p1 as GiftsEffect) {
        GiftsEffect.LoginRequired -> {
          sheet.listener.onLoginRequired()
          sheet.dismiss()
        }

        GiftsEffect.OpenTopUpBottomSheet -> {
          sheet.listener.onTopUpRequested()
          sheet.dismiss()
        }

        is GiftsEffect.CheckGiftAnimationFile -> {
          val animation = effect.gift.animation
          // The compressed URL wins; with neither URL set no file check starts, yet the gift is
          // still sent below.
          val src = animation.compressedUrl ?: animation.uncompressedUrl
          if (src != null) {
            // Runs on IO in the sheet's lifecycle scope; onSendGift below does not wait for it.
            sheet.lifecycleScope.launch(Dispatchers.IO) {
              effect.gift.checkAnimationFile(sheet.context, src)
            }
          }
          sheet.listener.onSendGift(
            sheet.viewModel.toVirtualGift(effect.gift),
            effect.sendGiftContext
          )
        }

        GiftsEffect.SendGiftError -> {
          val message = sheet.context.getString(R.string.something_went_wrong)
          sheet.showSnackBar(message)
        }

        is GiftsEffect.SendGiftConnectionError -> {
          // Errors leave the sheet open, unlike login, top-up and success; the optional error
          // listener gets the gift first.
          sheet.errorListener?.onGiftSelected(effect.gift)
          val message = sheet.context.getString(R.string.connection_problem)
          sheet.showSnackBar(message)
        }

        is GiftsEffect.SendGiftSuccess -> {
          sheet.listener.onSendGiftSuccess(effect.shortNotice, effect.refresh)
          sheet.dismiss()
        }
      }

      1 -> {
        val state = p1 as GiftsViewState
        when (val badge = state.badge) {
          is GiftsDataView.Badge.Guest -> {
            val labelView = sheet.binding.tierInfoView.binding.userTierLabel
            labelView.setTitle("Masuk")
            // guest tier icon
            labelView.binding.ivIcon.setImageResource(2131231512)
            labelView.setTierColors(null, BaseUserTierLabelView.Guest.colors)
          }

          is GiftsDataView.Badge.Tier -> {
            sheet.binding.tierInfoView.setTier(
              badge.color, badge.tierName, badge.imageUrl, badge.staticImageUrl
            )
          }

          // With no badge the tier label keeps whatever it last showed.
          null -> {}
        }
        val announcement = state.announcement
        sheet.binding.tierInfoView.apply {
          setVisibility(if (announcement != null) View.VISIBLE else View.GONE)
          setMessage(
            if (announcement?.text != null) Html.fromHtml(
              announcement.text, Html.FROM_HTML_MODE_COMPACT
            ) else null
          )
          // The arrow shows only with a URL, matching the click handler, which opens links only
          // then.
          setArrowVisible(announcement?.url != null)
        }
        val gifts = state.gifts
        sheet.binding.apply {
          // Tab visibility comes from the view model's current state, not from the state passed
          // in.
          tabs.setVisibility(if (sheet.viewModel.currentState().tabsVisible) View.VISIBLE else View.GONE)
          // Every render first resets to list shown and error hidden; the Error branch below
          // overrides this, so it must run later.
          errorView.setVisibility(View.GONE)
          rvGifts.setVisibility(View.VISIBLE)
          sheet.adapter?.submitList(gifts)
        }
        val balance = state.balance
        val giftPrice = state.giftPrice
        sheet.binding.apply {
          balanceContainer.setVisibility(View.VISIBLE)
          primaryText.setVisibility(if (balance != null) View.VISIBLE else View.GONE)
          primaryText.setText(if (balance != null) prettyNumber(balance) else null)
          // Enabled only when the balance is known and covers the price: balance 100 with price
          // 100 enables, 99 disables.
          secondaryText.setEnabled(balance != null && balance >= giftPrice)
        }
        when (state.status) {
          GiftsViewState.Status.Idle -> {
            sheet.setCancelable(true)
            sheet.setLoading(false)
          }

          GiftsViewState.Status.Error -> {
            val title = sheet.context.getString(R.string.uh_oh)
            val description =
              sheet.context.getString(R.string.please_try_again_later)
            sheet.binding.apply {
              errorView.setVisibility(View.VISIBLE)
              rvGifts.setVisibility(View.GONE)
              tabs.setVisibility(View.GONE)
              balanceContainer.setVisibility(View.GONE)
              errorView.setTitle(title)
              errorView.setDescription(description)
            }
            sheet.setCancelable(true)
            sheet.setLoading(false)
          }

          GiftsViewState.Status.Loading -> {
            sheet.setCancelable(true)
            sheet.setLoading(true)
          }


          GiftsViewState.Status.SendingGift -> {
            // The loading indicator is left as it was while sending.
            sheet.setCancelable(false)
          }
        }
      }

      2 -> {
        p1 as IDNButton
        sheet.viewModel.handleIntent(GiftsIntent.Refresh)
      }

      else -> {
        p1 as File
        sheet.viewModel.onGiftFileReady()
      }
    }
    return Unit
  }

}
