/*
 * Handles the benefit fragment's state, effect, click and retry events, picking a branch by the
 * type code given at construction. Type 0 renders a UserTierDetailBenefitViewState. It toggles
 * loading and error, then binds the header, benefit list, tier colors and progress bar, and
 * finally the announcement tooltip according to its own status. Type 1 fills the benefit progress
 * text and tier label from a Success effect. Type 2 forwards a clicked badge position and any
 * other type sends LoadMyBenefit, both to the fragment's view model. Each branch casts p1 to the
 * type it expects, so a mismatched argument throws ClassCastException.
 */
package media.idn.profile.presentation.usertier

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.view.View
import media.idn.core.extension.toColor
import media.idn.core.presentation.widget.IDNAnnouncementTooltips
import media.idn.core.presentation.widget.IDNButton
import media.idn.core.presentation.widget.tier.BaseUserTierLabelView
import media.idn.profile.R

class UserTierDetailBenefitCallback(private val fragment: UserTierDetailBenefitFragment, private val type: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when(type){
            0 -> {
                val state = p1 as UserTierDetailBenefitViewState
                // Requires the fragment's view binding to exist; if this runs after the view is
                // destroyed, the !! throws NullPointerException.
                val benefitBinding = fragment.binding!!
                with(state){
                    when(status) {
                        // Loading shows the loader and hides the error view, leaving previously
                        // bound content in place.
                        UserTierDetailBenefitViewState.Status.Loading -> {
                            fragment.showLoading(benefitBinding, true)
                            fragment.showError(benefitBinding, false)
                        }
                        UserTierDetailBenefitViewState.Status.Success -> {
                            fragment.showLoading(benefitBinding, false)
                            with(benefitBinding.layoutHeader){
                                // Each section below runs only when its field is non-null, so a
                                // partial state leaves the views bound by an earlier state
                                // unchanged.
                                basicInfo?.run {
                                    ivAvatar.setAvatar(avatar, null)
                                    tvName.setText(name)
                                }
                                // Announcement data is bound here and again in the announcement
                                // block below when its status is Success.
                                announce?.apply {
                                    data?.run {
                                        fragment.bindAnnounce(benefitBinding, this)
                                    }
                                }
                                benefits?.run {
                                    fragment.benefitAdapter.submitList(this)
                                }
                                myUserTier?.run {
                                    with(tier){
                                        frameImage?.run {
                                            ivAvatar.setFrame(this)
                                        }
                                        userTierLabel.setTitle(name)
                                        // The label background uses the tier's border and
                                        // background colors, while the primary color drives the
                                        // header tint, status bar and collapsed toolbar scrim.
                                        val background = BaseUserTierLabelView.createBackground(color.borderColor, color.bgColors)
                                        userTierLabel.binding.container.background = background
                                        val bgColor = color.primaryColor.toColor()
                                        viewHeaderBackground.backgroundTintList = ColorStateList.valueOf(bgColor)
                                        // Status bar and scrim are set only while the fragment is
                                        // attached to an activity; with no activity both are
                                        // skipped.
                                        fragment.activity?.also {
                                            it.window.statusBarColor = bgColor
                                            benefitBinding.collapsingToolbar.contentScrim = ColorDrawable(bgColor)
                                        }
                                    }
                                }
                                // Second pass over the same tier, binding the progress bar only
                                // when the progress state has a non-empty stop list.
                                myUserTier?.run {
                                    val currentXp = xp
                                    val currentTier = tier
                                    tierProgress?.run {
                                        stops?.also { stops ->
                                            if(stops.isNotEmpty()){
                                                fragment.userTierProgressBarAdapter.submitList(stops)
                                                // Tier level is treated as 1-based and stop
                                                // positions as 0-based: level 3 selects position 2,
                                                // and level 0 or below clamps to position 0.
                                                val currentPosition = if(currentTier.level <= 0) 0 else currentTier.level - 1
                                                with(layoutTierProgress.allTierProgressBar){
                                                    // The stop indicator count is read back from the
                                                    // adapter's current list rather than from stops.
                                                    val numberOfStop = fragment.userTierProgressBarAdapter.currentList.size
                                                    setStopIndicatorSize(numberOfStop)
                                                    setCurrentStop(currentPosition)
                                                    progressIndicatorBinding.apply {
                                                        val progressComponent = currentTier.experience.run {
                                                            // Fraction of the way through the current tier: xp
                                                            // 150 with minXp 100 and maxXp 300 gives 50 / 200 =
                                                            // 0.25. This is float division, so equal bounds give
                                                            // Infinity or NaN instead of throwing.
                                                            val progress = currentXp.minus(minXp).toFloat()
                                                            val totalProgress = maxXp - minXp
                                                            progress.div(totalProgress)
                                                        }
                                                        progress = progressComponent
                                                        setProgress()
                                                    }
                                                    // The label shows the raw XP total, e.g. "150 XP",
                                                    // not the fraction.
                                                    setTextProgressLabel("$currentXp XP")
                                                }
                                                // Scrolling happens only when the state is marked as
                                                // snapped in some way and names a tier other than 0.
                                                if(snapToTierStatus != TierProgressViewState.SnapToTierStatus.NOT_SNAPPED && snapToTier != 0){
                                                    // Binding and state are held in locals so the posted
                                                    // runnable scrolls using exactly this progress
                                                    // state.
                                                    val progressBinding = layoutTierProgress
                                                    val progressState = this
                                                    // Scroll once the stop indicators are laid out
                                                    progressBinding.scrollView.post {
                                                        UserTierDetailBenefitFragment.scrollToSnappedTier(progressBinding, progressState)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        UserTierDetailBenefitViewState.Status.Error -> {
                            // Error only shows the error view; the other views keep what they last
                            // displayed.
                            fragment.showError(benefitBinding, true)
                        }
                    }
                }
                with(state){
                    // This block runs after the status branch on every state, whatever its status;
                    // a null announce returns from invoke here, so nothing after it runs.
                    val announceState = announce ?: return
                    with(benefitBinding){
                        when(announceState.status) {
                            is AnnounceViewState.Status.Loading -> {
                                fragment.showAnnounceLoading(benefitBinding, true)
                            }
                            is AnnounceViewState.Status.Error -> {
                                fragment.showAnnounceLoading(benefitBinding, false)
                                // On failure the tooltip is switched to its error look with the
                                // failed title, message and icon.
                                announcementTooltips.apply {
                                    visibility = View.VISIBLE
                                    status = IDNAnnouncementTooltips.Status.ERROR
                                    title(fragment.getString(R.string.rmn_announcement_failed_title))
                                    fragment.getString(R.string.rmn_announcement_failed_message).apply{ message(this, null) }
                                    binding.ivIcon.visibility = View.VISIBLE
                                    fragment.getString(R.string.rmn_more).also {
                                        // The more button's action is initializer type 1, which
                                        // sends LoadAnnounce to the view model, so it retries
                                        // loading the announcement.
                                        moreButton(null, it, UserTierDetailBenefitInitializer(fragment, 1))
                                    }
                                }
                            }
                            is AnnounceViewState.Status.Success -> {
                                fragment.showAnnounceLoading(benefitBinding, false)
                                // Null data hides the loader but leaves the tooltip content as it
                                // was.
                                announceState.data?.run {
                                    fragment.bindAnnounce(benefitBinding, this)
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                // Effects arrive as a separate stream from view states, so this branch touches
                // only the benefit list header.
                val effect = p1 as UserTierDetailBenefitEffect
                with(fragment.binding!!.layoutListBenefit) {
                    // Only Success effects are handled; any other effect falls through with no
                    // change.
                    when (effect) {
                        is UserTierDetailBenefitEffect.Success -> {
                            tvProgress.text =
                                fragment.getString(R.string.rmn_n_of_m, effect.successOfAll, effect.totalOfAll)
                            effect.userTier?.run {
                                userTierLabel.apply {
                                    setTitle(this@run.name)
                                    // The border color is passed as null here, so this label is
                                    // drawn from background colors only, unlike the header label.
                                    binding.container.background = BaseUserTierLabelView.createBackground(null, this@run.color.bgColors)
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                // p1 must be an Int badge position, which is forwarded unchanged in the intent.
                val clickedPosition = (p1 as Int)
                fragment.viewModel.value.intent(UserTierDetailBenefitIntent.TierBadgeClicked(clickedPosition))
            }
            else -> {
                (p1 as IDNButton)
                fragment.viewModel.value.intent(UserTierDetailBenefitIntent.LoadMyBenefit)
            }
        }

    }
}
