/*
 * A tooltip-style banner that inflates its own layout into itself, with properties and show
 * methods that fill in its icon, texts, link and action button. The status property applies a
 * whole color and icon scheme from the nested Status enum. The background property, showMessage
 * and showMoreButton override single colors given as color strings. Because status and background
 * both write the container tint, whichever was assigned last decides it. Title, link and button
 * only become visible when their show method is called.
 */
package media.idn.core.presentation.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import media.idn.core.R
import media.idn.core.databinding.IdnAnnouncementTooltipsBinding
import media.idn.core.extension.parseColor

class IDNAnnouncementTooltips @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflation must come before the binding property below. Kotlin runs initializers and init
     * blocks in declaration order, and bind needs the inflated children to exist.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.idn_announcement_tooltips, this)
    }

    private val binding = IdnAnnouncementTooltipsBinding.bind(this)

    var iconContentDescription: String? = null
        set(value) {
            field = value
            binding.imageView.contentDescription = value
        }

    /**
     * Applies to textFooter, the same view that showTitle fills.
     */
    var titleContentDescription: String? = null
        set(value) {
            field = value
            binding.textFooter.contentDescription = value
        }

    var messageContentDescription: String? = null
        set(value) {
            field = value
            binding.textBody.contentDescription = value
        }

    /**
     * Applies to textTitle, the view that showLink fills with the link text.
     */
    var linkLabelContentDescription: String? = null
        set(value) {
            field = value
            binding.textTitle.contentDescription = value
        }

    var moreButtonContentDescription: String? = null
        set(value) {
            field = value
            binding.actionButton.contentDescription = value
        }

    /**
     * The initial value is stored without running the setter, so the container keeps its layout
     * tint until a value is assigned.
     */
    var background: String = ""
        set(value) {
            field = value
            binding.container.backgroundTintList = ColorStateList.valueOf(value.parseColor())
        }

    /**
     * Assigning a status overwrites the container tint, the title and message colors, the button
     * colors and the icon in one step. The default WARNING is not applied until the property is
     * assigned, because initializers skip setters.
     */
    var status: Status = Status.WARNING
        set(value) {
            field = value

            binding.container.backgroundTintList = ColorStateList.valueOf(
                context.getColor(value.bgColor)
            )

            binding.textFooter.setTextColor(context.getColor(value.titleColor))

            binding.textBody.setTextColor(context.getColor(value.messageColor))

            binding.actionButton.setBackgroundColor(context.getColor(value.buttonColor))

            binding.actionButton.setTextColor(context.getColor(value.buttonTextColor))

            binding.imageView.setImageResource(value.icon)
        }

    fun showTitle(title: CharSequence?) = binding.textFooter.run {
        visibility = View.VISIBLE
        this.text = title
    }

    fun showLink(
        linkColor: String?,
        linkText: String?,
        callback: ((Any?) -> Unit)?,
        onFallBack: () -> Unit
    ) {
        // Nothing is shown or wired when the color is null or blank or the text is null; an empty
        // text still passes.
        if (linkColor.isNullOrBlank() || linkText == null) return

        val sb = SpannableStringBuilder()

        val bold = StyleSpan(Typeface.BOLD)
        // The builder is still empty, so both spans start at 0 and, once linkText is appended,
        // cover all of it; for "Read more" both run from 0 to 9.
        val bStart = sb.length
        val underline = UnderlineSpan()
        val uStart = sb.length
        sb.append(linkText)
        sb.setSpan(underline, uStart, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(bold, bStart, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.textTitle.run {
            setText(sb)
            visibility = View.VISIBLE

            // Click handling is left to LinkClickListener, which receives the color, this text
            // view, the optional callback and the fallback.
            setOnClickListener(LinkClickListener(linkColor, this, callback, onFallBack))
        }
    }

    fun showMoreButton(color: String?, text: String, action: () -> Unit) {
        binding.actionButton.run {
            // This overwrites any value set earlier through moreButtonContentDescription.
            contentDescription = context.getString(R.string.show_more_button)
            visibility = View.VISIBLE
            setOnClickListener { action() }
            this.text = text

            // A null color ends the block here, after the text and click action are already set,
            // so the button keeps the background that the status or the layout gave it.
            val buttonColor = color?.parseColor() ?: return@run

            setBackgroundColor(buttonColor)
        }
    }

    fun showMessage(message: CharSequence?, messageColor: String?) {
        binding.textBody.run {
            text = message
            // With a null color the text still changes, but the current text color stays.
            val color = messageColor?.parseColor() ?: return@run

            setTextColor(ColorStateList.valueOf(color))
        }
    }

    /**
     * An enum class that represents the status of the tooltip.
     * ERROR: Error status.
     * WARNING: Warning status.
     */
    enum class Status(
        val id: Int,
        @DrawableRes val icon: Int,
        @ColorRes val bgColor: Int,
        @ColorRes val titleColor: Int,
        @ColorRes val messageColor: Int,
        @ColorRes val buttonColor: Int,
        @ColorRes val buttonTextColor: Int,
    ) {
        /**
         * Each entry pairs an id with resource ids; the status setter reads every field except id.
         */
        ERROR(
            id = 1,
            icon = R.drawable.ic_error_safety,
            bgColor = R.color.errorBg,
            titleColor = R.color.alert_title_error,
            messageColor = R.color.alert_message_error,
            buttonColor = R.color.alert_button_error,
            buttonTextColor = R.color.alert_button_text_error,
        ),
        WARNING(
            id = 2,
            icon = R.drawable.ic_warning,
            bgColor = R.color.warningBg,
            titleColor = R.color.alert_title_warning,
            messageColor = R.color.alert_message_warning,
            buttonColor = R.color.alert_button_warning,
            buttonTextColor = R.color.alert_button_text_warning,
        ),
    }
}
