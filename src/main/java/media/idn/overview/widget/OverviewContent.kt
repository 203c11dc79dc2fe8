/*
 * A compound view that inflates view_overview_content into itself and exposes properties whose
 * setters push values straight into the bound child views. The three-argument constructor, which
 * the other constructors delegate to, inflates, binds and, when XML attributes are given, reads
 * title, description and action visibility from the styleable set; each assignment there runs the
 * matching setter, so binding must already be set.
 */
package media.idn.overview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import media.idn.overview.R
import media.idn.overview.databinding.ViewOverviewContentBinding

class OverviewContent:  ConstraintLayout {
    companion object {
        const val defaultActionVisibility = View.GONE
    }
    /**
     * Assigned in the constructor right after inflation; every setter below reads it.
     */
    internal val binding: ViewOverviewContentBinding
    /**
     * Each assignment writes the text into binding.pageCountText.
     */
    var title = ""
        set(value) {
            field = value
            binding.pageCountText.text = value
        }
    /**
     * Each assignment writes the text into binding.titleText.
     */
    var description = ""
        set(value) {
            field = value
            binding.titleText.text = value
        }
    /**
     * Expects a View visibility constant and applies it to both contentContainer and
     * descriptionText.
     */
    var actionVisibility = View.GONE
        set(value) {
            field = value
            binding.contentContainer.visibility = field
            binding.descriptionText.visibility = field
        }

    var laterButtonListener: (() -> Unit)? = null
        set(value) {
            field = value
            // The click handler reads the property when clicked, so setting null later leaves a
            // handler that does nothing.
            binding.descriptionText.setOnClickListener { laterButtonListener?.invoke() }
        }
    constructor(ctx: Context) : this(ctx,  null )
    constructor(ctx: Context, attrSet: AttributeSet? = null) : this(ctx, attrSet, 0)
    constructor(ctx: Context, attrSet: AttributeSet? = null, defStyle: Int = 0) : super(ctx, attrSet, defStyle) {
        // Passing this as root attaches the inflated layout to this view, which bind below relies
        // on.
        LayoutInflater.from(ctx).inflate(R.layout.view_overview_content, this)
        binding = ViewOverviewContentBinding.bind(this)
        attrSet?.let {
            val typedArray = ctx.obtainStyledAttributes(it, R.styleable.attributeIds)
            title = typedArray.getString(R.styleable.attributeIds_content_title).orEmpty()
            description = typedArray.getString(R.styleable.attributeIds_content_description).orEmpty()
            // Falls back to GONE when the attribute is absent.
            actionVisibility = typedArray.getInt(R.styleable.attributeIds_action_visibility, defaultActionVisibility)
            typedArray.recycle()
        }
    }

}
