/*
 * The same pill over the same layout as the icon variant, except that the title view is never
 * hidden; only the icon hides when there is no URL.
 */
package media.idn.core.presentation.widget.tier

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import coil.load
import media.idn.core.R
import media.idn.core.databinding.ViewUserTierLabelBinding

/**
 * The tier pill naming a tier, with the tier's icon when it has one.
 */
class UserTierLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseUserTierLabelView(context, attrs, defStyleAttr) {

    val binding: ViewUserTierLabelBinding

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.view_user_tier_label, this)
        // bind must follow inflate, because it looks up the views just added to this layout.
        binding = ViewUserTierLabelBinding.bind(this)
    }

    override fun setTitle(title: String?) {
        // Unlike the icon variant, a null or empty title leaves the label visible but blank.
        binding.labelText.text = title
    }

    override fun setIcon(url: String?) {
        val icon = binding.iconView
        icon.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (icon is ImageView && !url.isNullOrEmpty()) icon.load(url)
    }
}
