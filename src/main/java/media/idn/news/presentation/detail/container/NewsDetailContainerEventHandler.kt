/*
 * Routes values from the container fragment's observers. When kind is 0 the value is cast to a
 * view state; for any other kind it is cast to a one-shot effect, so a value of the wrong type
 * makes the cast throw. Effects drive the floating quest progress widget, which is created on the
 * fragment the first time and reused after that. An effect can also open the quest progress link
 * through the fragment's router. An unexpected status or effect throws
 * NoWhenBranchMatchedException.
 */
package media.idn.news.presentation.detail.container

import media.idn.core.util.quest.ProgressQuestFloatingManager
import media.idn.domain.model.quest.Mission
import media.idn.news.eventTracker.DetailActionLambda

class NewsDetailContainerEventHandler(
    val fragment: NewsDetailContainerFragment,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        if (this.kind != 0) {
            val effect = value as NewsDetailContainerEffect
            if (effect is NewsDetailContainerEffect.StartQuestMission) {
                // The manager is built and attached only once per fragment; later
                // StartQuestMission effects reuse it and only refresh its images and progress.
                if (this.fragment.questFloatingManager == null) {
                    val newManager = ProgressQuestFloatingManager(SetupFloatingQuest(this.fragment))
                    newManager.attach(this.fragment)
                    this.fragment.questFloatingManager = newManager
                }

                val manager = this.fragment.questFloatingManager
                if (manager != null) {
                    val mission = effect.mission
                    manager.images = mission.images?.associateBy { it.key }
                    manager.progressCount = mission.progress.count
                    val goal = mission.progress.goal
                    manager.progressGoal = goal
                    val count = manager.progressCount
                    // A count at or past the goal shows the completed look instead of the ratio.
                    // For example, count 5 with goal 5 calls showCompleted, while count 3 with
                    // goal 5 shows "3/5" and the ON_PROGRESS image if it has a value.
                    if (count >= goal) {
                        manager.showCompleted()
                    } else {
                        manager.setProgressText("$count/$goal")
                        val image: Mission.Image? = manager.images?.get(Mission.Image.Key.ON_PROGRESS)
                        if (image != null) {
                            val imageUrl = image.value
                            if (imageUrl != null) {
                                manager.loadImage(imageUrl)
                            }
                        }
                    }
                }
            } else if (effect is NewsDetailContainerEffect.UpdateMissionProgress) {
                // Progress updates are dropped until a StartQuestMission effect has created the
                // manager.
                val manager = this.fragment.questFloatingManager
                if (manager != null) {
                    manager.updateProgress(effect.debounceInMs, effect.progress)
                }
            } else {
                if (effect !is NewsDetailContainerEffect.OpenQuestProgress) {
                    throw NoWhenBranchMatchedException()
                }

                val router = this.fragment.router
                router.setUrl(effect.link)
                val context = this.fragment.context
                // Without a context (the fragment is detached), navigation is skipped even though
                // the link was already set on the router.
                if (context != null) {
                    router.navigate(context, intentBuilder = DetailActionLambda(14))
                }
            }
        } else {
            val state = value as NewsDetailContainerViewState
            val status = state.status
            // Init submits the pages, jumps to the saved page without animation and sets the pager
            // background; PageOnChanged needs no work here.
            if (status == NewsDetailContainerStatus.Init) {
                this.fragment.adapter.submitList(state.items)
                val viewPager = this.fragment.binding.vpContainer
                viewPager.setCurrentItem(state.page, false)
                viewPager.setBackgroundColor(-16777216)
            } else if (status != NewsDetailContainerStatus.PageOnChanged) {
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
