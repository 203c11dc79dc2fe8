/*
 * Pairs a Success or Error status with optional tier data, which is null when omitted.
 */
package media.idn.core.presentation.widget.profile

import media.idn.core.base.IViewState

data class ProfileTierViewState(val status: Status, val dataView: ProfileTierBottomSheetDataView? = null) :
  IViewState {
  sealed class Status {
    data object Success : Status()
    data object Error : Status()
  }
}
