/*
 * Routes every click from many different screens through one View.OnClickListener, with the
 * integer kind fixed at construction choosing which branch of onClick runs. Each branch casts the
 * untyped target and payload to the types it expects and then calls callbacks, routers, trackers
 * or widget methods on them. The listener keeps no mutable state of its own. Any state that
 * changes between clicks lives in the objects passed in, such as the LongRef in kind 22, the
 * tooltip's expanded flag in kind 25 and the bottom sheet's selectedTypes in kind 21.
 */
package app.clicklistener

import android.content.Context
import android.os.SystemClock
import android.view.View
import com.amplifyframework.devmenu.DevMenuFileIssueFragment
import com.chuckerteam.chucker.internal.ui.transaction.TransactionAdapter
import com.clevertap.android.sdk.inbox.CTInboxBaseMessageViewHolder
import com.google.android.material.snackbar.Snackbar
import com.peldavik.multichannel.ui.chat.viewholder.AudioVH
import com.peldavik.multichannel.ui.chat.viewholder.ImageVH
import com.peldavik.multichannel.ui.chat.viewholder.LocationVH
import com.peldavik.multichannel.ui.chat.viewholder.VideoVH
import com.peldavik.sdk.chat.core.data.model.QMessage
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonClickListener
import com.skydoves.balloon.OnBalloonOverlayClickListener
import kotlin.jvm.internal.Ref
import media.idn.core.base.DispatchFunction
import media.idn.core.databinding.IdnDatePickerBinding
import media.idn.core.databinding.IdnTooltipBinding
import media.idn.core.eventTracker.EventTrackerLog
import media.idn.core.extension.parseDate
import media.idn.core.presentation.widget.IDNDatePicker
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldStateReducer
import media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldsBottomSheetDataView
import media.idn.core.presentation.widget.common.CommonChipMenuDataView
import media.idn.core.presentation.widget.common.CommonSubMenuDataView
import media.idn.core.presentation.widget.common.CommonTagItemDataView
import media.idn.core.util.link.IDNLinkHandler
import media.idn.explore.databinding.ViewEventHeadlineAutoscrollBinding
import media.idn.explore.databinding.ViewEventHeadlineBinding
import media.idn.explore.databinding.ViewPublisherHeadlineBinding
import media.idn.explore.databinding.ViewTagHeadlineBinding
import media.idn.explore.databinding.ViewTopicHeadlineBinding
import media.idn.explore.presentation.explore.view.EventHeadlineDataView
import media.idn.explore.presentation.explore.view.EventsHeadlineRouterLazyA
import media.idn.explore.presentation.explore.view.EventsHeadlineRouterLazyB
import media.idn.explore.presentation.explore.view.PublisherHeadlineDataView
import media.idn.explore.presentation.explore.view.PublisherHeadlineRouterLazy
import media.idn.explore.presentation.explore.view.TagHeadlineDataView
import media.idn.explore.presentation.explore.view.TagHeadlineRouterLazy
import media.idn.explore.presentation.explore.view.TopicHeadlineDataView
import media.idn.explore.presentation.explore.view.TopicHeadlineRouterLazy
import media.idn.explore.presentation.exploredetail.trackExploreDetail
import media.idn.news.presentation.detail.view.footer.DetailEditorialDataView
import media.idn.profile.R
import media.idn.profile.databinding.BottomsheetGoldHistoryTypeBinding
import media.idn.profile.presentation.gold.history.filter.GoldHistoryTypeBottomSheet
import media.idn.profile.presentation.gold.history.filter.GoldHistoryTypeDataView
import media.idn.shortmovie.databinding.ViewNorbeRiaHomeLivePlusSectionBinding
import media.idn.shortmovie.presentation.home.adapter.NorbeRiaHomeAdapterCardClickListener
import media.idn.shortmovie.presentation.home.adapter.NorbeRiaHomeSectionItemCardClickListener
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeCarouselCardClickedListener
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeDataView
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeListener

