package media.idn.core.presentation.widget.imageslider.viewpager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets a carousel's owner draw its items. Without a holder from [createViewHolder] the carousel
 * uses its default item view.
 */
interface CarouselViewPagerListener {

    fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder? = null

    fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder? =
        createViewHolder(layoutInflater, parent)

    fun bindViewHolder(holder: RecyclerView.ViewHolder, item: CarouselViewPagerItem, position: Int) = Unit

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: CarouselViewPagerItem, newPosition: Int) =
        bindViewHolder(holder, item, newPosition)
}
