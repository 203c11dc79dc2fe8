package media.idn.core.presentation.widget.live.plusHorizontal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import media.idn.core.R
import media.idn.core.databinding.ViewLivePlusHorizontalBinding
import media.idn.core.eventTracker.LivePlusHorizontalTracker
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.live.LiveCardDataView
import media.idn.core.presentation.widget.live.LiveCardMapper
import media.idn.core.presentation.widget.live.LivePlusCardViewHolder
import media.idn.domain.model.Result
import media.idn.domain.repository.live.ILiveRoomRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A pager of Plus (ticketed) live rooms for one section, loaded from the section's api once bind()
 * gets one; dataSource holds that api (null until bound).
 */
class LivePlusHorizontalView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0,
) : LinearLayout(context, attributeSet, defaultStyle), KoinComponent {

    interface Listener {
        fun onLoaded(rooms: List<LiveCardDataView.PlusRoom>)

        fun onRoomClicked(room: LiveCardDataView.PlusRoom, position: Int)
    }

    private val binding: ViewLivePlusHorizontalBinding
    private val liveRoomRepository: ILiveRoomRepository by inject()
    private var listener: Listener? = null
    private val rooms = mutableListOf<LiveCardDataView.PlusRoom>()

    var dataSource: String? = null
        private set

    private var title: String? = null
    private var sectionPosition: Int? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_live_plus_horizontal, this)
        binding = ViewLivePlusHorizontalBinding.bind(this)
        orientation = VERTICAL
        binding.pager.adapter = object : RecyclerView.Adapter<LivePlusCardViewHolder>() {
            override fun getItemCount(): Int = rooms.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                LivePlusCardViewHolder.create(parent.context)

            override fun onBindViewHolder(holder: LivePlusCardViewHolder, position: Int) {
                holder.view.bindRoom(rooms[position], position) {
                    IDNFirebaseAnalytics.trackEvent(
                        LivePlusHorizontalTracker.ClickLive(it, position, title, sectionPosition)
                    )
                    listener?.onRoomClicked(it, position)
                }
            }
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun bind(lifecycleOwner: LifecycleOwner, title: String, api: String?, sectionPosition: Int) {
        if (api == null) return
        dataSource = api
        this.title = title
        this.sectionPosition = sectionPosition
        binding.titleText.text = title
        binding.actionButton.setOnClickListener { load(lifecycleOwner, api) }
        load(lifecycleOwner, api)
    }

    private fun load(lifecycleOwner: LifecycleOwner, api: String) {
        lifecycleOwner.lifecycleScope.launch {
            liveRoomRepository.liveRoomsDynamicUrl(api).collect { result ->
                // Only rooms sold as Plus belong here.
                val loaded = (result as? Result.Success)?.data.orEmpty()
                    .filter { it.plus != null }
                    .map { LiveCardMapper.toPlusRoom(it, null) }
                binding.actionButton.isVisible = result is Result.Error
                rooms.clear()
                rooms.addAll(loaded)
                binding.pager.adapter?.notifyDataSetChanged()
                if (result is Result.Success) listener?.onLoaded(loaded)
            }
        }
    }
}
