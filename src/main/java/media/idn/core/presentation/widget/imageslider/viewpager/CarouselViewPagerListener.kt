package media.idn.core.presentation.widget.imageslider.viewpager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the pages of a CarouselViewPager: a null holder from onCreateViewHolder keeps the plain
 * default page.
 */
interface CarouselViewPagerListener {
    fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder?

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: CarouselViewPagerItem, position: Int)
}
