/*
 * On each activity start, waits one second and may then show a bottom sheet asking the user to
 * update, whose button opens the app store. An enabled global config wins and applies to every
 * started activity. Otherwise the activity's simple name is mapped through ActivityTag, and the
 * sheet shows only if tagConfigs holds an enabled config for that tag. The GetForceUpdateConfig
 * comes from Koin and is resolved on first use.
 */
package media.idn.core.util.appupdate

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showUpdateAppBottomSheet
import media.idn.core.util.activity.ActivityActiveCallbacks
import media.idn.core.util.openAppStore
import media.idn.domain.interactor.appConfig.GetForceUpdateConfig
import media.idn.domain.model.getData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object ForceUpdateHandler : KoinComponent, ActivityActiveCallbacks.ActivityCallbackListener {
    /**
     * inject returns a Lazy, so the config is only resolved from Koin when config is first read.
     */
    private val configLazy = inject<GetForceUpdateConfig>()
    private val config: GetForceUpdateConfig get() = configLazy.value

    fun getForceUpdateConfig(): GetForceUpdateConfig = config

    private fun showForceUpdateDialog(
        activity: AppCompatActivity,
        config: GetForceUpdateConfig.Config,
    ) {
        val fragmentManager = activity.supportFragmentManager
        // Returns without showing the sheet once the fragment manager has saved its state.
        if (fragmentManager.isStateSaved) {
            return
        }
        // Title and button text fall back to empty strings. The description joins only the
        // non-null messages with a newline, so a single message has no stray line break and no
        // messages give an empty description.
        fragmentManager.showUpdateAppBottomSheet(
            title = config.title.value.getData<String>().orEmpty(),
            description = listOfNotNull(
                config.message1.value.getData<String>(),
                config.message2.value.getData<String>(),
            ).joinToString("\n"),
            buttonText = config.actionText.value.getData<String>().orEmpty(),
            imageUrl = "",
            parametersSupplier = { activity.openAppStore() },
        )
    }

    override fun onActivityStarted(activity: AppCompatActivity) {
        // A new scope is created on each start and is not bound to the activity's lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            // This finishing or destroyed check runs before the delay.
            if (activity.isFinishing || activity.isDestroyed) return@launch
            delay(1000L)
            val isGlobalEnabled = config.getGlobalConfig().isEnabled()
            when (isGlobalEnabled) {
                true -> showForceUpdateDialog(activity, config.getGlobalConfig())
                false -> {
                    // Activities absent from ActivityTag get no sheet when the global config is
                    // disabled.
                    ActivityTag.activityTags[activity.javaClass.simpleName]?.let {
                        val tagValue = config.tagConfigs.value[it]
                        if (tagValue != null && tagValue.isEnabled()) {
                            showForceUpdateDialog(activity, tagValue)
                        }
                    }
                }
            }
        }
    }
}
