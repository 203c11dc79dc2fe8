/*
 * Builds a new view state from the given one. The mode chooses the state type, which fields take
 * items and position, and whether the result copies the argument or is built fresh. Modes 1 to 4
 * copy the argument; mode 0 and modes above 4 construct a new state, so the argument's values are
 * not carried over. Items is cast unchecked to whatever list type each state expects.
 */
package media.idn.live.presentation.cameraEffects

import media.idn.live.presentation.gift.GiftsViewState
import media.idn.news.presentation.detail.container.NewsDetailContainerStatus
import media.idn.news.presentation.detail.container.NewsDetailContainerViewState
import media.idn.news.presentation.home.NewsHomeViewState
import media.idn.news.presentation.home.TagViewState
import media.idn.news.presentation.home.TrendingViewState
import media.idn.news.presentation.home.view.NewsHomeTagSectionDataView
import media.idn.news.presentation.home.view.NewsHomeTrendingSectionDataView
import media.idn.news.presentation.profile.NewsProfileStateStatus
import media.idn.news.presentation.profile.NewsProfileViewModel
import media.idn.news.presentation.profile.NewsProfileViewState

// The element type of items depends on the mode
@Suppress("UNCHECKED_CAST")
class StateUpdate(
    val items: java.util.ArrayList<*>,
    val position: Int,
    val mode: Int
) : Function1<Any, Any> {

    /**
     * Fixes mode 3, which puts the home tag section into its loading state.
     */
    constructor(items: java.util.ArrayList<*>, position: Int) : this(
        items,
        position,
        3
    )

    /**
     * The view model is ignored; mode 5 reaches the else branch.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        m: NewsProfileViewModel,
        position: Int,
        items: java.util.ArrayList<*>
    ) : this(items, position, 5)

    override fun invoke(argument: Any) = when (mode) {
        0 -> {
            val viewState = argument as CameraEffectViewState

            // This state has only two fields, so building it fresh loses nothing from the
            // argument.
            CameraEffectViewState(
                cameraEffects = items as List<CameraEffectDataView.Filter>,
                selectedPosition = position
            )
        }

        1 -> {
            val viewState = argument as GiftsViewState

            // Announcement is copied onto itself, so only the list and the selection change.
            viewState.copy(
                announcement = viewState.announcement,
                giftList = items as List<Nothing>,
                selectedPosition = position,
            )
        }

        2 -> {
            val viewState = argument as NewsDetailContainerViewState

            // Status is reset to Init and position becomes the selected tab.
            viewState.copy(
                status = NewsDetailContainerStatus.Init,
                likeStatus = items as List<Nothing>,
                tabSelected = position,
            )
        }

        3 -> {
            val viewState = argument as NewsHomeViewState

            // Position is reused as the tag id while the section shows loading.
            val data = TagViewState(
                status = TagViewState.Status.Loading,
                tagId = position,
                data = NewsHomeTagSectionDataView(isLoading = true),
            )

            viewState.copy(
                likeStatus = items as List<Nothing>,
                tag = data,
            )
        }

        4 -> {
            val viewState = argument as NewsHomeViewState

            viewState.copy(
                likeStatus = items as List<Nothing>,
                trending = TrendingViewState(
                    status = TrendingViewState.Status.Loading,
                    tagId = position,
                    data = NewsHomeTrendingSectionDataView(isLoading = true),
                ),
            )
        }

        else -> {
            val state = argument as NewsProfileViewState

            // Position doubles as the page number: 1 gives Success, and any other value, such as
            // 3, gives SuccessNextPage with page 3.
            val status = if (position == 1) {
                NewsProfileStateStatus.Success
            } else {
                NewsProfileStateStatus.SuccessNextPage
            }

            // Fields other than these three take their declared defaults.
            NewsProfileViewState(
                status = status,
                isLikeStatus = items as List<Nothing>,
                page = position,
            )
        }
    }
}
