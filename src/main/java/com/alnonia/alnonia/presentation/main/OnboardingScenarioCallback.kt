package com.alnonia.alnonia.presentation.main

import android.os.Parcel
import com.alnonia.alnonia.eventTracker.MainTracker
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.onboarding.common.SimpleParcelableCallback

/**
 * Runs when the create-content highlight closes: tracks the close and goes on with the start-up
 * checks at the force-logout step. It holds the activity, so nothing of it is written to a parcel.
 */
fun onboardingScenarioCallback(mainActivity: MainActivity): SimpleParcelableCallback =
    object : SimpleParcelableCallback {
        override fun invoke() {
            val state = mainActivity.mainViewModel.currentState
            IDNFirebaseAnalytics.trackEvent(MainTracker.CloseHighlight(state.screen, state.homeMenu))
            mainActivity.mainViewModel.makeIntent(MainIntent.Initiate.ForceLogout)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    }
