/*
 * Fetches live broadcast entities from the repository and tracks the one whose type matches the
 * type the host picked. Intents start a fetch or a status check, change the type or patch the
 * selected status. Fetch results go through handleSuccess, which may poll again, then writes the
 * entities and the selection into state and emits an effect when the selected status moved.
 */
package media.idn.live.presentation.widget.entity

import media.idn.domain.model.live.LiveType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.domain.model.Result
import media.idn.domain.model.live.LiveEntity
import media.idn.domain.repository.live.ILiveEntityRepository

internal class LiveEntityViewModel(
    private val entityRepository: ILiveEntityRepository
) : MviViewModel<LiveEntityIntent, LiveEntityViewState, LiveEntityEffect>(
    initialState = LiveEntityViewState(status = LiveEntityViewState.Status.Idle)
) {

    companion object {}

    init {
        handleIntent(LiveEntityIntent.GetEntity)
    }

    /**
     * isInitializing is true only for the first fetch started by GetEntity, so that path never
     * polls. Each retry passes false.
     */
    private suspend fun handleSuccess(data: List<LiveEntity>, attempt: Int, isInitializing: Boolean) {
        val mapped = data.map { ent ->
            LiveEntityDataView(
                key = ent.broadcastKey,
                url = ent.broadcastURL,
                // An encoder connects, then broadcasts: both are a connected encoder.
                status = if (ent.status == LiveEntity.Status.CONNECTED || ent.status == LiveEntity.Status.BROADCASTING)
                    LiveEntityDataView.Status.CONNECTED else LiveEntityDataView.Status.DISCONNECTED,
                type = ent.type
            )
        }

        val selected = mapped.firstOrNull { it.type == currentState.currentLiveType }

        // Poll again (up to 5 times) while the selected entity's status has not changed yet
        val shouldRetry = selected?.status == currentState.selectedEntity?.status &&
                attempt < 5 &&
                !isInitializing

        // Example: a check whose fetched status keeps matching is retried at attempts 1 to 5,
        // waiting 4 s each time. It commits at attempt 5, after about 20 s, and state stays
        // CheckingStatus meanwhile.
        if (shouldRetry) {
            delay(4_000)
            getEntity(attempt + 1, isInitializing = false)
            return
        }

        // Read before setState so the comparison below sees the status held before this result. On
        // the first load it is null, so any matched entity raises the effect.
        val previousStatus = currentState.selectedEntity?.status
        setState { copy(status = LiveEntityViewState.Status.Idle, entities = mapped, selectedEntity = selected) }

        // After a check that hit the retry cap with no change, both sides match and no effect is
        // sent.
        if (previousStatus != selected?.status) {
            sendEffect(LiveEntityEffect.StatusChangeUpdate)
        }
    }

    private fun getEntity(attempt: Int = 0, isInitializing: Boolean = true) {
        viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
            when (val result = entityRepository.fetchLiveEntity()) {
                is Result.Success -> handleSuccess(result.data, attempt, isInitializing)
                is Result.Error -> {
                    // An error ends any polling chain and leaves the entities and the selection
                    // untouched.
                    setState { copy(status = LiveEntityViewState.Status.Idle) }
                    sendEffect(LiveEntityEffect.Error(result.type, result.message))
                }
            }
        }
    }

    /** The type the host last asked for; its entity is picked once the entities are in. */
    private var requestedLiveType: LiveType? = null

    override fun handleIntent(intent: LiveEntityIntent) {
        super.handleIntent(intent)
        when (intent) {
            is LiveEntityIntent.GetEntity -> {
                setState { copy(status = LiveEntityViewState.Status.Loading) }
                getEntity()
            }

            is LiveEntityIntent.CheckStatus -> {
                setState { copy(status = LiveEntityViewState.Status.CheckingStatus) }
                getEntity(isInitializing = false)
            }

            is LiveEntityIntent.ChangeLiveType -> {
                // The host asks again on each of its renders; only a new type is taken up, or
                // the two screens would keep redrawing each other.
                if (requestedLiveType == intent.type) return
                requestedLiveType = intent.type
                setState { copy(currentLiveType = intent.type) }
                // Polls every 500 ms with no cap, for as long as viewModelScope lives.
                viewModelScope.launch {
                    // Wait until the entities have been loaded
                    while (currentState.entities == null) {
                        delay(500)
                    }
                    val selected = currentState.entities?.firstOrNull { it.type == intent.type }
                    setState { copy(selectedEntity = selected) }
                }
            }

            is LiveEntityIntent.UpdateStatus -> {
                // Only patches the local selection, and does nothing when none is selected. A
                // later CheckStatus then keeps polling until the fetched status differs from this
                // patched value.
                setState {
                    copy(
                        selectedEntity = selectedEntity?.copy(status = intent.status)
                    )
                }
            }
        }
    }
}
