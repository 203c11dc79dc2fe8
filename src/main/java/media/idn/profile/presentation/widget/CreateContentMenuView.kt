/*
 * A floating button that opens and closes a menu of actions for creating news or a livestream,
 * with animations. A single expanded flag decides the state, and toggleMenu flips it, then calls
 * expandMenu or collapseMenu. The backdrop, the button and both action clicks all go through
 * toggleMenu, so the flag stays in step with what is shown. The livestream action appears only
 * when the current account has the livestream.create permission.
 */
package media.idn.profile.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import databinding.CreateContentMenuBinding
import interpolator.MenuInterpolator
import resources.R
import session.AccountSession

class CreateContentMenuView : RelativeLayout {

    private companion object {
        /**
         * The button rotation uses this duration both when opening and when closing.
         */
        const val FAST_TRANSITION_DURATION = 500L // 500 ms
    }

    private val binding = CreateContentMenuBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    /**
     * Only toggleMenu changes this, so every +45 degree turn on opening is matched by a -45 degree
     * turn on the next close.
     */
    private var expanded = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Tapping the backdrop also toggles, so a tap outside the open menu closes it.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        binding.llBlurPage.setOnClickListener {
            toggleMenu()
        }
        binding.fabButton.setOnClickListener {
            toggleMenu()
        }
    }

    private fun collapseMenu() = with(binding) {
        llCreateNews.animation = AnimationUtils.loadAnimation(context, R.anim.fab_close_100)
        llCreateLive.animation = AnimationUtils.loadAnimation(context, R.anim.fab_close_200)
        llBlurPage.visibility = GONE
        llCreateNews.visibility = GONE
        llCreateLive.visibility = GONE
        // rotationBy is relative, so after one open (+45) and one close (-45) the button is back
        // at its starting angle.
        fabButton.animate()
            .rotationBy(-45f)
            .setDuration(FAST_TRANSITION_DURATION)
            .setInterpolator(MenuInterpolator())
            .start()
    }

    private fun expandMenu() = with(binding) {
        fabButton.animate()
            .rotationBy(+45f)
            .setDuration(FAST_TRANSITION_DURATION)
            .setInterpolator(MenuInterpolator())
            .start()

        llBlurPage.visibility = VISIBLE
        llCreateNews.visibility = VISIBLE

        val currentAccount = AccountSession.currentAccount()
        // With no current account, this counts as no permission and the livestream action stays
        // hidden.
        val isAllowedToCreateLivestream = currentAccount?.hasPermission("livestream.create") ?: false

        if (!isAllowedToCreateLivestream) {
            llCreateLive.visibility = GONE
        } else {
            llCreateLive.visibility = VISIBLE
        }

        llCreateNews.animation = AnimationUtils.loadAnimation(context, R.anim.fab_open_100)
        llCreateLive.animation = AnimationUtils.loadAnimation(context, R.anim.fab_open_200)
    }

    private fun toggleMenu() {
        expanded = !expanded
        if (expanded) expandMenu() else collapseMenu()
    }

    /**
     * The callback runs first, then the menu toggles, which closes it if it is open. A second call
     * replaces the earlier listener.
     */
    fun setOnCreateLiveClick(callback: () -> Unit) {
        binding.btnCreateLive.setOnClickListener {
            callback()
            toggleMenu()
        }
    }

    /**
     * Uses the same order as the livestream action: the callback runs, then the menu toggles.
     */
    fun setOnCreateNewsClick(callback: () -> Unit) {
        binding.btnCreateNews.setOnClickListener {
            callback()
            toggleMenu()
        }
    }
}
