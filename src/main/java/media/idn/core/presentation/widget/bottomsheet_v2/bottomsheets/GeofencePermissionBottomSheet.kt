/*
 * Two geofence permission prompts are offered as FragmentManager extensions. Each passes a fixed
 * image, fixed texts and a POSITIVE_RIGHT button layout to showBottomSheet, then applies the
 * caller's listener block. Both return whatever showBottomSheet returns.
 */
package media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets

import androidx.fragment.app.FragmentManager
import media.idn.core.R
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheetListenerBuilder
import media.idn.core.presentation.widget.bottomsheet_v2.button.ButtonType
import media.idn.core.presentation.widget.bottomsheet_v2.showBottomSheet

/**
 * This is the first geofence permission request. customTag is forwarded to showBottomSheet and
 * defaults to an empty string.
 */
fun FragmentManager.showGeofencePermissionBottomSheet(
  customTag: String = "",
  block: IDNBottomSheetListenerBuilder.() -> Unit
): IDNBottomSheet {
  return showBottomSheet(customTag) {
    configure {
      imageRes = R.drawable.img_popup_18_plus
      titleRes = R.string.popup_permission_geofence_title
      messageRes = R.string.popup_permission_geofence_message
      buttonType = ButtonType.POSITIVE_RIGHT
      positiveButtonTextRes = R.string.popup_permission_positive_message
      negativeButtonTextRes = R.string.popup_permission_negative_message
      positiveButtonContentDescription = "BottomSheet_Location_YaIzinkanButton"
      // Unlike the reminder variant, this prompt sets isCancelable to false and gives the positive
      // button a content description.
      isCancelable = false
      autoDismiss = true
    }
    configureListener(block)
  }
}

/**
 * The reminder variant keeps the same image, layout and negative text but has its own title,
 * message and positive text. It leaves isCancelable and the content description at the builder's
 * defaults.
 */
fun FragmentManager.showGeofenceReminderPermissionBottomSheet(
  customTag: String = "",
  block: IDNBottomSheetListenerBuilder.() -> Unit
): IDNBottomSheet {
  return showBottomSheet(customTag) {
    configure {
      imageRes = R.drawable.img_popup_18_plus
      titleRes = R.string.popup_permission_geofence_reminder_title
      messageRes = R.string.popup_permission_geofence_reminder_message
      buttonType = ButtonType.POSITIVE_RIGHT
      positiveButtonTextRes = R.string.popup_permission_geofence_reminder_positive_message
      negativeButtonTextRes = R.string.popup_permission_negative_message
      autoDismiss = true
    }
    configureListener(block)
  }
}
