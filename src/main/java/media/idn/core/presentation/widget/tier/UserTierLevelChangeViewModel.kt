/*
 * Loads display data for the tier of a given level and sends level-change analytics. Creating the
 * view model dispatches LoadUserTier by itself. That path refreshes the user's tier progress and,
 * on each successful emission, fetches the tier detail for the level. It then sets Firebase user
 * properties from the current exp and tier name, and stores the icon, name and background colour
 * in the state. OnLevelChanged later reads that stored tier name, so its events carry a null name
 * until loading has produced data. Failures are reported as an Error effect.
 */
package media.idn.core.presentation.widget.tier

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import media.idn.core.base.MviViewModel
import media.idn.core.eventTracker.FirebaseUserProperties
import media.idn.core.eventTracker.MainTracker
import media.idn.core.framework.tracker.idnAnalytics.trackEvent as sendAnalyticsEvent
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.model.user.tier.UserTierLevelChange
import media.idn.domain.repository.user.IUserTierRepository

/**
 * A null level makes loading send only the Error effect, with no repository call.
 */
internal class UserTierLevelChangeViewModel(
    private val level: Int?,
    private val userTierRepository: IUserTierRepository
) : MviViewModel<
    UserTierLevelChangeIntent,
    UserTierLevelChangeViewState,
    UserTierLevelChangeEffect
    >(initialState = UserTierLevelChangeViewState(status = UserTierLevelChangeViewState.Status.Idle)) {

    init {
        handleIntent(UserTierLevelChangeIntent.LoadUserTier)
    }

    override fun handleIntent(intent: UserTierLevelChangeIntent) {
        when (intent) {
            is UserTierLevelChangeIntent.LoadUserTier -> {
                viewModelScope.launch {
                    if (level == null){
                        sendEffect(UserTierLevelChangeEffect.Error)
                        return@launch
                    }
                    // The flow is collected for every emission, so each Success fetches the tier
                    // detail again and overwrites dataView.
                    val progress = userTierRepository.getMyTierProgress(refresh = true)
                    progress.collect { result ->
                        when (result) {
                            is Result.Success -> {
                                // single() expects the detail flow to emit exactly one value. When
                                // no tier comes out, dataView becomes null and replaces earlier
                                // data.
                                val tier = userTierRepository.getTierDetail(level).single().getData()
                                val dataView = tier?.let {
                                    FirebaseUserProperties.levelAndXpProperties(
                                        result.data.user.current.currentExp,
                                        it.name
                                    ).let(IDNFirebaseAnalytics::setUserProperties)
                                    UserTierLevelChangeDataView(
                                        icon = it.icon,
                                        name = it.name,
                                        tierBgColor = it.colors.background
                                    )
                                }

                                // Only dataView changes; status keeps its Idle value.
                                setState { copy(dataView = dataView) }
                            }

                            is Result.Error -> sendEffect(UserTierLevelChangeEffect.Error)
                        }
                    }
                }

            }

            is UserTierLevelChangeIntent.OnLevelChanged -> {
                val type = intent.change
                launchJob(scope = viewModelScope) {
                    // A null change sends no event at all.
                    if (type == null) return@launchJob
                    val tierName = currentState.dataView?.name
                    val analytics = MainTracker.ViewProgressLevelChanged(
                        levelChange = type,
                        tierName = tierName,
                        trackerType = MainTracker.ViewProgressLevelChanged.TrackerType.FIREBASE
                    )

                    // Same event for the activity tracker, typed by the direction of the level change
                    val activity = analytics.copy(
                        trackerType = when (type.type) {
                            // Both events share the level change and tier name; only the tracker
                            // type differs, chosen by direction.
                            UserTierLevelChange.LevelChangeType.UP -> MainTracker.ViewProgressLevelChanged.TrackerType.ACTIVITY_LEVEL_UP
                            UserTierLevelChange.LevelChangeType.DOWN -> MainTracker.ViewProgressLevelChanged.TrackerType.ACTIVITY_LEVEL_DOWN
                        }
                    )
                    IDNFirebaseAnalytics.trackEvent(analytics)
                    sendAnalyticsEvent(activity)
                }
            }
        }
        // The base handling runs after the branch for every intent.
        super.handleIntent(intent)
    }
}
