package media.idn.live.presentation.gift

import android.view.View

// type 0 handles the announcement click, any other value the balance section click
internal class GiftsSideSheetClickListener(val sheet: GiftsSideSheet, val type: Int) : View.OnClickListener {

  override fun onClick(view: View) {
    when (type) {
      0 -> {
        // The announcement carries no link: the tier row shows the balance
        // section, as the bottom sheet's does.
        sheet.viewModel.handleIntent(GiftsIntent.ClickBalanceSection)
      }
      else -> {
        // Any type other than 0 lands here.
        sheet.viewModel.handleIntent(GiftsIntent.ClickBalanceSection)
      }
    }
  }

}
