/*
 * Shows an empty-state screen: a vertical, centred LinearLayout fills itself from view_empty, and
 * each property setter pushes its value straight into the bound views. layoutType SMALL switches
 * buttonStyle to FILL_SMALL and shrinks the icon and text. buttonStyle decides which one of three
 * buttons is visible, and buttonInProgress and configureButton act only on the button that matches
 * the current style. XML attributes are read once in init, and only when an AttributeSet is given.
 */
package media.idn.core.presentation.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import media.idn.core.R
import media.idn.core.databinding.ViewEmptyBinding
import media.idn.core.extension.dpToPx

class IDNEmptyView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = defaultValue
) : LinearLayout(context, attributeSet, defaultStyle) {

    enum class ButtonStyle {
        FILL, OUTLINE, HIDDEN, FILL_SMALL
    }

    enum class LayoutType(val value: Int) {
        DEFAULT(0), SMALL(1);

        companion object {
            /**
             * Returns the entry whose value matches, so 0 gives DEFAULT and 1 gives SMALL; any
             * other number makes first throw NoSuchElementException, which applyAttributes passes
             * on.
             */
            fun fromValue(value: Int): LayoutType = values().first { it.value == value }
        }
    }

    /**
     * Inflating with this as root attaches the layout's children directly to this view; declared
     * before init, so applyAttributes can already reach the views.
     */
    internal val binding = ViewEmptyBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_empty, this)
    )

    /**
     * The initial value is stored without running the setter, as with every property here, so no
     * view changes until a value is assigned.
     */
    var layoutType = LayoutType.DEFAULT
        set(value) {
            field = value
            when (field) {
                LayoutType.SMALL -> {
                    // Goes through the buttonStyle setter so that only thirdButton stays visible.
                    buttonStyle = ButtonStyle.FILL_SMALL

                    binding.icon.apply {
                        layoutParams.width = 100.dpToPx()
                        layoutParams.height = 56.dpToPx()
                        // Writes to the ImageView directly rather than through image, so the image
                        // field keeps the drawable it already held.
                        setImageResource(R.drawable.ic_warning_sign)
                    }

                    binding.messageText.setTextSize(12F)
                    binding.titleText.setTextSize(12F)
                }
                LayoutType.DEFAULT -> {
                    // DEFAULT sets only the colour; it does not undo the sizes an earlier SMALL
                    // applied.
                    binding.messageText.setTextColor(context.getColor(R.color.neutral_dark))
                }
            }
        }

    var title: CharSequence? = null
        set(value) {
            field = value
            binding.messageText.setText(value)
            // A null value hides the view so the layout closes up around it; an empty string still
            // leaves it visible.
            binding.messageText.isVisible = value != null
        }

    var description: CharSequence? = null
        set(value) {
            field = value
            binding.titleText.setText(value)
            binding.titleText.isVisible = value != null
        }

    var image: Drawable? = null
        set(value) {
            value?.let {
                field = value
                binding.icon.setImageDrawable(field)
            }
            binding.icon.isVisible = value != null
        }

    var buttonStyle = ButtonStyle.HIDDEN
        set(value) {
            field = value
            // FILL shows firstButton, OUTLINE shows secondButton and FILL_SMALL shows thirdButton;
            // HIDDEN hides all three.
            when (field) {
                ButtonStyle.FILL -> {
                    binding.firstButton.isVisible = true
                    binding.thirdButton.isVisible = false
                    binding.secondButton.isVisible = false
                }
                ButtonStyle.OUTLINE -> {
                    binding.firstButton.isVisible = false
                    binding.thirdButton.isVisible = false
                    binding.secondButton.isVisible = true
                }
                ButtonStyle.FILL_SMALL -> {
                    binding.firstButton.isVisible = false
                    binding.thirdButton.isVisible = true
                    binding.secondButton.isVisible = false
                }
                ButtonStyle.HIDDEN -> {
                    binding.firstButton.isVisible = false
                    binding.thirdButton.isVisible = false
                    binding.secondButton.isVisible = false
                }
            }
        }

    var buttonInProgress: Boolean = false
        set(value) {
            field = value
            // Only the button for the current style is updated; a later change of buttonStyle does
            // not carry this state to the newly shown button, so set the style first.
            when (buttonStyle) {
                ButtonStyle.FILL -> {
                    binding.firstButton.isInProgress = value
                }
                ButtonStyle.OUTLINE -> {
                    binding.secondButton.isInProgress = value
                }
                ButtonStyle.FILL_SMALL -> {
                    binding.thirdButton.isInProgress = value
                }
                else -> {
                    // No visible button to update
                }
            }
        }

    private fun applyAttributes(attrs: AttributeSet, defStyle: Int) {
        // Passing defaultValue (0) as the last argument means no fallback style resource; the
        // TypedArray must be recycled once it has been read.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.IDNEmptyView, defStyle, defaultValue)

        ta.getString(3)?.let { title = it }
        ta.getString(0)?.let { description = it }
        ta.getDrawable(1)?.let { image = it }

        // Applied after image, so SMALL's warning icon replaces a drawable set in XML; a missing
        // attribute reads as 0 and selects DEFAULT.
        layoutType = LayoutType.fromValue(ta.getInteger(2, LayoutType.DEFAULT.value))

        ta.recycle()
    }

    fun configureButton(
        buttonStyle: ButtonStyle = ButtonStyle.FILL,
        text: String? = null,
        onClick: (IDNEmptyView) -> Unit = { }
    ) {
        // The setter runs first, so the visible button is already correct before text and listener
        // go onto that same button.
        this.buttonStyle = buttonStyle

        when (buttonStyle) {
            ButtonStyle.FILL -> {
                binding.firstButton.text = text
                binding.firstButton.setOnClickListener(EmptyViewButtonClickListener({ onClick(this) }, this, 0))
            }
            ButtonStyle.OUTLINE -> {
                binding.secondButton.text = text
                binding.secondButton.setOnClickListener(EmptyViewButtonClickListener({ onClick(this) }, this, 2))
            }
            ButtonStyle.FILL_SMALL -> {
                binding.thirdButton.text = text
                binding.thirdButton.setOnClickListener(EmptyViewButtonClickListener({ onClick(this) }, this, 1))
            }
            ButtonStyle.HIDDEN -> {
                // No button to configure
            }
        }
    }

    fun setDescription(@StringRes textRes: Int) {
        // Resolved here and assigned through the property, so the setter's visibility rule
        // applies.
        description = context.getString(textRes)
    }

    fun setTitle(@StringRes textRes: Int) {
        title = context.getString(textRes)
    }

    fun setImageResource(@DrawableRes drawableRes: Int) {
        image = context.getDrawable(drawableRes)
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER

        // Without an AttributeSet nothing is applied, and the views stay as inflated.
        if (attributeSet != null) {
            applyAttributes(attributeSet, defaultStyle)
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
