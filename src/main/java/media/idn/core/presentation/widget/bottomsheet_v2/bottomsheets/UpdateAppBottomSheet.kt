/*
 * Shows a bottom sheet asking the user to update the app, with a single positive button that logs
 * an analytics event and then opens the store page for a fixed package. Image, title, message and
 * button text all follow one rule: a null or empty argument picks the bundled resource and leaves
 * the string field null, and any other value is used as the string with the resource field null.
 * So each pair always has exactly one side set. The onShow callback is registered only when the
 * caller passes one.
 */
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
import media.idn.core.presentation.widget.bottomsheet_v2.showBottomSheet
import media.idn.core.util.openStoreByPackage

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
    return showBottomSheet(customTag = customTag) {
        configure {
            imageRes = (
                if (imageUrl.isNullOrEmpty()) R.drawable.img_popup_update_app
                else null
            )
            image = (
                if (imageUrl.isNullOrEmpty()) null
                else imageUrl
            )
            // Example: title "" gives titleRes = popup_update_app_title and title = null, while
            // title "New version" gives titleRes = null and title "New version".
            titleRes = (
                if (title.isNullOrEmpty()) R.string.popup_update_app_title
                else null
            )
            this.title = (
                if (title.isNullOrEmpty()) null
                else title
            )
            messageRes = (
                if (message.isNullOrEmpty()) R.string.popup_update_app_message
                else null
            )
            this.message = (
                if (message.isNullOrEmpty()) null
                else message
            )
            buttonType = ButtonType.SINGLE_POSITIVE
            positiveButtonTextRes = (
                if (positiveButtonText.isNullOrEmpty()) R.string.popup_update_app_now
                else null
            )
            this.positiveButtonText = (
                if (positiveButtonText.isNullOrEmpty()) null
                else positiveButtonText
            )
            // The sheet's cancelable flag comes straight from the argument, which defaults to
            // false.
            isCancelable = cancelable
        }
        configureListener {
            // clickedButton is not checked, because the only button is the positive one set by
            // SINGLE_POSITIVE above.
            setOnButtonClick { iDNBottomSheet, clickedButton ->
                // Track
                logForceUpdateEvent()

                // The event has already been logged at this point, so a sheet with no context
                // still counts as a tap but does not open the store.
                val context = iDNBottomSheet.context ?: return@setOnButtonClick
                openAlnoNiaStore(context)
            }
            if (onShow != null) {
                setOnShow {
                    onShow.invoke()
                }
            }
        }
    }
}

/**
 * Sends an event named "Force_Update" with an empty parameter bundle through IDNFirebaseAnalytics.
 */
private fun logForceUpdateEvent() {
    IDNFirebaseAnalytics.trackEvent(object : ITrackerEvent {
        override val eventName: String = "Force_Update"

        override fun toBundle(): Bundle {
            return bundleOf()
        }
    })
}
