/*
 * All content goes through the setters, which write to the inflated binding. init runs each setter
 * once, so a new tooltip has the info look, no title or message, and no close icon. Each Status
 * carries its colour and icon resources, and setStatus applies them all together so they always
 * match. The ContentViewCallback hooks are answered with alpha fades.
 */
package media.idn.core.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.google.android.material.snackbar.ContentViewCallback
import media.idn.core.R
import media.idn.core.databinding.IdnTooltipBinding

/**
 * A message box whose colours and icon follow its status; it is also the content of IDNSnackBar,
 * which animates it in and out. Title and body hide when empty; the close icon shows only while
 * the tooltip is dismissable, and dismissing hides the tooltip.
 */
class IDNTooltip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ContentViewCallback {

    enum class Status(@ColorRes val backgroundColor: Int, @ColorRes val textColor: Int, @DrawableRes val icon: Int) {
        INFO(R.color.tooltip_info_background, R.color.tooltip_info_text, R.drawable.ic_tooltip_info),
        SUCCESS(R.color.tooltip_success_background, R.color.tooltip_success_text, R.drawable.ic_tooltip_success),
        WARNING(R.color.tooltip_warning_background, R.color.tooltip_warning_text, R.drawable.ic_tooltip_warning),
        ERROR(R.color.tooltip_error_background, R.color.tooltip_error_text, R.drawable.ic_tooltip_error)
    }

    val binding: IdnTooltipBinding

    var status: Status = Status.INFO
        /**
         * The JVM name keeps this private setter from clashing with the public setStatus(Status)
         * method, which assigns status itself.
         */
        @JvmName("assignStatus") private set

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.idn_tooltip, this)
        binding = IdnTooltipBinding.bind(this)
        // Closing only hides the view: it stays in the layout, and no listener is told.
        binding.iconCancel.setOnClickListener { visibility = View.GONE }
        setStatus(Status.INFO)
        setTitle(null)
        setMessage(null)
        setDismissable(false)
    }

    fun setStatus(status: Status) {
        this.status = status
        // The background colour resource is applied as the background. The text colour is resolved
        // to an int first, because setTextColor takes a colour value, not a resource id.
        setBackgroundResource(status.backgroundColor)
        val textColor = context.getColor(status.textColor)
        binding.textTitle.setTextColor(textColor)
        binding.textBody.setTextColor(textColor)
        binding.iconLeading.setImageResource(status.icon)
    }

    fun setTitle(text: CharSequence?) {
        binding.textTitle.text = text
        binding.textTitle.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setMessage(text: CharSequence?) {
        binding.textBody.text = text
        binding.textBody.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setDismissable(dismissable: Boolean) {
        binding.iconCancel.visibility = if (dismissable) View.VISIBLE else View.GONE
    }

    override fun animateContentIn(delay: Int, duration: Int) {
        // Alpha is reset to 0 first, so every show fades in from invisible, even after a fade-out
        // or on a new view.
        alpha = 0f
        animate().alpha(1f).setStartDelay(delay.toLong()).setDuration(duration.toLong()).start()
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        // Leaves alpha at 0; the next animateContentIn resets it anyway.
        animate().alpha(0f).setStartDelay(delay.toLong()).setDuration(duration.toLong()).start()
    }
}
