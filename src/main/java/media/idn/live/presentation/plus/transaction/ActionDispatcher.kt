/*
 * Implements one Function1 whose behaviour is chosen by caseIndex: invoke casts its argument to
 * the type the chosen case expects and passes it, with the three captured values, to one private
 * method or to a static helper. The cases fall into a few groups: setting up error bottom sheets,
 * follow clicks in live rooms, reducer lambdas that return copies of view states, quiz analytics,
 * and filling and starting entrance-effect views. The captures are fixed at construction and never
 * reassigned, so one instance always runs the same action on the same data, and only the argument
 * changes between calls. The casts are made when invoke runs, not at construction, so a capture of
 * the wrong class for its case fails only when the function is called.
 */
package media.idn.live.presentation.plus.transaction

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import com.airbnb.lottie.LottieComposition
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hc
import com.inmobi.media.be
import com.inmobi.media.ya
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.Job
import media.idn.core.extension.toFadedColor
import media.idn.core.extension.truncateText
import media.idn.core.framework.tracker.idnAnalytics.trackIDNAnalytics
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheet.SingleButtonStyle
import media.idn.core.util.IDNEventTracker
import media.idn.domain.model.Result
import media.idn.domain.model.account.follow.AccountFollow
import media.idn.live.R
import media.idn.live.eventTracker.LiveAudienceWaitingRoomTracker2
import media.idn.live.eventTracker.LiveRoomAudienceTracker
import media.idn.live.presentation.BaseLiveRoomAudienceIntent
import media.idn.live.presentation.room.LiveRoomEntranceDataView
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import media.idn.live.presentation.room.audience.LiveRoomAudienceFragment
import media.idn.live.presentation.room.audience.LiveRoomAudienceViewState
import media.idn.live.presentation.room.audience.container.ExplorerSheetCallback
import media.idn.live.presentation.room.audience.container.LiveRoomAudienceContainerFragment
import media.idn.live.presentation.room.audience.waiting.LiveAudienceWaitingRoomDataView
import media.idn.live.presentation.room.audience.waiting.LiveAudienceWaitingRoomFragment
import media.idn.live.presentation.room.audience.waiting.LiveAudienceWaitingRoomIntent
import media.idn.live.presentation.room.streamer.AutoDisplayTopGifterViewState
import media.idn.live.presentation.room.streamer.ChatViewState
import media.idn.live.presentation.room.streamer.LiveRoomStreamerDataView
import media.idn.live.presentation.room.streamer.LiveRoomStreamerViewModel
import media.idn.live.presentation.room.streamer.LiveRoomStreamerViewState
import media.idn.live.presentation.room.streamer.waiting.LiveStreamerWaitingRoomActionHandler
import media.idn.live.presentation.room.streamer.waiting.LiveStreamerWaitingRoomFragment
import media.idn.live.presentation.topGifter.MyRankViewState
import media.idn.live.presentation.topGifter.TopGifterViewState
import media.idn.live.presentation.widget.elteTor.LiveLargeElteTorView
import media.idn.live.presentation.widget.elteTor.LiveMediumElteTorView
import media.idn.news.presentation.detail.NewsDetailStatus
import media.idn.news.presentation.detail.NewsDetailViewState
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerStatus
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerViewState
import media.idn.news.presentation.detail.view.NewsDetailDataView
import media.idn.profile.presentation.gold.history.GoldHistoryStateStatus
import media.idn.profile.presentation.gold.history.GoldHistoryViewModel
import media.idn.profile.presentation.gold.history.GoldHistoryViewState
import media.idn.profile.presentation.gold.history.filter.GoldHistoryDateDataView
import media.idn.profile.presentation.profile.follow.FollowListViewState
import media.idn.profile.presentation.usertier.MyUserTierDataView
import media.idn.profile.presentation.usertier.TierProgressViewState
import media.idn.profile.presentation.usertier.UserTierDetailBenefitViewState
import media.idn.quiz.presentation.detail.QuizDetailFragment
import media.idn.quiz.presentation.detail.QuizDetailIntent
import media.idn.quiz.presentation.detail.QuizDetailMainDataView
import media.idn.quiz.presentation.detail.QuizDetailViewModel
import eltetor.LiveLargeElteTorStarter
import eltetor.LiveMediumElteTorStarter

/**
 * One [Function1] shared by several call sites: [caseIndex] selects the body, the three
 * captures hold the values that body works on.
 */
