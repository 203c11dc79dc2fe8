package media.idn.core.presentation.widget.live.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import media.idn.core.R
import media.idn.core.databinding.ViewLiveCarouselBinding
import media.idn.core.presentation.widget.live.LiveCardDataView
import media.idn.core.presentation.widget.live.LiveCardMapper
import media.idn.core.presentation.widget.live.LiveCardView
import media.idn.core.presentation.widget.live.LiveCardViewHolder
import media.idn.domain.model.Result
import media.idn.domain.repository.live.ILiveRoomRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A horizontal row of live rooms for one section, loaded from the section's api once bind() gets
 * one; dataSource holds that api (null until bound).
 */
class LiveCarouselView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0,
) : LinearLayout(context, attributeSet, defaultStyle), KoinComponent {

    interface Listener {
        fun onLoaded(rooms: List<LiveCardDataView.FreeRoom>)

        fun onRoomClicked(room: LiveCardDataView.FreeRoom, position: Int)
    }

    private val binding: ViewLiveCarouselBinding
    private val liveRoomRepository: ILiveRoomRepository by inject()
    private var listener: Listener? = null
    private val rooms = mutableListOf<LiveCardDataView.FreeRoom>()

    var dataSource: String? = null
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.view_live_carousel, this)
        binding = ViewLiveCarouselBinding.bind(this)
        orientation = VERTICAL
        binding.carouselList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.carouselList.adapter = object : RecyclerView.Adapter<LiveCardViewHolder>() {
            override fun getItemCount(): Int = rooms.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                LiveCardViewHolder.create(parent.context)

            override fun onBindViewHolder(holder: LiveCardViewHolder, position: Int) {
                holder.view.bind(rooms[position], position) { listener?.onRoomClicked(it, position) }
            }
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun bind(lifecycleOwner: LifecycleOwner, title: String, api: String?, sectionPosition: Int) {
        // With no api there is nothing to load.
        if (api == null) return
        dataSource = api
        binding.titleText.text = title
        binding.actionButton.setOnClickListener { load(lifecycleOwner, api) }
        load(lifecycleOwner, api)
    }

    private fun load(lifecycleOwner: LifecycleOwner, api: String) {
        lifecycleOwner.lifecycleScope.launch {
            liveRoomRepository.liveRoomsDynamicUrl(api).collect { result ->
                val loaded = (result as? Result.Success)?.data.orEmpty()
                    .map { LiveCardMapper.mapToDataView(it, null) }
                    .filterIsInstance<LiveCardDataView.FreeRoom>()
                // A failed load shows the retry button; a loaded list replaces the rooms.
                binding.actionButton.isVisible = result is Result.Error
                rooms.clear()
                rooms.addAll(loaded)
                binding.carouselList.adapter?.notifyDataSetChanged()
                if (result is Result.Success) listener?.onLoaded(loaded)
            }
        }
    }
}
