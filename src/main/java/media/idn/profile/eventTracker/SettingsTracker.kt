/*
 * Defines settings-screen analytics events; ClickLogout is a singleton whose bundle holds only
 * constant values, so every toBundle call yields the same parameters.
 */
package media.idn.profile.eventTracker

import android.os.Bundle

import androidx.core.os.bundleOf

import media.idn.core.base.ITrackerEvent

sealed class SettingsTracker: ITrackerEvent {

    object ClickLogout: SettingsTracker(){
        override val eventName: String
            get() = "click_logout"

        /**
         * The destination is the same account URL that PublicProfileTracker.ClickLogin sends.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "destination" to "https://account.app.example",
                "item_name" to "",
                "origin" to "idn_app-profile-pengaturan",
                "page_type" to "profile-setting",
                "position" to "",
                "screen_name" to "idn_app-profile-pengaturan",
                "section" to "idn_app-profile-pengaturan"
            )
        }
    }

}
