/*
 * Builds the explore tab's sections. Loading starts from init. Each emission of the explore flow
 * is either turned into an ordered list of section data views or reported as an error effect.
 * Sections come from the explore result except the TrueID banners, which come from the
 * remote-config helper. Any section whose source is empty is left out of the list.
 */
package media.idn.explore.presentation.explore

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.IDataView
import media.idn.core.base.MviViewModel
import media.idn.domain.interactor.explore.GetExplore
import media.idn.domain.model.Result
import media.idn.domain.model.explore.Explore
import media.idn.explore.framework.ExploreRemoteConfig
import media.idn.explore.presentation.explore.view.EventHeadlineDataView
import media.idn.explore.presentation.explore.view.EventsHeadlineSectionDataView
import media.idn.explore.presentation.explore.view.PublisherSectionDataView
import media.idn.explore.presentation.explore.view.TagHeadlineDataView
import media.idn.explore.presentation.explore.view.TagHeadlineSectionDataView
import media.idn.explore.presentation.explore.view.TopicSectionDataView
import media.idn.explore.presentation.explore.view.TrueIDSectionDataView
import media.idn.explore.presentation.publisher.PublisherDataView
import media.idn.explore.presentation.topic.TopicDataView

/**
 * Loads the explore overview as soon as it is made and turns it into the tab's sections; a
 * section with nothing in it is left out.
 */
class ExploreViewModel(
    private val getExplore: GetExplore,
    private val trueId: ExploreRemoteConfig.TrueId
) : MviViewModel<ExploreIntent, ExploreState, ExploreEffect>(ExploreState()) {

    init {
        handleIntent(ExploreIntent.Load)
    }

    override fun handleIntent(intent: ExploreIntent) {
        super.handleIntent(intent)
        when (intent) {
            ExploreIntent.Load -> load()
        }
    }

    private fun load() {
        // isLoading is set before collecting and cleared on the first emission of either kind.
        setState { copy(isLoading = true) }
        viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
            // The flow may emit more than once. Each success replaces the whole widget list.
            getExplore.flow().collect { result ->
                when (result) {
                    is Result.Success -> setState { copy(isLoading = false, widgets = sections(result.data)) }
                    is Result.Error -> {
                        // On error the widgets from the last success stay, and only the loading
                        // flag is cleared.
                        setState { copy(isLoading = false) }
                        sendEffect(ExploreEffect.Error(result.type, result.message))
                    }
                }
            }
        }
    }

    /**
     * Sections are added in a fixed order: headline events, publishers, topics, tags, then
     * banners. For example, with no events and three publishers, the first section is the
     * publisher grid.
     */
    private fun sections(explore: Explore): List<IDataView> = buildList {
        // A headline's id is the event slug, which the carousel later uses to open the event.
        // imageUrl is preferred over image.
        explore.events.map { event ->
            EventHeadlineDataView(
                id = event.slug.orEmpty(),
                title = event.title.orEmpty(),
                imageUrl = event.imageUrl ?: event.image.orEmpty(),
                url = event.url.orEmpty()
            )
        }.takeIf { it.isNotEmpty() }?.let { add(EventsHeadlineSectionDataView(it)) }
        // Publishers use the light variant of their image.
        explore.publishers.map { PublisherDataView(it.slug, it.name, it.image.light) }
            .takeIf { it.isNotEmpty() }?.let { add(PublisherSectionDataView(it)) }
        explore.topics.map { TopicDataView(it.slug, it.title, it.imageUrl, it.isFollowing) }
            .takeIf { it.isNotEmpty() }?.let { add(TopicSectionDataView(it)) }
        explore.tags.map { TagHeadlineDataView(it.slug, it.name) }
            .takeIf { it.isNotEmpty() }?.let { add(TagHeadlineSectionDataView(it)) }
        // Banners do not depend on the explore result, so they can show even when every other
        // section is empty.
        trueId.banners().takeIf { it.isNotEmpty() }?.let { add(TrueIDSectionDataView(it)) }
    }
}
