/*
 * Turns history intents into a fresh request for the user's gold transactions. Each intent stores
 * any new range or kinds in the state. Then load() marks the state loading, cancels the running
 * request and calls the use case on the IO dispatcher with those filters. The result becomes
 * either mapped rows or an error status plus an error effect.
 */
package media.idn.profile.presentation.gold.history

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.domain.interactor.gold.GetGoldHistories
import media.idn.domain.model.Result
import media.idn.domain.model.gold.GoldHistory
import media.idn.profile.presentation.gold.history.filter.GoldHistoryDateDataView
import media.idn.profile.presentation.gold.history.filter.GoldHistoryTypeDataView

/**
 * The user's gold transactions, newest first, narrowed by a time range and by kinds.
 */
class GoldHistoryViewModel(
    private val getGoldHistories: GetGoldHistories,
) : MviViewModel<GoldHistoryIntent, GoldHistoryViewState, GoldHistoryEffect>(GoldHistoryViewState()) {

    /**
     * The running request, cancelled when a new load starts.
     */
    private var loadJob: Job? = null

    init {
        // Loads once at creation with the defaults: no time range and no kinds.
        handleIntent(GoldHistoryIntent.LoadHistories)
    }

    /**
     * Filter intents store their change in the state before calling load(), which reads the
     * filters back from currentState rather than from the intent.
     */
    override fun handleIntent(intent: GoldHistoryIntent) {
        super.handleIntent(intent)
        when (intent) {
            GoldHistoryIntent.LoadHistories -> load()
            is GoldHistoryIntent.FilterByDate -> {
                setState { copy(filterByDataView = intent.date) }
                load()
            }

            is GoldHistoryIntent.FilterByTypes -> {
                setState { copy(types = intent.types) }
                load()
            }

            GoldHistoryIntent.ResetFilters -> {
                setState { copy(filterByDataView = GoldHistoryDateDataView(), types = emptyList()) }
                load()
            }
        }
    }

    /** Reads the history again with the filters of the state. */
    fun dispatch(intent: GoldHistoryIntent) = handleIntent(intent)

    private fun load() {
        // Every load resets page to 1, whatever the intent.
        setState { copy(state = GoldHistoryStateStatus.Loading, page = 1) }
        val filter = currentState
        loadJob?.cancel()
        loadJob = viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
            // The range is sent in seconds, so 86_400_000 ms becomes 86_400, and an open end stays
            // null. Kinds go as their server tags, and an empty list is sent as is.
            val params = GetGoldHistories.Params(
                from = filter.filterByDataView.from?.div(1000),
                until = filter.filterByDataView.until?.div(1000),
                types = filter.types.map { it.tag },
                limit = null,
            )
            // single() takes the flow's one emission. An error result keeps the old rows and
            // changes only the status.
            when (val result = getGoldHistories.execute(params).single()) {
                is Result.Error -> {
                    setState { copy(state = GoldHistoryStateStatus.Error) }
                    sendEffect(GoldHistoryEffect.Error(result.type, result.message))
                }

                is Result.Success -> setState {
                    copy(state = GoldHistoryStateStatus.Idle, allGoldTransactionList = result.data.map { it.toDataView() })
                }
            }
        }
    }

    private fun GoldHistory.toDataView(): GoldHistoryDataView {
        // Only "topup" and "bonus" get their own type; "gift" and any unknown tag fall to
        // PURCHASE.
        val type = when (tag) {
            GoldHistoryTypeDataView.TOP_UP.tag -> GoldHistoryDataView.Type.TOP_UP
            GoldHistoryTypeDataView.BONUS.tag -> GoldHistoryDataView.Type.BONUS
            else -> GoldHistoryDataView.Type.PURCHASE
        }
        // Only top-ups carry how they ended; the label says when one failed or was cancelled.
        val status = if (type != GoldHistoryDataView.Type.TOP_UP) {
            null
        } else when (label.lowercase()) {
            "failed", "gagal" -> GoldHistoryDataView.Tag.FAILED
            "cancelled", "canceled", "batal" -> GoldHistoryDataView.Tag.CANCELLED
            else -> GoldHistoryDataView.Tag.SUCCESS
        }
        // When amount is null, the label is shown in its place.
        return GoldHistoryDataView(
            amount = amount ?: label,
            description = description,
            date = time,
            type = type,
            tag = status,
        )
    }
}