@Suppress("UNCHECKED_CAST")
class ActionDispatcher(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?,
    @JvmField val caseIndex: Int
) : Function1<Any?, Any?> {

    /**
     * Overload taking a String in the second position. That String is stored in firstCapture and
     * the value given first goes to secondCapture, so the two swap places compared with the
     * primary constructor. Case 17 reads its captures in this layout: the ya value from
     * secondCapture and the String from firstCapture.
     */
    constructor(
        secondCapture: Any?,
        firstCapture: String?,
        thirdCapture: Any?,
        caseIndex: Int
    ) : this(firstCapture, secondCapture, thirdCapture, caseIndex)

    /**
     * Builds the case-11 follow-list reducer. The keyword goes to firstCapture, the Success result
     * to secondCapture and the list to thirdCapture, which is the order reduceFollowListState
     * casts them in.
     */
    constructor(
        followResult: Result.Success<*>,
        followList: ArrayList<*>,
        keyword: String?
    ) : this(keyword, followResult, followList, 11)

    /**
     * Builds the case-10 gold-history reducer, placing page number, transaction list and date
     * filter in capture order, as reduceGoldHistoryState reads them.
     */
    constructor(
        viewModel: GoldHistoryViewModel,
        pageNumber: Int?,
        allGoldTransactionList: List<*>?,
        filterByDataView: GoldHistoryDateDataView
    ) : this(pageNumber, allGoldTransactionList, filterByDataView, 10)

    /**
     * Case 0 fills a ServerErrorBottomSheet for the transaction screen from the captured title,
     * message and fragment. Null title or message are assigned unchanged, with no fallback text
     * here.
     */
    private fun setupTransactionErrorSheet(sheet: ServerErrorBottomSheet) {
        val title = firstCapture as String?
        val message = secondCapture as String?
        val fragment = thirdCapture as LivePlusTransactionFragment
        sheet.title = title
        sheet.message = message
        // Retry goes to the fragment through a TransactionFragmentCallback with its own case 2,
        // and cancel goes to a BottomSheetCallback bound to this same sheet. Each handler holds
        // only the object it acts on.
        sheet.onRetry = TransactionFragmentCallback(fragment, 2)
        sheet.onCancel = BottomSheetCallback(sheet, 0)
    }

    /**
     * Case 1 is the follow-button handler in the audience room. It sends the follow intent first,
     * then reads the view model's current state to get the mode reported by the ClickFollow
     * analytics event.
     */
    private fun followStreamer(v: View) {
        val fragment = firstCapture as LiveRoomAudienceFragment
        val streamer = secondCapture as LiveRoomAudienceDataView.Room.Streamer
        val dataView = thirdCapture as LiveRoomAudienceDataView.Room
        fragment.viewModel.handleIntent(BaseLiveRoomAudienceIntent.FollowAccount(streamer.uuid))
        val state = fragment.viewModel.getCurrentState() as LiveRoomAudienceViewState
        val mode = state.mode
        IDNFirebaseAnalytics.trackEvent(
            LiveRoomAudienceTracker.ClickFollow(
                dataView,
                mode
            )
        )
        // Only a logged-in user sees the confirmation snackbar. The follow intent and the
        // ClickFollow event are sent whether or not the user is logged in.
        if (fragment.viewModel.isLoggedIn()) {
            // The snackbar is anchored on the root view of the clicked view and shows the streamer
            // name taken from the captured room.
            fragment.showMessageSnackBar(
                v.rootView,
                dataView.streamer.name
            )
        }
    }

    /**
     * Case 2 configures the room error sheet. A null title or message falls back to string
     * resources, e.g. a null title shows server_internal_error and a null message shows the room
     * error description.
     */
    private fun setupRoomErrorSheet(sheet: IDNBottomSheet) {
        val title = firstCapture as String?
        val message = secondCapture as String?
        val fragment = thirdCapture as LiveRoomAudienceContainerFragment
        sheet.setTitle(text = title ?: sheet.getString(R.string.server_internal_error))
        sheet.setMessage(text = message ?: sheet.getString(R.string.live_room_audience_error_room_desc))
        sheet.setIllustration(R.drawable.ic_ilu_no_network)
        // The only button runs an ExplorerSheetCallback with case 1, which holds both this sheet
        // and the container fragment.
        sheet.setupSingleButton(SingleButtonStyle.FILL, ExplorerSheetCallback(sheet, fragment, 1))
        // Made non-cancelable, which leaves the single button as the sheet's way out.
        sheet.setSheetCancelable(false)
    }

    /**
     * Case 3 follows the same pattern as case 1 for the waiting room. The follow intent and
     * ClickFollow event always go out, while the snackbar, anchored on the clicked view itself,
     * depends on hasAccount.
     */
    private fun followWaitingRoomStreamer(v: View) {
        val fragment = firstCapture as LiveAudienceWaitingRoomFragment
        val streamer = secondCapture as LiveAudienceWaitingRoomDataView.Room.Streamer
        val room = thirdCapture as LiveAudienceWaitingRoomDataView.Room
        fragment.viewModel.handleIntent(LiveAudienceWaitingRoomIntent.FollowAccount(streamer.uuid))
        IDNFirebaseAnalytics.trackEvent(LiveAudienceWaitingRoomTracker2.ClickFollow(room))
        if (fragment.viewModel.hasAccount()) {
            fragment.showFollowSnackBar(v)
            // The extra FollowUser events are logged only when the view model's own room is
            // non-null. They report that room, not the captured one, and the activity event
            // carries the source label "topbadge".
            fragment.viewModel.room?.let { roomTrack: LiveAudienceWaitingRoomDataView.Room ->
                IDNFirebaseAnalytics.trackEvent(
                    LiveAudienceWaitingRoomTracker2.FollowUser(
                        roomTrack
                    )
                )
                trackIDNAnalytics(
                    LiveAudienceWaitingRoomTracker2.FollowUserActivity(
                        roomTrack,
                        "topbadge"
                    )
                )
            }
        }
    }

    /**
     * Case 4 is a reducer step. It returns a copy of the incoming state with a new top-gifter
     * config, chat state and top-gifter state, and keeps every other field.
     */
    private fun reduceStreamerChatState(reduced: LiveRoomStreamerViewState): LiveRoomStreamerViewState {
        val viewModel = firstCapture as LiveRoomStreamerViewModel
        val chatViewState = secondCapture as ChatViewState
        val topGifterViewState = thirdCapture as AutoDisplayTopGifterViewState
        // topGifterConfig is read from the view model when the reducer runs, not when the
        // dispatcher is built, so it reflects the value at that moment. A null value makes the
        // non-null cast throw.
        return reduced.copy(
            topGifterConfig = viewModel.topGifterConfig.value as LiveRoomStreamerDataView.TopGifterConfig,
            chatViewState = chatViewState,
            topGifterViewState = topGifterViewState
        )
    }

    /**
     * Case 5 is a reducer step that swaps in a new data view, status and bottom-section reaction
     * list and leaves the rest of the streamer state as it was.
     */
    private fun reduceStreamerDataState(it: LiveRoomStreamerViewState): LiveRoomStreamerViewState {
        val dataView = firstCapture as LiveRoomStreamerDataView
        val viewState = secondCapture as LiveRoomStreamerViewState.Status
        val reactionFinishedBottomSection = thirdCapture as List<Nothing>
        return it.copy(
            dataViewState = dataView,
            status = viewState,
            reactionFinishedBottomSection = reactionFinishedBottomSection
        )
    }

    /**
     * Case 6 works like case 0 but for the streamer waiting room. Retry goes to
     * LiveStreamerWaitingRoomActionHandler with case 1, and this method sets no cancel handler.
     */
    private fun setupWaitingRoomErrorSheet(sheet: ServerErrorBottomSheet) {
        val title = firstCapture as String?
        val message = secondCapture as String?
        val fragment = thirdCapture as LiveStreamerWaitingRoomFragment
        sheet.title = title
        sheet.message = message
        sheet.onRetry = LiveStreamerWaitingRoomActionHandler(fragment, 1)
    }

    /**
     * Case 7 builds a fresh TopGifterViewState from the three captures alone, so no field of the
     * incoming state carries over into the result.
     */
    private fun reduceTopGifterState(reduce: TopGifterViewState): TopGifterViewState {
        val sections = firstCapture as List<Nothing>
        val myRankViewState = secondCapture as MyRankViewState
        val viewState = thirdCapture as TopGifterViewState.Status
        return TopGifterViewState(
            sections,
            myRankViewState,
            viewState
        )
    }

    /**
     * Case 8 installs the loaded article, ads config and next-article config and resets status to
     * Init. All other fields come from the incoming state.
     */
    private fun reduceNewsDetailState(reduce: NewsDetailViewState): NewsDetailViewState {
        val dataView = firstCapture as NewsDetailDataView
        val adsConfig = secondCapture as NewsDetailViewState.NewsDetailAdsConfig
        val nextArticleConfig = thirdCapture as NewsDetailViewState.NextArticleConfig
        return reduce.copy(
            status = NewsDetailStatus.Init,
            dataViewState = dataView,
            adsConfig = adsConfig,
            nextArticleConfig = nextArticleConfig
        )
    }

    /**
     * Case 9 marks the preview container Success, restarts offset at 0 and installs the carousel
     * list from secondCapture, the source from firstCapture and carouselNewsIds from thirdCapture.
     */
    private fun reducePreviewCarouselState(reduce: NewsDetailPreviewContainerViewState): NewsDetailPreviewContainerViewState {
        val list = secondCapture as ArrayList<Nothing>
        val source = firstCapture as String?
        val ignored = thirdCapture as ArrayList<Nothing>
        return reduce.copy(
            status = NewsDetailPreviewContainerStatus.Success,
            offset = 0,
            newsCarouselList = list,
            source = source,
            carouselNewsIds = ignored
        )
    }

    /**
     * Case 10 turns a page request into a loading state that carries the list and filter to keep.
     */
    private fun reduceGoldHistoryState(reduce: GoldHistoryViewState): GoldHistoryViewState {
        val pageNumber = firstCapture as Int?
        val allGoldTransactionList = secondCapture as List<Nothing>?
        val filterByDataView = thirdCapture as GoldHistoryDateDataView
        // A first-page request, with page null or 1, gets the plain Loading status. Any other
        // page, e.g. 2, gets LoadingNextPage.
        val status = when (pageNumber) {
            null, 1 -> GoldHistoryStateStatus.Loading
            else -> GoldHistoryStateStatus.LoadingNextPage
        }
        // The page number is stored exactly as given, including null.
        return reduce.copy(
            state = status,
            allGoldTransactionList = allGoldTransactionList,
            filterByDataView = filterByDataView,
            page = pageNumber
        )
    }

    /**
     * Case 11 installs a loaded follow list and sets the status back to Idle.
     */
    private fun reduceFollowListState(reduce: FollowListViewState): FollowListViewState {
        val keyword = firstCapture as String?
        val followResult = secondCapture as Result.Success<*>
        val followList = thirdCapture as ArrayList<Nothing>
        // The next cursor comes from the result's payload, which must be an AccountFollow. Any
        // other payload type makes the cast throw.
        val nextCursor = (followResult.data as AccountFollow).nextCursor
        // This copy uses positional arguments, so list, keyword, cursor and Idle fill the first
        // four constructor parameters of FollowListViewState in order. Reordering that class's
        // parameters would change or break this call.
        return reduce.copy(
            followList,
            keyword,
            nextCursor,
            FollowListViewState.Status.Idle
        )
    }

    /**
     * Case 12 sets status to Success together with the benefit data, tier list and tier progress
     * from the captures.
     */
    private fun reduceUserTierState(reduce: UserTierDetailBenefitViewState): UserTierDetailBenefitViewState {
        val benefitDataView = firstCapture as MyUserTierDataView
        val tierItemList = secondCapture as ArrayList<Nothing>
        val tierProgress = thirdCapture as TierProgressViewState
        return reduce.copy(
            status = UserTierDetailBenefitViewState.Status.Success,
            benefitDataView = benefitDataView,
            tierItemList = tierItemList,
            tierProgress = tierProgress,
        )
    }

    /**
     * Case 13 fills the analytics bundle it is given with quiz fields, then logs it as the
     * Quiz_Content event through an IDNEventTracker built on the captured context.
     */
    private fun trackQuizContent(bundle: Bundle) {
        val dataView = firstCapture as QuizDetailMainDataView
        val fragment = secondCapture as QuizDetailFragment
        val requireContext = thirdCapture as Context
        bundle.putString("QuizTitle", dataView.detailPart.title)
        bundle.putString("QuizTopic", dataView.detailPart.category.name)
        bundle.putString("QuizSlug", dataView.slug)
        bundle.putString("mediaPublisher", dataView.publisherName)
        // The source is read from the fragment's arguments. requireArguments throws if the
        // fragment has no arguments, and a missing "source" key stores null.
        bundle.putString(
            "QuizSource",
            fragment.requireArguments().getString("source")
        )
        bundle.putString("authorName", dataView.detailPart.author.name)
        IDNEventTracker(requireContext).logEvent(
            bundle,
            "Quiz_Content"
        )
    }

    /**
     * Case 14 receives the loaded Lottie composition for the large entrance effect. With a
     * composition it fills the view from the entrance data, sets the animation and posts the
     * start. With null it skips all of that and calls onAnimationEnd at once, so the caller's
     * completion path runs either way.
     */
    private fun playLargeElteTor(composition: LottieComposition?) {
        val onAnimationEnd = firstCapture as Function0<Unit>
        val effectView = secondCapture as LiveLargeElteTorView
        val binding = effectView.binding
        val entranceData = thirdCapture as LiveRoomEntranceDataView
        if (composition != null) {
            val user = entranceData.user
            binding.tvName.setText(truncateText(13, user.name))
            binding.tvMessage.setText(entranceData.message)
            val theme = entranceData.theme
            // Unparseable colours fall back to 0 (transparent)
            val bg = try {
                Color.parseColor(theme.bgColor)
            } catch (e: IllegalArgumentException) {
                0
            }
            binding.viewBackground.background = GradientDrawable().apply {
                colors = intArrayOf(Color.TRANSPARENT, bg.toFadedColor(), bg, bg.toFadedColor(), Color.TRANSPARENT)
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }
            // The stroke lines are restyled only when the theme gives a stroke colour. Otherwise
            // they keep their current background. Both lines share one drawable instance.
            theme.strokeColor?.let { strokeHex ->
                val stroke = try {
                    Color.parseColor(strokeHex)
                } catch (e: IllegalArgumentException) {
                    0
                }
                val strokeBrush = GradientDrawable().apply {
                    colors = intArrayOf(Color.TRANSPARENT, stroke.toFadedColor(), stroke, stroke.toFadedColor(), Color.TRANSPARENT)
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                }
                binding.viewTopStroke.background = strokeBrush
                binding.viewBottomStroke.background = strokeBrush
            }
            // Avatar and frame are each loaded only when present. A missing value leaves whatever
            // the image view already holds.
            binding.ivAvatar.apply {
                user.avatar?.let { avatar ->
                    loadAvatar(avatar, 2131099918)
                }
                user.avatarFrame?.let { avatarFrame ->
                    loadFrame(avatarFrame)
                }
            }
            val badge = entranceData.badge
            // The tier label is made visible only for Tier badges. Any other badge leaves its
            // visibility unchanged.
            if (badge is LiveRoomEntranceDataView.Badge.Tier) {
                binding.userTierLabel.apply {
                    setTitle(badge.name)
                    badge.icon?.let { icon ->
                        setIcon(icon)
                    }
                    setLabelColors(badge.strokeColor, badge.bgColors)
                    visibility = View.VISIBLE
                }
            }
            // The composition is set before the starter is posted. Because post queues the starter
            // on the view instead of running it here, onAnimationEnd is assigned during this call,
            // before the starter runs.
            binding.lottieEffect.setComposition(composition)
            effectView.post(LiveLargeElteTorStarter(effectView, 1))
            effectView.onAnimationEnd = onAnimationEnd
        } else {
            onAnimationEnd.invoke()
        }
    }

    /**
     * Mirrors playLargeElteTor step for step on the medium view, so changes to one apply to
     * the other.
     */
    private fun playMediumElteTor(composition: LottieComposition?) {
        val onAnimationEnd = firstCapture as Function0<Unit>
        val effectView = secondCapture as LiveMediumElteTorView
        val binding = effectView.binding
        val entranceData = thirdCapture as LiveRoomEntranceDataView
        // As in case 14, a null composition skips all view setup and only reports completion
        // through onAnimationEnd.
        if (composition != null) {
            val user = entranceData.user
            binding.tvName.setText(truncateText(13, user.name))
            binding.tvMessage.setText(entranceData.message)
            val theme = entranceData.theme
            // Unparseable colours fall back to 0 (transparent)
            val bg = try {
                Color.parseColor(theme.bgColor)
            } catch (e: IllegalArgumentException) {
                0
            }
            binding.viewBackground.background = GradientDrawable().apply {
                colors = intArrayOf(Color.TRANSPARENT, bg.toFadedColor(), bg, bg.toFadedColor(), Color.TRANSPARENT)
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }
            theme.strokeColor?.let { strokeHex ->
                val stroke = try {
                    Color.parseColor(strokeHex)
                } catch (e: IllegalArgumentException) {
                    0
                }
                val strokeBrush = GradientDrawable().apply {
                    colors = intArrayOf(Color.TRANSPARENT, stroke.toFadedColor(), stroke, stroke.toFadedColor(), Color.TRANSPARENT)
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                }
                binding.viewTopStroke.background = strokeBrush
                binding.viewBottomStroke.background = strokeBrush
            }
            binding.ivAvatar.apply {
                user.avatar?.let { avatar ->
                    loadAvatar(avatar, 2131099918)
                }
                user.avatarFrame?.let { avatarFrame ->
                    loadFrame(avatarFrame)
                }
            }
            val badge = entranceData.badge
            if (badge is LiveRoomEntranceDataView.Badge.Tier) {
                binding.userTierLabel.apply {
                    setTitle(badge.name)
                    badge.icon?.let { icon ->
                        setIcon(icon)
                    }
                    setLabelColors(badge.strokeColor, badge.bgColors)
                    visibility = View.VISIBLE
                }
            }
            binding.lottieEffect.setComposition(composition)
            // Posts the medium view's own starter, with the same case 1 that the large path uses.
            effectView.post(LiveMediumElteTorStarter(effectView, 1))
            effectView.onAnimationEnd = onAnimationEnd
        } else {
            onAnimationEnd.invoke()
        }
    }

    /**
     * This is the default branch, taken for any caseIndex outside 0 to 17. It resolves a string
     * resource through the captured context and sends ShowResult with the personality details,
     * that string and the chosen answer.
     */
    private fun showPersonalityResult(choice: QuizDetailMainDataView.QuizType.Personality.PersonalityChoice) {
        val viewModel = firstCapture as QuizDetailViewModel
        val details = secondCapture as QuizDetailMainDataView.QuizType.Personality
        val context = thirdCapture as Context
        val str = context.resources.getString(2132018869)
        viewModel.handleIntent(QuizDetailIntent.ShowResult(details, str, choice))
    }

    /**
     * Dispatches on caseIndex, casting the argument to the type the chosen case expects. A
     * mismatch throws before the case body runs. Cases that only act return Unit, and the reducer
     * cases return the new state.
     */
    override fun invoke(value: Any?): Any? {
        when (this.caseIndex) {
            0 -> return setupTransactionErrorSheet(value as ServerErrorBottomSheet)
            1 -> return followStreamer(value as View)
            2 -> return setupRoomErrorSheet(value as IDNBottomSheet)
            3 -> return followWaitingRoomStreamer(value as View)
            4 -> return reduceStreamerChatState(value as LiveRoomStreamerViewState)
            5 -> return reduceStreamerDataState(value as LiveRoomStreamerViewState)
            6 -> return setupWaitingRoomErrorSheet(value as ServerErrorBottomSheet)
            7 -> return reduceTopGifterState(value as TopGifterViewState)
            8 -> return reduceNewsDetailState(value as NewsDetailViewState)
            9 -> return reducePreviewCarouselState(value as NewsDetailPreviewContainerViewState)
            10 -> return reduceGoldHistoryState(value as GoldHistoryViewState)
            11 -> return reduceFollowListState(value as FollowListViewState)
            12 -> return reduceUserTierState(value as UserTierDetailBenefitViewState)
            13 -> return trackQuizContent(value as Bundle)
            14 -> return playLargeElteTor(value as LottieComposition?)
            15 -> return playMediumElteTor(value as LottieComposition?)
            // Case 16 forwards the captures and the argument to Hc.a unchanged and returns
            // whatever it returns.
            16 -> return Hc.a(
                firstCapture as Hc?,
                secondCapture as be?,
                thirdCapture as AdMetaInfo?,
                value as InMobiNative?
            )
            // Case 17 passes secondCapture first and firstCapture second, matching the layout the
            // String-taking constructor writes.
            17 -> return ya.a(
                secondCapture as ya?,
                firstCapture as String?,
                thirdCapture as Job?,
                value as Throwable?
            )
            else -> return showPersonalityResult(
                value as QuizDetailMainDataView.QuizType.Personality.PersonalityChoice
            )
        }
    }
}
