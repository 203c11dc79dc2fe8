/*
 * Shows a gift-campaign suggestion card whose close icon hides it and reports onActionDismissed,
 * and whose gift button preloads the campaign gift's animation. A press sets inProgress and
 * launches performAction, which fetches a Rive file or a Lottie composition and reports through
 * listener on success or errorListener on failure. giftCampaign must be set before clicks do
 * anything beyond hiding the card. A styled gravity attribute picks the enter and exit animations
 * exposed as inAnimation and outAnimation, and each exit animation hides the card when it ends.
 */
package media.idn.live.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.idn.core.extension.dpToPx
import media.idn.core.extension.loadLottieComposition
import media.idn.core.util.IDNFileDownloader
import media.idn.domain.model.virtualGift.VirtualGift
import media.idn.live.R
import media.idn.live.databinding.ViewGiftSuggestionBinding
import media.idn.live.presentation.room.LiveSuggestionDataView

class GiftSuggestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Callbacks for the campaign in giftCampaign: dismissal from the close icon, or success once
     * its gift animation is ready.
     */
    interface Listener {
        fun onActionDismissed(campaign: LiveSuggestionDataView.GiftCampaign)
        fun onActionSucceeded(campaign: LiveSuggestionDataView.GiftCampaign)
    }

    interface ErrorListener {
        fun onActionFailed(campaign: LiveSuggestionDataView.GiftCampaign, message: String?, error: Throwable?)
    }

    internal val binding: ViewGiftSuggestionBinding
    private val bottomEnterAnimation: Animation
    private val bottomExitAnimation: Animation
    private val rightEnterAnimation: Animation
    private val rightExitAnimation: Animation

    /**
     * While null, clicks skip every callback, though the close icon still hides the card.
     */
    internal var giftCampaign: LiveSuggestionDataView.GiftCampaign? = null

    /**
     * Set only by setupAnimationGravity, which runs only when attributes are given, so both stay
     * null for a view built in code.
     */
    internal var inAnimation: Animation? = null
    internal var outAnimation: Animation? = null

    var listener: Listener? = null
    var errorListener: ErrorListener? = null

    /**
     * Set true on each button press; it disables the close icon and puts the button in its
     * progress state.
     */
    var inProgress = false
        set(value) {
            field = value
            binding.iconImage.isEnabled = !value
            binding.giftButton.isInProgress = value
        }


    init {
        inflate(context, R.layout.view_gift_suggestion, this)
        binding = ViewGiftSuggestionBinding.bind(this)

        // All four animations run for 250 ms whatever the resource declares.
        rightExitAnimation = AnimationUtils.loadAnimation(context, R.anim.exit_to_right).apply {
            duration = 250
        }
        rightEnterAnimation = AnimationUtils.loadAnimation(context, R.anim.enter_from_right).apply {
            duration = 250
        }
        bottomExitAnimation = AnimationUtils.loadAnimation(context, R.anim.exit_to_bottom).apply {
            duration = 250
        }
        bottomEnterAnimation = AnimationUtils.loadAnimation(context, R.anim.enter_from_bottom).apply {
            duration = 250
        }

        // Hides the view once an exit animation has finished
        val onAnimationEnd = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        }

        orientation = VERTICAL

        // Forces a 327 dp width; before attaching, the change waits for the first attach, and the
        // listener removes itself so it applies once.
        if (isAttachedToWindow) {
            layoutParams = layoutParams.apply {
                width = 327.dpToPx()
            }
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    layoutParams = layoutParams.apply {
                        width = 327.dpToPx()
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }

        rightExitAnimation.setAnimationListener(onAnimationEnd)

        bottomExitAnimation.setAnimationListener(onAnimationEnd)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GiftSuggestionView, defStyle, 0)
            // An index of 0 or more picks AnimationGravity by declaration order, so 1 gives
            // BOTTOM; a missing value reads -1 and falls back to RIGHT.
            setupAnimationGravity(
                typedArray.getInt(0, -1).takeIf { it >= 0 }
                    ?.let { AnimationGravity.values()[it] }
                    ?: AnimationGravity.RIGHT
            )
            typedArray.recycle()
        }

        binding.iconImage.setOnClickListener {
            visibility = View.GONE
            listener?.onActionDismissed(giftCampaign ?: return@setOnClickListener)
        }

        // Does nothing without a campaign or a lifecycle owner in the view tree; the work runs in
        // that owner's lifecycleScope.
        binding.giftButton.setOnClickListener {
            giftCampaign?.let { campaign ->
                findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                    inProgress = true
                    performAction(campaign, this@GiftSuggestionView, campaign.gift.animation.large.orEmpty())
                }
            }

        }

    }

    private fun setupAnimationGravity(gravity: AnimationGravity) {
        when (gravity) {
            AnimationGravity.RIGHT -> {
                inAnimation = rightEnterAnimation
                outAnimation = rightExitAnimation
            }

            AnimationGravity.BOTTOM -> {
                inAnimation = bottomEnterAnimation
                outAnimation = bottomExitAnimation
            }
        }
    }

    /**
     * Chooses the loader by gift type: RIVE gifts are downloaded or read from cache, and any other
     * type is loaded as a Lottie composition from url.
     */
    private suspend fun performAction(
        campaign: LiveSuggestionDataView.GiftCampaign,
        view: GiftSuggestionView,
        url: String
    ) {
        if (campaign.gift.type == VirtualGift.Type.RIVE) {
            IDNFileDownloader.downloadOrGetCache(
                context = view.context,
                url = url,
                onSuccess = { f ->
                    if (f.extension == "riv") {
                        // Fires only when the downloaded file is a .riv file.
                        view.listener?.onActionSucceeded(campaign)
                    } else {
                        // A download that is not a .riv file still counts as a failure, with no
                        // cause.
                        view.errorListener?.onActionFailed(
                            campaign,
                            view.context.getString(R.string.live_prepare_animation_message_error),
                            null
                        )
                    }
                },
                onFailure = { error ->
                    view.errorListener?.onActionFailed(
                        campaign,
                        view.context.getString(R.string.live_prepare_animation_message_error),
                        error
                    )
                }
            )
        } else {
            // A missing context is reported as a failure without a cause
            val result = view.context?.loadLottieComposition(url)
            // Success needs a non-null, successful result; the cause is passed on when the result
            // holds one.
            if (result != null && result.isSuccess) {
                view.listener?.onActionSucceeded(campaign)
            } else {
                withContext(Dispatchers.Main) {
                    view.errorListener?.onActionFailed(
                        campaign,
                        view.context.getString(R.string.live_prepare_animation_message_error),
                        result?.exceptionOrNull()
                    )
                }
            }
        }
    }

    /**
     * Order matters: the styled attribute's integer indexes values(), so reordering changes which
     * gravity each value selects.
     */
    enum class AnimationGravity {
        RIGHT, BOTTOM
    }
}
