/*
 * A horizontal RecyclerView that builds its own adapter around a list of untyped items and hands
 * view creation and binding to a CarouselListener. A linear snap helper settles the nearest child
 * in the middle after a scroll, and every scroll callback rescales the visible children when
 * scaling is on. setCarouselListener must come before any items are shown, since view holders
 * can't be created without one.
 */
package media.idn.core.presentation.widget.imageslider.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * A row of items that snaps one to the middle; with scale-on-scroll the items away from the
 * middle are drawn smaller, by up to the scaling factor.
 */
class Carousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var scaleOnScroll = false

    private var scalingFactor = 0f

    private var listener: CarouselListener? = null

    private val items = mutableListOf<Any>()

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        LinearSnapHelper().attachToRecyclerView(this)
        adapter = object : Adapter<ViewHolder>() {
            override fun getItemCount(): Int = items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                requireNotNull(listener).onCreateViewHolder(LayoutInflater.from(parent.context), parent)

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                // With no listener, binding is skipped and the holder keeps its old content.
                listener?.onBindViewHolder(holder, items[position], position)
            }
        }
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = scaleItems()
        })
    }

    fun setScaleOnScroll(enabled: Boolean) {
        scaleOnScroll = enabled
    }

    fun setScalingFactor(factor: Float) {
        scalingFactor = factor
    }

    fun setCarouselListener(listener: CarouselListener) {
        this.listener = listener
        adapter?.notifyDataSetChanged()
    }

    fun setData(data: List<Any>) {
        items.clear()
        items.addAll(data)
        adapter?.notifyDataSetChanged()
    }

    private fun scaleItems() {
        // Skipped before layout, when width is 0, since middle would be 0 and the division below
        // would break.
        if (!scaleOnScroll || width == 0) return
        val middle = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childMiddle = (child.left + child.right) / 2f
            // Distance is 0 at the middle and 1 at either edge or beyond. Example: with width 1000
            // and a child centred at 750, the result is 250/500 = 0.5, so a factor of 0.2 scales
            // the child to 0.9.
            val distance = min(1f, abs(middle - childMiddle) / middle)
            val scale = 1f - scalingFactor * distance
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
