/*
 * Keeps the camera effect sheet's filter list and its selection. LoadFilter has to come first: it
 * builds the list, marks the entry matching the given uuid (or the reset entry) as Selected and
 * stores its index. SelectFilter then moves the Selected state between entries and updates the
 * state. It also emits an effect telling the observer which filter to apply, or to reset.
 */
package media.idn.live.presentation.cameraEffects

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.live.util.deepar.DeepARLocalFilter
import media.idn.live.util.deepar.DeepARLocalFilters

class CameraEffectViewModel :
    MviViewModel<CameraEffectIntent, CameraEffectViewState, CameraEffectEffect>(
        CameraEffectViewState()
    ) {

    override fun handleIntent(intent: CameraEffectIntent) {
        super.handleIntent(intent)
        when (intent) {
            is CameraEffectIntent.SelectFilter -> {
                val position = intent.position
                val currentSelectedPosition = currentState.selectedPosition

                // Nothing happens until LoadFilter has set a selection, or when the tapped entry
                // is already selected; an out-of-range position returns at the getOrNull below
                // without any change.
                if (currentSelectedPosition != null && currentSelectedPosition != position){
                    val cameraEffects = currentState.cameraEffects ?: return
                    val selectedEffect = cameraEffects.getOrNull(position) ?: return

                    // Update the UI state
                    val selectFilter =
                        selectedEffect.copy(state = CameraEffectDataView.Filter.State.Selected)
                    // Exactly two entries change state: for example, with 0 selected and 3 tapped,
                    // index 3 becomes Selected, index 0 becomes Idle and selectedPosition becomes
                    // 3.
                    val filtersMutable = cameraEffects.toMutableList()
                    filtersMutable[position] = selectFilter
                    filtersMutable[currentSelectedPosition] =
                        cameraEffects[currentSelectedPosition].copy(
                            state = CameraEffectDataView.Filter.State.Idle
                        )

                    // Set new update data to UI
                    setState {
                        copy(
                            cameraEffects = filtersMutable,
                            selectedPosition = position
                        )
                    }

                    // Set new selected filter
                    val selectedFilter = if (selectedEffect != CameraEffectDataView.resetFilter) {
                        // The effect carries the filter data and its list position; fileName must
                        // be non-null here or the !! throws.
                        CameraEffectEffect.SuccessSelected(
                            DeepARLocalFilter(
                                selectedEffect.uuid,
                                selectedEffect.name,
                                selectedEffect.slot,
                                selectedEffect.icon,
                                selectedEffect.fileName!!
                            ),
                            position
                        )
                    } else {
                        // Chosen when the tapped entry equals the reset entry under data class
                        // equality.
                        CameraEffectEffect.SuccessReset
                    }
                    sendEffect(selectedFilter)
                }
            }

            is CameraEffectIntent.LoadFilter -> {
                val deepAREffect = intent.filter

                // The list always has six entries: the reset entry at index 0, then the five
                // presets in order at indexes 1 to 5, all Idle.
                val cameraEffects = buildList {
                    val filters = buildList {
                        listOf(
                            DeepARLocalFilters.PARIS,
                            DeepARLocalFilters.IVORY,
                            DeepARLocalFilters.PORCELAIN,
                            DeepARLocalFilters.NUDE,
                            DeepARLocalFilters.NATURAL
                        ).map {
                            add(
                                CameraEffectDataView.Filter(
                                    uuid = it.uuid,
                                    name = it.name,
                                    slot = it.slot,
                                    icon = it.icon,
                                    fileName = it.fileName,
                                    state = CameraEffectDataView.Filter.State.Idle
                                )
                            )
                        }
                    }

                    add(CameraEffectDataView.resetFilter)
                    addAll(filters)
                }

                // A stored filter whose uuid matches no entry falls back to index 0, the reset
                // entry; for example, a uuid matching IVORY gives index 2.
                val filterIndex = cameraEffects.indexOfFirst { it.uuid == deepAREffect.uuid }
                val selectedIndex = if (filterIndex == -1) 0 else filterIndex

                val selectedFilter = cameraEffects[selectedIndex].copy(
                    state = CameraEffectDataView.Filter.State.Selected
                )

                val filtersMutable = cameraEffects.toMutableList()
                filtersMutable[selectedIndex] = selectedFilter

                // The state is set from a coroutine on the IO dispatcher, so it lands after
                // handleIntent returns; on first load, a SelectFilter arriving before then still
                // sees no selection.
                viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
                    setState {
                        copy(
                            cameraEffects = filtersMutable,
                            selectedPosition = selectedIndex
                        )
                    }
                }
            }
        }
    }
}
