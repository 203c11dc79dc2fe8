/*
 * A view that starts transparent and hidden. Tapping its close button sets the
 * KEY_PREF_ACCOUNT_COMPLETENESS_SKIPPED preference, fades the view out over one second, and hides
 * it when the fade ends.
 */
package com.alnonia.alnonia.ui.inappnotification

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.alnonia.alnonia.IDNApp
import com.alnonia.alnonia.R
import com.alnonia.alnonia.R.id as ViewIds
import com.alnonia.alnonia.util.hide
import media.idn.data.cache.PreferenceHelper

class InAppNotification(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        inflate(context, R.layout.view_inapp_notification, this)

        // Alpha 0 plus hide() keeps the view unseen. Showing it again also needs alpha raised,
        // because dismiss leaves alpha at 0 as well.
        alpha = 0F
        hide()

        findViewById<AppCompatImageView>(ViewIds.closeButton).setOnClickListener(this::onCloseButtonClick)
    }

    private fun onCloseButtonClick(view: View) {
        dismiss()
    }

    private fun dismiss() {
        val pref = PreferenceHelper(IDNApp.getContext()).preferences
        // The flag is saved before the fade starts, so it is kept even if the animation never
        // finishes.
        pref.edit().putBoolean("KEY_PREF_ACCOUNT_COMPLETENESS_SKIPPED", true).apply()

        animate().alpha(0F)
                .setDuration(1000L)
                .setInterpolator(DecelerateInterpolator())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}

                    // Only a completed fade hides the view; a cancelled fade leaves it shown at
                    // its current alpha.
                    override fun onAnimationEnd(animation: Animator) {
                        hide()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}
                }).start()
    }
}
