/*
 * A vertical card that shows the selected entity's primary and secondary text, with a status chip
 * driven by a LiveEntityViewModel shared through the hosting activity's ViewModelStore and Koin
 * scope. Click listeners and the viewState and effect observers are set up only in attach, so
 * until it runs taps do nothing and state changes are not drawn. setLiveType, updateStatus and
 * requestStatusCheck each send one intent to the view model. The copy methods and both render
 * paths read the entity from viewModel.currentState, and they report results through optional
 * callbacks that are cleared when the attached lifecycle is destroyed.
 */
package media.idn.live.presentation.widget.entity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import media.idn.core.util.IDNClipboard
import media.idn.domain.model.live.LiveType
import media.idn.live.R
import media.idn.live.databinding.ViewLiveEntityBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.viewmodel.resolveViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class LiveEntityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle), KoinComponent {

    /**
     * Inflating with this view as the parent makes the layout's views direct children of this
     * LinearLayout.
     */
    private val binding: ViewLiveEntityBinding =
        ViewLiveEntityBinding.inflate(LayoutInflater.from(context), this)
    /**
     * A custom delegate resolves the view model on first access and returns the cached instance
     * after that, so every call reaches the same activity-scoped instance.
     */
    private val viewModel: LiveEntityViewModel by object : ReadOnlyProperty<ViewGroup, LiveEntityViewModel> {
        private var cachedViewModel: LiveEntityViewModel? = null

        @OptIn(KoinInternalApi::class)
        override fun getValue(thisRef: ViewGroup, property: KProperty<*>): LiveEntityViewModel {
            cachedViewModel?.let { return it }
            // The view model is scoped to the hosting activity
            val activity = thisRef.context as FragmentActivity
            return resolveViewModel(
                LiveEntityViewModel::class,
                activity.viewModelStore,
                extras = activity.defaultViewModelCreationExtras,
                qualifier = null,
                scope = activity.getKoinScope(),
                parameters = null,
            ).also { cachedViewModel = it }
        }
    }
    var onPrimaryCopied: ((String) -> Unit)? = null
    var onSecondaryCopied: ((String) -> Unit)? = null
    var onConnectionChanged: ((Boolean) -> Unit)? = null
    /**
     * Keeps the connection result from a render that ran while onConnectionChanged was null; it is
     * reset to null on destroy.
     */
    var pendingConnected: Boolean? = null

    init {
        // Stacks the inflated children top to bottom.
        orientation = VERTICAL
    }

    /**
     * Does nothing, and fires no callback, when no entity is selected or its secondary text is
     * null.
     */
    fun copySecondaryText() {
        val entity = viewModel.currentState.selectedEntity ?: return
        val secondaryText = entity.secondaryText ?: return
        IDNClipboard.copy(context, secondaryText)
        onSecondaryCopied?.invoke(secondaryText)
    }

    fun copyPrimaryText() {
        val entity = viewModel.currentState.selectedEntity ?: return
        val primaryText = entity.primaryText ?: return
        IDNClipboard.copy(context, primaryText)
        onPrimaryCopied?.invoke(primaryText)
    }

    fun requestStatusCheck() {
        viewModel.handleIntent(LiveEntityIntent.CheckStatus)
    }

    /**
     * Text and the chip come from currentState.selectedEntity rather than from the passed state,
     * and state is used only for its status.
     */
    fun renderState(state: LiveEntityViewState) {
        val entity = viewModel.currentState.selectedEntity
        entity?.let {
            binding.primaryCopyabelText.text = entity.primaryText
            binding.secondaryCopyableText.text = entity.secondaryText

            val isConnected = entity.status == LiveEntityDataView.Status.CONNECTED
            // invoke returns Unit, which is never null, so the run block executes only when no
            // callback is set; a disconnected entity with no listener stores false.
            onConnectionChanged?.invoke(isConnected) ?: run {
                pendingConnected = isConnected
            }
            // A connected entity gets the connected string in green on bg_item_chip, and any other
            // status gets the not-connected string in white on bg_chip_idn_status.
            val (textRes, colorRes, backgroundRes) = if (isConnected) {
                Triple(
                    R.string.status_connected,
                    R.color.green,
                    R.drawable.bg_item_chip,
                )
            } else {
                Triple(
                    R.string.status_not_connected,
                    R.color.white,
                    R.drawable.bg_chip_idn_status,
                )
            }
            binding.statusText.apply {
                text = context.getString(textRes)
                setTextColor(context.getColor(colorRes))
                background = context.getDrawable(backgroundRes)
            }
        }

        // Idle re-enables both copy buttons and stops the action button's progress, Loading
        // disables only the copy buttons, and CheckingStatus turns progress on without touching
        // the buttons.
        when (state.status) {
            LiveEntityViewState.Status.Idle -> {
                binding.primaryCopyButton.setEnabled(true)
                binding.secondaryCopyButton.setEnabled(true)
                binding.idnLiveActionButton.isInProgress = false
            }

            LiveEntityViewState.Status.Loading -> {
                binding.primaryCopyButton.setEnabled(false)
                binding.secondaryCopyButton.setEnabled(false)
            }

            LiveEntityViewState.Status.CheckingStatus -> {
                binding.idnLiveActionButton.isInProgress = true
            }
        }
    }

    private fun setupCopyButtons(binding: ViewLiveEntityBinding) {
        binding.primaryCopyButton.setOnClickListener(LiveEntityClickListener(this, 1))
        binding.secondaryCopyButton.setOnClickListener(LiveEntityClickListener(this, 2))
    }

    fun setLiveType(liveType: LiveType) {
        viewModel.handleIntent(LiveEntityIntent.ChangeLiveType(liveType))
    }

    fun attach(lifecycleOwner: LifecycleOwner) {
        setupCopyButtons(binding)
        setupCheckStatus(binding)
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        // Each emission builds a new LiveEntityStateListener from this view and the index 0, and
        // the effect observer below uses index 1.
        viewModel.viewState.observe(lifecycleOwner, Observer { state -> LiveEntityStateListener(this, 0).invoke(state) })
        viewModel.effect.observe(lifecycleOwner, Observer { effect -> LiveEntityStateListener(this, 1).invoke(effect) })
    }

    fun handleEffect(effect: LiveEntityEffect) {
        when (effect) {
            is LiveEntityEffect.Error -> {
                // Re-enables the copy buttons that the Loading status disabled.
                binding.primaryCopyButton.setEnabled(true)
                binding.secondaryCopyButton.setEnabled(true)
            }

            LiveEntityEffect.StatusChangeUpdate -> {
                // Unlike renderState, this path leaves the chip unchanged and stores nothing in
                // pendingConnected when no callback is set.
                val entity = viewModel.currentState.selectedEntity
                entity?.let {
                    val isConnected = entity.status == LiveEntityDataView.Status.CONNECTED
                    onConnectionChanged?.invoke(isConnected)
                }
            }
        }
    }

    private fun setupCheckStatus(binding: ViewLiveEntityBinding) {
        binding.idnLiveActionButton.setOnClickListener(LiveEntityClickListener(this, 0))
    }

    fun updateStatus(status: LiveEntityDataView.Status) {
        viewModel.handleIntent(LiveEntityIntent.UpdateStatus(status))
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        // Dropping the callbacks on destroy stops this view from holding the caller's lambdas
        // after the owner is gone.
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            onPrimaryCopied = null
            onSecondaryCopied = null
            onConnectionChanged = null
            pendingConnected = null
        }
    }

}
