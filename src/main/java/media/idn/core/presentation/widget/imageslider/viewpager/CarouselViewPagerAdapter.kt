/*
 * Backs the carousel's ViewPager2 with a padded item list: for more than one item, a copy of the
 * last item is put first and a copy of the first is put last, so the pager can wrap around. View
 * holders come from the carousel listener when it supplies one, and otherwise from a default
 * layout.
 */
package media.idn.core.presentation.widget.imageslider.viewpager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import media.idn.core.R
import media.idn.core.databinding.ViewIdnItemCarouselBinding

class CarouselViewPagerAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: CarouselViewPagerListener? = null
    val items: ArrayList<CarouselViewPagerItem> = arrayListOf()

    fun updateItems(newDataList: List<CarouselViewPagerItem>) {
        this.items.clear()
        // With one or zero items there is nothing to wrap, so the list is stored as given.
        if (newDataList.size > 1) {
            items.addAll(listOf(newDataList.last()) + newDataList + listOf(newDataList.first()))

        } else {
            items.addAll(newDataList)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The position passed on is the padded one; for lists longer than one it is the real index
        // plus one.
        listener?.onBindViewHolder(holder, item, position)
    }

    //kalau ga di override, pake default item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val carouselListener = listener
        if (carouselListener != null) {
            val inflater = LayoutInflater.from(parent.context)
            val holder = carouselListener.onCreateViewHolder(inflater, parent)
            // A null holder from the listener falls back to the default item layout.
            if (holder != null ) {
                return holder
            }
        }

        return MyViewHolder(ViewIdnItemCarouselBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.view_idn_item_carousel, parent, false)))
    }

    class MyViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
