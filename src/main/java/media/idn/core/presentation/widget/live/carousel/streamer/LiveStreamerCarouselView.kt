package media.idn.core.presentation.widget.live.carousel.streamer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import media.idn.core.R
import media.idn.core.databinding.ViewLiveCarouselBinding
import media.idn.core.extension.scanForActivity
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.live.LiveCardDataView
import media.idn.core.presentation.widget.live.LiveCardMapper
import media.idn.core.presentation.widget.live.LiveCardViewHolder
import media.idn.domain.model.Result
import media.idn.domain.repository.live.ILiveRoomRepository
import media.idn.navigation.ILiveRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Carousel of live streamers for one section; it stays empty and loads nothing until bind()
 * gets a non-null api. dataSource holds that api.
 */
class LiveStreamerCarouselView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0,
) : LinearLayout(context, attributeSet, defaultStyle), KoinComponent {
    private val binding: ViewLiveCarouselBinding
    private val liveRoomRepository: ILiveRoomRepository by inject()
    private val liveRouter: ILiveRouter by inject()
    private val rooms = mutableListOf<LiveCardDataView.FreeRoom>()
    var listener: Listener? = null
        private set
    var dataSource: String? = null
        private set
    private var lifecycleOwner: LifecycleOwner? = null
    private val lifecycleObserver =
        object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                dataSource?.let { load(owner, it) }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // The listener is cleared and the observer detached, so nothing held here reaches
                // the host after it is gone.
                listener = null
                lifecycleOwner?.lifecycle?.removeObserver(this)
                super.onDestroy(owner)
            }
        }

    init {
        // Inflating with this view as the parent attaches the layout's children, which bind(this)
        // then looks up.
        LayoutInflater.from(context).inflate(R.layout.view_live_carousel, this)
        binding = ViewLiveCarouselBinding.bind(this)
        orientation = android.widget.LinearLayout.VERTICAL
    }

    abstract class Listener {
        abstract fun onAction()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private fun setupList(sectionPosition: Int) {
        binding.carouselList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.carouselList.adapter = object : RecyclerView.Adapter<LiveCardViewHolder>() {
            override fun getItemCount(): Int = rooms.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                LiveCardViewHolder.create(parent.context)

            override fun onBindViewHolder(holder: LiveCardViewHolder, position: Int) {
                holder.view.bind(rooms[position], position) { room ->
                    liveRouter.openRoomAudience(room.slug, room.playbackUrl)
                }
            }
        }
    }

    fun bind(lifecycleOwner: LifecycleOwner, title: String, api: String?, sectionPosition: Int) {
        // With no api, nothing is set up and no observer is registered.
        if (api == null) return
        dataSource = api
        setupList(sectionPosition)
        binding.titleText.text = title
        binding.actionButton.setOnClickListener { load(lifecycleOwner, api) }
        // The resume observer loads the streamers, and again on each later resume.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        lifecycleOwner.also { this.lifecycleOwner = it }
    }

    private fun load(lifecycleOwner: LifecycleOwner, api: String) {
        lifecycleOwner.lifecycleScope.launch {
            liveRoomRepository.liveRoomsDynamicUrl(api).collect { result ->
                val loaded = (result as? Result.Success)?.data.orEmpty()
                    .map { LiveCardMapper.mapToDataView(it, null) }
                    .filterIsInstance<LiveCardDataView.FreeRoom>()
                    .distinctBy { it.streamer }
                binding.actionButton.isVisible = result is Result.Error
                rooms.clear()
                rooms.addAll(loaded)
                binding.carouselList.adapter?.notifyDataSetChanged()
                // The host hears when a load leaves nothing to show.
                if (result is Result.Success && loaded.isEmpty()) listener?.onAction()
                if (result is Result.Error) {
                    showSnackBar(IDNTooltip.Status.ERROR, result.title, result.message ?: return@collect)
                }
            }
        }
    }

    fun showSnackBar(
        status: IDNTooltip.Status,
        title: String?,
        message: String,
    ) {
        val activity = context.scanForActivity() ?: return

        IDNSnackBar.makeActivitySnackBarWithDefaults(activity, status, message) { title }.show()
    }
}
