package com.alnonia.alnonia.ui.topwriters

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.alnonia.alnonia.R
import com.alnonia.alnonia.showUserProfile
import com.alnonia.alnonia.ui.BaseActivity

class TopWriterActivity : BaseActivity(), ProfileOpener {

    override fun openProfile(username: String) {
        showUserProfile(username)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        val analytics = FirebaseAnalytics.getInstance(application)
        val extras = Bundle()
        // A missing extra is passed on as null; only the rank falls back to 0 below.
        extras.putString("user-name", intent.getStringExtra("user-name"))
        extras.putString("user-status", intent.getStringExtra("user-status"))
        extras.putString("user-avatar", intent.getStringExtra("user-avatar"))
        extras.putInt("user-rank", intent.getIntExtra("user-rank", 0))
        // This activity is passed as the ProfileOpener, so profile taps from the fragment land in
        // openProfile.
        replaceFragment(TopWriterFragment.newInstance(extras, this), R.id.container, true)
        analytics.setCurrentScreen(this, "TopWritersRank", null)
    }
}
