/*
 * Runs a three-page onboarding pager that moves only through the action button and back key, since
 * swiping is disabled. The page callback keeps currentPage, the indicator and the button label in
 * sync, and on the last page the button opens LoginActivity with request code 1. When that returns
 * OK or canceled, or when skip is tapped, skipToMain stores the onboarding-skipped flag, opens
 * MainActivity and finishes.
 */
package com.alnonia.alnonia.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.alnonia.alnonia.R
import com.alnonia.alnonia.R.id as ViewIds
import media.idn.data.cache.PreferenceHelper as AppPreferences
import com.alnonia.alnonia.ui.BaseActivityV2 as BaseActivity
import com.alnonia.alnonia.ui.auth.LoginActivity
import com.alnonia.alnonia.presentation.main.MainActivity

class OnBoardingActivity : BaseActivity() {

    /**
     * Mirrors the pager position; only pageChangeListener updates it, and the button and back
     * handling read it.
     */
    private var currentPage = 0
    private val pageCount = 3

    private val pageChangeListener = object :ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPage = position
            findViewById<OnBoardingIndicatorView>(ViewIds.indicatorView)!!.setCurrentPosition(position)
            findViewById<OnBoardingIndicatorView>(ViewIds.indicatorView)!!.invalidate()
            // With pageCount 3, position 2 is the last page, so the label switches to sign up.
            if (position == pageCount - 1) {
                findViewById<MaterialButton>(ViewIds.actionButton)!!.text = getString(R.string.onboarding_sign_up)
            } else {
                findViewById<MaterialButton>(ViewIds.actionButton)!!.text = getString(R.string.onboarding_next)
            }
        }
    }

    private fun skipToMain() {
        val appPreferences = AppPreferences(this)
        // apply writes the flag asynchronously, but it is queued before MainActivity starts.
        appPreferences.preferences.edit().putBoolean("KEY_PREF_ONBOARDING_SKIPPED", true).apply()
        launchActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code from login leaves the user on the last onboarding page.
        if (requestCode == 1 && (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED)) {
            skipToMain()
        }
    }

    override fun onBackPressed() {
        // From page 0, back closes the activity without setting the skipped flag; otherwise it
        // steps one page back, and the callback then updates currentPage.
        if (currentPage == 0) finish()
        else findViewById<ViewPager2>(ViewIds.viewPager)!!.currentItem = currentPage - 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        val adapter = OnBoardingAdapter(this, pageCount)
        findViewById<ViewPager2>(ViewIds.viewPager)!!.adapter = adapter
        findViewById<ViewPager2>(ViewIds.viewPager)!!.isUserInputEnabled = false

        findViewById<ViewPager2>(ViewIds.viewPager)!!.registerOnPageChangeCallback(pageChangeListener)

        findViewById<OnBoardingIndicatorView>(ViewIds.indicatorView)!!.attachToPager(findViewById<ViewPager2>(ViewIds.viewPager)!!)

        findViewById<MaterialButton>(ViewIds.actionButton)!!.setOnClickListener {
            if (currentPage < pageCount - 1) {
                findViewById<ViewPager2>(ViewIds.viewPager)!!.setCurrentItem(currentPage + 1)
            } else {
                launchActivityForResult(Intent(this@OnBoardingActivity, LoginActivity::class.java), 1)
            }
        }

        findViewById<AppCompatTextView>(ViewIds.skipTextView)!!.setOnClickListener {
            skipToMain()
        }
    }
}
