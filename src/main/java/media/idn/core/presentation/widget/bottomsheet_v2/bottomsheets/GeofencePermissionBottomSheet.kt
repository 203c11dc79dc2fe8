package media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets

import androidx.fragment.app.FragmentManager
import media.idn.core.R
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheetListenerBuilder
import media.idn.core.presentation.widget.bottomsheet_v2.button.ButtonType
import media.idn.core.presentation.widget.bottomsheet_v2.showIDNBottomSheet

/**
 * Shows a location-permission sheet that the user must answer with a button. The caller's block
 * supplies the click handling.
 */
fun FragmentManager.showGeofencePermissionBottomSheet(
  customTag: String = "",
  block: IDNBottomSheetListenerBuilder.() -> Unit
): IDNBottomSheet {
  return showIDNBottomSheet(customTag) {
    configure {
      setImageRes(R.drawable.img_popup_18_plus)
      setTitleRes(R.string.popup_permission_geofence_title)
      setMessageRes(R.string.popup_permission_geofence_message)
      setButtonType(ButtonType.POSITIVE_RIGHT)
      setPositiveButtonTextRes(R.string.popup_permission_positive_message)
      setNegativeButtonTextRes(R.string.popup_permission_negative_message)
      // A literal string, not a resource, so it stays the same in every locale.
      setPositiveButtonContentDescription("BottomSheet_Location_YaIzinkanButton")
      // Blocks back and outside-tap dismissal, so the sheet closes only through a button.
      setCancelable(false)
      setAutoDismiss(true)
    }
    listener(block)
  }
}

/**
 * Unlike the sheet above, this one never calls setCancelable, so it keeps the builder's default.
 */
fun FragmentManager.showGeofenceReminderPermissionBottomSheet(
  customTag: String = "",
  block: IDNBottomSheetListenerBuilder.() -> Unit
): IDNBottomSheet {
  return showIDNBottomSheet(customTag) {
    configure {
      setImageRes(R.drawable.img_popup_18_plus)
      setTitleRes(R.string.popup_permission_geofence_reminder_title)
      setMessageRes(R.string.popup_permission_geofence_reminder_message)
      setButtonType(ButtonType.POSITIVE_RIGHT)
      setPositiveButtonTextRes(R.string.popup_permission_geofence_reminder_positive_message)
      setNegativeButtonTextRes(R.string.popup_permission_negative_message)
      setAutoDismiss(true)
    }
    listener(block)
  }
}
