/*
 * Update click handler that works the same for any button identifier. It logs an analytics event
 * with a fixed name and an empty parameter bundle, then opens the app store from the sheet's
 * context, leaving the sheet open.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets

import android.os.Bundle

import androidx.core.os.bundleOf

import media.idn.core.base.ITrackerEvent
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonIdentifier
import media.idn.core.util.openAppStore

internal class UpdateAppSheetHandler : suspend (IDNBottomSheet, ButtonIdentifier) -> Unit {
    override suspend fun invoke(
        bottomSheet: IDNBottomSheet,
        identifier: ButtonIdentifier
    ) {
        IDNFirebaseAnalytics.trackEvent(object : ITrackerEvent {
            override val eventName: String = "Force_Update"

            override fun toBundle(): Bundle {
                return bundleOf()
            }
        })
        // With no context, the event is still logged but the store is not opened.
        bottomSheet.context?.openAppStore()
    }
}
