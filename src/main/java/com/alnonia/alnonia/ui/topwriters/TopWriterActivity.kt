/*
 * Hosts the top-writer ranking screen. It copies the user name, status, avatar and rank from the
 * launching intent into a bundle, places a RankWriterContainerFragment carrying that bundle in the
 * container view, and reports the screen to Firebase Analytics. Profile requests that arrive
 * through openProfile go to openUserProfile with the same username.
 */
package com.alnonia.alnonia.ui.topwriters

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.alnonia.alnonia.R
import com.alnonia.alnonia.openUserProfile
import com.alnonia.alnonia.ui.BaseActivityV2
import media.idn.core.extension.replaceFragment
import media.idn.profile.presentation.rankwriter.container.RankWriterContainerFragment

class TopWriterActivity : BaseActivityV2(), ProfileOpener {

    override fun openProfile(username: String) {
        openUserProfile(username)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        val analytics = FirebaseAnalytics.getInstance(application)
        val extras = Bundle()
        extras.putString("user-name", intent.getStringExtra("user-name"))
        extras.putString("user-status", intent.getStringExtra("user-status"))
        extras.putString("user-avatar", intent.getStringExtra("user-avatar"))
        // A missing user-rank extra becomes 0.
        extras.putInt("user-rank", intent.getIntExtra("user-rank", 0))
        replaceFragment(R.id.container, RankWriterContainerFragment().apply { arguments = extras }, "TOP_WRITER")
        analytics.setCurrentScreen(this, "TopWritersRank", null)
    }
}