/** Shared click listener; [kind] selects which handler runs with [target] and [payload]. */
class DispatchingClickListener(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    /**
     * The target and payload casts are unchecked against kind. A listener built with a kind that
     * does not match its objects fails with ClassCastException on click, not at construction. Any
     * kind outside 0 to 28, negative values included, falls through to the else branch.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val listener = target as ShortMovieHomeCarouselCardClickedListener
                val dataView = payload as ShortMovieHomeDataView
                // The row position and section position both come from the carousel listener
                // itself. Kind 2 reads the section position from the adapter instead.
                listener.listener.onSectionCardClicked(
                    listener.position,
                    listener.sectionPosition,
                    dataView.id,
                    dataView.slug
                )
            }
            1 -> {
                val binding = target as ViewNorbeRiaHomeLivePlusSectionBinding
                val listener = payload as ShortMovieHomeListener
                // A null seeMoreUrl makes the click do nothing, and the listener is not called.
                binding.livePlus.seeMoreUrl?.let { listener.onSeeMoreClicked(it) }
            }
            2 -> {
                val listener = target as NorbeRiaHomeSectionItemCardClickListener
                val dataView = payload as ShortMovieHomeDataView
                // This takes the same path as kind 0, but the callback and the section position
                // are reached through the listener's adapter.
                listener.adapter.listener.onSectionCardClicked(
                    listener.position,
                    listener.adapter.sectionPosition,
                    dataView.id,
                    dataView.slug
                )
            }
            3 -> {
                val listener = target as NorbeRiaHomeAdapterCardClickListener
                val dataView = payload as ShortMovieHomeDataView
                // This is a flat card click, so no section position is passed, unlike kinds 0 and
                // 2.
                listener.adapter.listener.onCardClicked(
                    listener.position,
                    dataView.id,
                    dataView.slug
                )
            }
            4 -> DevMenuFileIssueFragment.I(target as DevMenuFileIssueFragment, payload as Context, view)
            5 -> {
                val viewHolder = target as TransactionAdapter.TransactionViewHolder
                val adapter = payload as TransactionAdapter
                val transactionId = viewHolder.b
                // With no transaction id the click is ignored. Otherwise the adapter's boolean
                // flag picks one of two callbacks, and only the first branch also calls back into
                // the view holder with the same id.
                if (transactionId != null) {
                    if (adapter.e) {
                        adapter.d.invoke(transactionId)
                        viewHolder.b(transactionId)
                    } else {
                        adapter.c.invoke(transactionId)
                    }
                }
            }
            6 -> CTInboxBaseMessageViewHolder.d(target as CTInboxBaseMessageViewHolder, payload as () -> Unit, view)
            7 -> {
                val snackbar = target as Snackbar
                val actionListener = payload as com.chuckerteam.chucker.internal.ui.b_2
                // The wrapped action listener runs first, and the snackbar call follows only after
                // it returns.
                actionListener.onClick(view)
                snackbar.b(1)
            }
            8 -> AudioVH.k(target as AudioVH, payload as View, view)
            9 -> ImageVH.d(target as ImageVH, payload as QMessage, view)
            10 -> LocationVH.c(target as LocationVH, payload as QMessage, view)
            11 -> VideoVH.c(target as VideoVH, payload as QMessage, view)
            12 -> Balloon.a(
                target as OnBalloonClickListener,
                payload as Balloon,
                view
            )
            13 -> Balloon.p(
                target as OnBalloonOverlayClickListener,
                payload as Balloon,
                view
            )
            14 -> {
                val item = target as EventHeadlineDataView
                val binding = payload as ViewEventHeadlineAutoscrollBinding
                // The router is resolved here, before the branch, so it is created even when the
                // item turns out to be an external link and the router is never used.
                val explorerLauncher = EventsHeadlineRouterLazyB(null)
                val exploreRouter = explorerLauncher.lazy.value
                // External links bypass the router entirely and go to IDNLinkHandler with the
                // context of the binding's root layout.
                if (item.isExternalLink) {
                    val context = binding.rootLayout.context
                    IDNLinkHandler.handle(
                        context = context,
                        link = item.link,
                        launch = com.google.firebase.sessions.a_2(10)
                    )
                } else {

                    // Series events and single events open through different router methods. In
                    // both cases the destination is set first and navigate is called afterwards,
                    // so navigate acts on the chosen event.
                    if (item.isSeriesEvent) {
                        exploreRouter.openEventFromPage(item.id, "Explore Page")
                    } else {
                        exploreRouter.openEvent(item.id, "Explore Page")
                    }
                    exploreRouter.navigate(binding.rootLayout.context)
                }
            }

            15 -> {
                val item = target as EventHeadlineDataView
                val binding = payload as ViewEventHeadlineBinding
                val explorerLauncher = EventsHeadlineRouterLazyA(null)
                val exploreRouter = explorerLauncher.lazy.value
                // This is the non-autoscroll headline. It has no external-link or series check, so
                // every click opens the event by id.
                exploreRouter.openEvent(item.id, "Explore Page")
                exploreRouter.navigate(binding.rootLayout.context)
            }
            16 -> {
                val item = target as PublisherHeadlineDataView
                val binding = payload as ViewPublisherHeadlineBinding
                val explorerLauncher = PublisherHeadlineRouterLazy(null)
                val exploreRouter = explorerLauncher.lazy.value
                exploreRouter.openPublisher(item.id)
                exploreRouter.navigate(binding.rootFrame.context)
                // The tracking call comes after navigation here. Kind 17 tracks before navigating.
                binding.rootFrame.context.trackExploreDetail(
                    eventName = "Detail_Media",
                    title = item.name,
                    pageName = "detailmediaSource",
                    customContent = "mediaPublisher"
                )
            }
            17 -> {
                val binding = target as ViewTagHeadlineBinding
                val item = payload as TagHeadlineDataView
                // The tag view is tracked before the router opens the tag, which is the reverse of
                // the publisher and topic branches.
                binding.root.context.trackExploreDetail(
                    eventName = "Detail_Tag",
                    title = item.name,
                    pageName = "detailtagSource",
                    customContent = "tagName"
                )
                val explorerLauncher = TagHeadlineRouterLazy(null)
                val exploreRouter = explorerLauncher.lazy.value
                exploreRouter.openTag(item.tagId)
                exploreRouter.navigate(binding.root.context)
            }
            18 -> {
                val item = target as TopicHeadlineDataView
                val binding = payload as ViewTopicHeadlineBinding
                val explorerLauncher = TopicHeadlineRouterLazy(null)
                val exploreRouter = explorerLauncher.lazy.value
                // The topic is opened and navigated to first, and then the detail view is tracked.
                exploreRouter.openTopic(item.id)
                exploreRouter.navigate(binding.root.context)
                binding.root.context.trackExploreDetail(
                    eventName = "Detail_Topic",
                    title = item.name,
                    pageName = "detailtopicSource",
                    customContent = "topicName"
                )
            }
            19 -> {
                val news = target as DetailEditorialDataView
                val callback = payload as (List<Pair<String, String>?>) -> Unit
                // items come before extraItems, so the callback sees the main list order followed
                // by the extras. When both are empty, the callback still runs with an empty list.
                val editorials = news.items + news.extraItems
                // Each element is rebuilt as a new Pair from its first and second values before
                // being handed to the callback.
                val doubleItems = editorials.map {
                    Pair(it.first, it.second)
                }
                callback.invoke(doubleItems)
            }
            20 -> {
                val callback = target as (String) -> Unit
                val affiliateUrl = payload as String
                callback.invoke(affiliateUrl)
            }
            21 -> {
                val binding = target as BottomsheetGoldHistoryTypeBinding
                val bottomSheet = payload as GoldHistoryTypeBottomSheet

                // Checked chip ids map one to one to history types, in the order the chip group
                // reports them. An empty selection yields an empty list, and that list is still
                // delivered.
                val selectedTypes = binding.chipGroup.checkedChipIds.map {
                    when (it) {
                        R.id.chip_bonus -> GoldHistoryTypeDataView.BONUS
                        R.id.chip_purchasing -> GoldHistoryTypeDataView.PURCHASING
                        R.id.chip_top_up -> GoldHistoryTypeDataView.TOP_UP
                        else -> throw IllegalArgumentException("Selected type not supported ${binding.chipGroup.checkedChipId}")
                    }
                }
                // The sheet's selectedTypes is assigned before the callback runs, so the callback
                // can read the new selection back from the sheet. The dismiss comes last. An
                // unknown chip id throws earlier in this branch, so the sheet keeps its old
                // selection and stays open.
                bottomSheet.selectedTypes = selectedTypes
                bottomSheet.onTypesSelected.invoke(selectedTypes)
                bottomSheet.dismiss()
            }
            22 -> {
                val lastClickElapsedTime = target as Ref.LongRef
                val func = payload as () -> Unit
                // This is a 50 ms debounce shared through the LongRef that the caller passes in.
                // For example, if the last accepted click was stored as 1000 and now is 1030, the
                // difference is 30 and the click is dropped. At 1060 the difference is 60, so the
                // time is stored and the function runs.
                val elapsedTime = SystemClock.elapsedRealtime() - lastClickElapsedTime.element
                val debounceTime = 50L
                if (elapsedTime >= debounceTime) {
                    // The timestamp is stored before func runs, so a click that arrives while func
                    // is still running is measured from this one.
                    lastClickElapsedTime.element = SystemClock.elapsedRealtime()
                    func.invoke()
                }
            }
            23 -> {
                // This forwards the tracker entry unchanged to the supplied function.
                val func = target as (EventTrackerLog.Data) -> Unit
                val data = payload as EventTrackerLog.Data
                func.invoke(data)
            }
            24 -> {// IDNDatePicker
                val dateTimePicker = target as IDNDatePicker
                val datePicker = payload as IdnDatePickerBinding
                // Without an onDateSelected callback, no date is built, but the picker is still
                // dismissed below.
                dateTimePicker.onDateSelected?.let {
                    // Each wheel's current value is used as an index into the matching list. For
                    // example, a yearPicker value of 2 picks years[2]. Months and days are read
                    // from the current value of their holders.
                    val year =
                        dateTimePicker.years[datePicker.yearPicker.value]
                    val month =
                        (dateTimePicker.months.value as List<*>)[datePicker.monthPicker.value]
                    val day =
                        (dateTimePicker.days.value as List<*>)[datePicker.dayPicker.value]
                    // The text is assembled as day, month, year separated by spaces to match the
                    // "dd MMMM yyyy" pattern. If parseDate returns null, the callback is skipped.
                    val dateString = "$day $month $year"
                    dateString.parseDate("dd MMMM yyyy")?.let(it)
                }
                dateTimePicker.dismiss()
            }
            25 -> {
                val idnToolTip = target as IDNTooltip
                val id = payload as IdnTooltipBinding
                // This flips the expanded state and then derives every view property from the new
                // value. Expanded means the icon is rotated 0 degrees and the title has unlimited
                // lines. Collapsed means 180 degrees and a single line.
                idnToolTip.expanded = !idnToolTip.expanded
                id.leadingIcon.rotation = if (idnToolTip.expanded) 0f else 180f
                id.titleText.maxLines = if (idnToolTip.expanded) Int.MAX_VALUE else 1
                // The bottom button is only shown or hidden when showBottomButton is set.
                // Otherwise its visibility is left as it was.
                if (idnToolTip.showBottomButton)
                    id.btnBottom.visibility =
                        if (idnToolTip.expanded) View.VISIBLE else View.GONE
                // refresh runs after all the view changes so that it sees the updated state.
                idnToolTip.refresh()

            }
            26 ->{
                val invoke = target as TopUpGoldStateReducer
                // The clicked gold package is passed straight to the reducer.
                invoke.invoke(payload as TopUpGoldsBottomSheetDataView.GoldPackage)
            }
            27 -> {
                (target as  DispatchFunction).invoke(payload as CommonChipMenuDataView)
            }
            28 -> {
                val callback = target as (CommonSubMenuDataView) -> Unit
                val item = payload as CommonSubMenuDataView
                // The clicked submenu item is handed unchanged to the callback.
                callback.invoke(item)
            }
            else -> {
                val callback = target as (String, String) -> Unit
                val item = payload as CommonTagItemDataView
                // The tag is passed as two strings, id first and then name, rather than as the
                // data view itself.
                callback.invoke(item.id, item.name)
            }
        }
    }
}
