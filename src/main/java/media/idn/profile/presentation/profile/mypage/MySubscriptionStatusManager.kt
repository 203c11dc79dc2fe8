/*
 * Styles the subscription section inside the my-profile layout. The context and section bindings
 * are read through getters from the root binding on every access. Each setter turns color resource
 * ids into colors with context.getColor and applies them to card or text views. setLoading
 * switches between a skeleton view and the section.
 */
package media.idn.profile.presentation.profile.mypage

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import media.idn.profile.databinding.FragmentMyProfileBinding
import media.idn.profile.databinding.ViewProfileSubscriptionBinding

class MySubscriptionStatusManager(
    private val myProfileBinding: FragmentMyProfileBinding
) {

    companion object {
        // Color resource ids for the default status card
        fun defaultCardColor(): StatusCardColor = StatusCardColor(
            2131100064,
            2131101063,
            2131099727,
            2131099757
        )
    }

    val context: Context
        get() = myProfileBinding.root.context

    val subscriptionBinding: ViewProfileSubscriptionBinding
        get() = myProfileBinding.contentLayout.subscriptionSection

    fun setCardColors(binding: ViewProfileSubscriptionBinding, color: StatusCardColor) {
        // Only the background and activeStatus entries are read here; they color the primary and
        // secondary cards.
        val backgroundColor = context.getColor(color.background)
        val statusColor = context.getColor(color.activeStatus)

        binding.cardPrimary.setCardBackgroundColor(backgroundColor)
        binding.cardSecondary.setCardBackgroundColor(statusColor)
    }

    /**
     * Title goes to textPrimary, while setPeriodText writes the same way to textTertiary.
     */
    fun setTitleText(
        binding: ViewProfileSubscriptionBinding,
        text: String,
        @ColorRes textColor: Int
    ) {
        val color = context.getColor(textColor)
        with(binding.textPrimary) {
            setTextColor(color)
            this.text = text
        }
    }

    fun setPeriodText(
        binding: ViewProfileSubscriptionBinding,
        text: String,
        @ColorRes textColor: Int
    ) {
        val color = context.getColor(textColor)
        with(binding.textTertiary) {
            setTextColor(color)
            this.text = text
        }
    }

    /**
     * When true, the skeleton shows and the section hides; when false, the reverse, so exactly one
     * of the two is visible.
     */
    fun setLoading(isLoading: Boolean) {
        myProfileBinding.contentLayout.thirdSkeleton.visibility =
            if (isLoading) View.VISIBLE else View.GONE

        subscriptionBinding.root.visibility = if (isLoading) View.GONE else View.VISIBLE
    }
}
