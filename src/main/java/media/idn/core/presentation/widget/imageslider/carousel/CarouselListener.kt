/*
 * Supplies a Carousel's view holders and binds each untyped item with its adapter position. The
 * carousel calls it for every item it shows.
 */
package media.idn.core.presentation.widget.imageslider.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Draws the items of a Carousel. */
interface CarouselListener {
    fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int)
}
