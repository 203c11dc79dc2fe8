package media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import media.idn.core.R
import media.idn.core.base.ITrackerEvent
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.button.ButtonType
import media.idn.core.presentation.widget.bottomsheet_v2.showIDNBottomSheet
import media.idn.core.util.openStoreByPackage

/**
 * Always opens the store listing for this one fixed package, whichever screen shows the sheet.
 */
private fun openAlnoNiaStore(context: Context) {
    openStoreByPackage(context, "com.alnonia.alnonia")
}

/**
 * Configure popup for Update App
 *
 */
fun FragmentManager.showUpdateAppBottomSheet(
    imageUrl: String? = "",
    title: String? = "",
    message: String? = "",
    positiveButtonText: String? = "",
    customTag: String = "",
    cancelable: Boolean = false,
    onShow: (() -> Unit)? = null,
): IDNBottomSheet {
    // Each resource and explicit-value pair below sets exactly one side. A null or empty argument
    // falls back to the bundled resource; for example, title = "" shows
    // R.string.popup_update_app_title.
    return showIDNBottomSheet(customTag = customTag) {
        configure {
            setImageRes(
                if (imageUrl.isNullOrEmpty()) R.drawable.img_popup_update_app
                else null
            )
            setImage(
                if (imageUrl.isNullOrEmpty()) null
                else imageUrl
            )
            setTitleRes(
                if (title.isNullOrEmpty()) R.string.popup_update_app_title
                else null
            )
            setTitle(
                if (title.isNullOrEmpty()) null
                else title
            )
            setMessageRes(
                if (message.isNullOrEmpty()) R.string.popup_update_app_message
                else null
            )
            setMessage(
                if (message.isNullOrEmpty()) null
                else message
            )
            // Only one positive button exists, so any click in onButtonClick leads to the store.
            setButtonType(ButtonType.SINGLE_POSITIVE)
            setPositiveButtonTextRes(
                if (positiveButtonText.isNullOrEmpty()) R.string.popup_update_app_now
                else null
            )
            setPositiveButtonText(
                if (positiveButtonText.isNullOrEmpty()) null
                else positiveButtonText
            )
            setCancelable(cancelable)
        }
        listener {
            onButtonClick { iDNBottomSheet, clickedButton ->
                // Track
                logForceUpdateEvent()

                val context = iDNBottomSheet.context ?: return@onButtonClick
                openAlnoNiaStore(context)
            }
            // No show callback is registered when onShow is null.
            if (onShow != null) {
                this.onShow {
                    onShow.invoke()
                }
            }
        }
    }
}

/**
 * Sends only the event name, with an empty parameter bundle.
 */
private fun logForceUpdateEvent() {
    IDNFirebaseAnalytics.logEvent(object : ITrackerEvent {
        override fun eventName(): String {
            return "Force_Update"
        }

        override fun eventParams(): Bundle {
            return bundleOf()
        }
    })
}
