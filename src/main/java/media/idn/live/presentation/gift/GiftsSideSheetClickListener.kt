package media.idn.live.presentation.gift

import android.view.View
import media.idn.core.util.link.IDNLinkHandler
import media.idn.live.presentation.create.permission.PermissionStateUpdater

// type 0 handles the announcement click, any other value the balance section click
class GiftsSideSheetClickListener(val sheet: GiftsSideSheet, val type: Int) : View.OnClickListener {

  override fun onClick(view: View) {
    when (type) {
      0 -> {
        // The listener hears about any announcement; opening a link and dismissing happen only
        // when it has a URL.
        sheet.viewModel.currentState().announcement?.let {
          sheet.listener.onAnnouncementClick(it)
        }
        sheet.viewModel.currentState().announcement?.let {
          it.url?.let { url ->
            IDNLinkHandler.handle(
              context = sheet.context,
              url = url,
              onOpenLivePermissionCheck = PermissionStateUpdater(9)
            )
            sheet.dismiss()
          }
        }
      }
      else -> {
        // Any type other than 0 lands here.
        sheet.viewModel.handleIntent(GiftsIntent.ClickBalanceSection)
      }
    }
  }

}
