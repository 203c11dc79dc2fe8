package media.idn.shortmovie.presentation.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import coil.load
import media.idn.core.extension.scanForActivity
import media.idn.core.util.link.IDNLinkHandler
import media.idn.domain.model.norbeRia.NorbeRiaBanner
import media.idn.shortmovie.R
import media.idn.shortmovie.databinding.ItemNorbeRiaBannerBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The banner section of the short-movie home: a snapping row of banner images loaded from the
 * section's api; a click opens the banner's link. data holds that api once bound.
 */
class ShortMovieBannerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : FrameLayout(context, attributeSet), KoinComponent {

    private class BannerViewHolder(val binding: ItemNorbeRiaBannerBinding) : RecyclerView.ViewHolder(binding.root)

    private val banners = mutableListOf<NorbeRiaBanner>()
    private val list = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = object : RecyclerView.Adapter<BannerViewHolder>() {
            override fun getItemCount(): Int = banners.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BannerViewHolder(
                ItemNorbeRiaBannerBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_short_movie_banner, parent, false)
                )
            )

            override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
                val banner = banners[position]
                holder.binding.iv.load(banner.value)
                holder.binding.root.setOnClickListener { IDNLinkHandler.openLink(it.context, banner.url) }
            }
        }
        PagerSnapHelper().attachToRecyclerView(this)
    }

    var data: String? = null
        private set

    init {
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun bind(lifecycleOwner: LifecycleOwner, api: String) {
        // The view model lives in the activity, one per api, so a rebound row keeps its banners.
        val activity = context.scanForActivity() ?: return
        data = api
        val viewModel = ViewModelProvider(
            activity,
            viewModelFactory { initializer { ShortMovieBannerViewModel(get()) } }
        )[api, ShortMovieBannerViewModel::class.java]
        viewModel.state.observe(lifecycleOwner) { state ->
            banners.clear()
            banners.addAll(state.banners)
            list.adapter?.notifyDataSetChanged()
            isVisible = state.banners.isNotEmpty()
        }
        viewModel.load(api)
    }
}
