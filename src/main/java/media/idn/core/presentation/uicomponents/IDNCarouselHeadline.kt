/*
 * Builds the card from an inflated binding that it adds to itself in init. Each property setter
 * then writes straight to the bound views, so there is no separate bind step and properties may be
 * set in any order. Clicks are not wired until setListener is called. headlineType is only stored;
 * nothing in this view reads it.
 */
package media.idn.core.presentation.uicomponents

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import coil.load
import com.google.android.material.shape.CornerFamily
import media.idn.core.databinding.UicomponentCarouselheadlineBinding
import media.idn.core.extension.dpToPx
import media.idn.core.extension.formatDate

/**
 * One headline card of a carousel: cover, category, date and title, with a share action. Setting a
 * property updates the card at once.
 */
class IDNCarouselHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    isRounded: Boolean = true,
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class HeadlineType(val value: String) {
        ARTICLE("article"),
        EVENT("event"),
        OTHER("other"),
    }

    interface Listener {
        fun onShareClick()
        fun onClick()
    }

    /**
     * Inflated without a parent, so the root's own layout params are dropped; init adds it back
     * with full width and wrapped height.
     */
    val binding: UicomponentCarouselheadlineBinding =
        UicomponentCarouselheadlineBinding.inflate(LayoutInflater.from(context))

    var coverImage: String? = null
        set(value) {
            field = value
            // Coil loads the url asynchronously into the cover view.
            binding.cover.load(value)
        }

    /** Epoch milliseconds. */
    var date: Long = 0L
        set(value) {
            field = value
            binding.date.text = value.formatDate()
        }

    var title: String = ""
        set(value) {
            field = value
            binding.title.text = value
        }

    var category: String = ""
        set(value) {
            field = value
            binding.category.text = value
            // An empty category hides its label: "" collapses it, while "News" shows it.
            binding.category.isVisible = value.isNotEmpty()
        }

    /** Adult content shows the 18+ label next to the category. */
    var isAdultContent: Boolean = false
        set(value) {
            field = value
            binding.categoryEnd.isVisible = value
        }

    var headlineType: HeadlineType = HeadlineType.ARTICLE

    init {
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // These are the card's own params, set to fill its parent. A parent that assigns params
        // when the card is added can replace them.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        if (isRounded) {
            // Rounds the corners by 12dp converted to pixels. When isRounded is false, the cover
            // keeps the shape given in the layout.
            binding.cover.shapeAppearanceModel = binding.cover.shapeAppearanceModel.toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, 12.dpToPx().toFloat())
                .build()
        }
        // The 18+ label starts hidden, matching isAdultContent's default of false.
        binding.categoryEnd.isVisible = false
    }

    fun setListener(listener: Listener) {
        // Taps anywhere on the card reach onClick, except on the share icon, which has its own
        // listener.
        binding.root.setOnClickListener { listener.onClick() }
        binding.imageEnd.setOnClickListener { listener.onShareClick() }
    }
}
