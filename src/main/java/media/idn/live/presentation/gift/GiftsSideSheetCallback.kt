/*
 * Handles several callbacks through one function, choosing the branch from the type given at
 * construction. Effects from the view model either go to sheet.listener and close the sheet, show
 * a snackbar, or start an IO download of the gift animation. The view-state branch binds the tier
 * row, gift list, empty view, balance text, cancelability and loading from a GiftsViewState. The
 * other two branches refresh the data or send the highlighted gift. Every branch returns Unit.
 */
package media.idn.live.presentation.gift

import android.view.View
import androidx.lifecycle.lifecycleScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.idn.core.extension.number.formatNumber
import media.idn.live.R

// type selects the handled callback: 0 = effect, 1 = view state, 2 = retry button, else = animation file ready
internal class GiftsSideSheetCallback(val sheet: GiftsSideSheet, val type: Int) :
  (Any?) -> Any? {

  override fun invoke(p1: Any?): Any? {
    when (type) {
      // p1 is cast without a check, so passing anything other than a GiftsEffect throws
      // ClassCastException.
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
          // The listener hears of the selection before the download or send starts.
          sheet.listener.onGiftSelected(GiftsViewModel.toVirtualGift(effect.gift))
          val animation = effect.gift.animation
          // The large animation wins; with neither the gift is sent at once.
          val src = animation.large ?: animation.small
          if (src == null) {
            sheet.viewModel.sendHighlightedGift()
          } else {
            // Runs on IO in the sheet's lifecycle scope.
            sheet.lifecycleScope.launch(Dispatchers.IO) {
              sheet.downloadGiftFile(effect.gift, src)
            }
          }
        }

        GiftsEffect.SendGiftError -> {
          val message = sheet.context.getString(R.string.common_something_wrong_video_scren_descriptions)
          sheet.showSnackBar(message)
        }

        is GiftsEffect.SendGiftConnectionError -> {
          // errorListener may be null; then only the snackbar shows.
          sheet.errorListener?.onGiftSelected(effect.gift)
          val message = sheet.context.getString(R.string.common_something_wrong_video_scren_descriptions)
          sheet.showSnackBar(message)
        }

        is GiftsEffect.SendGiftSuccess -> {
          sheet.listener.onSendGiftSuccess(effect.transaction, effect.index)
          sheet.dismiss()
        }
      }

      1 -> {
        val state = p1 as GiftsViewState
        // The tier and the announcement, as the bottom sheet shows them.
        sheet.binding.tierInfoView.bind(state.myTier, state.announcement?.text)
        val gifts = state.gifts
        sheet.binding.apply {
          // The tabs are hidden only while Loading, and shown for Idle and SendingGift.
          tabLayout.setVisibility(if (state.status != GiftsViewState.Status.Loading) View.VISIBLE else View.GONE)
          // Every render first resets to list shown and error hidden.
          emptyView.setVisibility(if (gifts?.isEmpty() == true) View.VISIBLE else View.GONE)
          recyclerView.setVisibility(View.VISIBLE)
          // A null list leaves the adapter's previous items in place.
          if (gifts != null) sheet.adapter.submitList(gifts)
        }
        val balance = state.balance
        sheet.binding.apply {
          primaryText.setVisibility(View.VISIBLE)
          // A null balance clears the text instead of showing a number.
          secondaryText.setText(if (balance != null) balance.formatNumber() else null)
        }
        when (state.status) {
          GiftsViewState.Status.Idle -> {
            sheet.setCancelable(true)
            sheet.setLoading(false)
          }

          GiftsViewState.Status.Loading -> {
            sheet.setCancelable(true)
            sheet.setLoading(true)
          }

          // SendingGift blocks dismissal and does not change the loading indicator.
          GiftsViewState.Status.SendingGift -> {
            sheet.setCancelable(false)
          }
        }
      }

      2 -> {
        sheet.viewModel.handleIntent(GiftsIntent.Refresh)
      }

      else -> {
        // Only the type of the File is checked; the file's contents are not read here.
        p1 as File
        sheet.viewModel.sendHighlightedGift()
      }
    }
    return Unit
  }

}
