/*
 * Maps a numeric kind to one of 29 small callbacks, each a state reducer, an image-request tweak
 * or a UI side effect, for the topic, live, news, in-app browser and gold top-up screens. A single
 * instance holds one captured payload and one kind, and invoke casts both the payload and its
 * argument to the types that kind expects. Reducer kinds return a copied view state with one or
 * two fields replaced, and the remaining kinds do their work and return Unit. The kind must be
 * fixed to match the payload when the instance is built, because a mismatched pair fails only when
 * invoked, with a ClassCastException.
 */
package media.idn.explore.presentation.topic

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.activity.OnBackPressedCallback

import coil.load
import coil.request.ImageRequest

import com.airbnb.lottie.LottieComposition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhpan.indicator.IndicatorView

import java.io.File

import kotlinx.coroutines.channels.b_2

import media.idn.core.base.IDataView
import media.idn.core.extension.isDarkTheme
import media.idn.core.presentation.widget.IDNButton
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.util.bitmap.BlurTransformation
import media.idn.domain.model.ResultError
import media.idn.domain.model.article.Article
import media.idn.domain.model.gold.GoldPackage
import media.idn.explore.R
import media.idn.explore.util.EventShareHelper
import media.idn.explore.util.ExploreDetailNewsShareHelper
import media.idn.explore.util.ExploreDetailQuizShareHelper
import media.idn.inappbrowser.presentation.InAppBrowserEffect
import media.idn.inappbrowser.presentation.InAppBrowserFragment
import media.idn.live.databinding.FragmentLiveCreatorHistoryBinding
import media.idn.live.databinding.FragmentLiveCreatorInsightBinding
import media.idn.live.presentation.LiveRoomActivity
import media.idn.live.presentation.categories.BottomSheetCategoriesAdapter
import media.idn.live.presentation.categories.LiveCategoryDataView
import media.idn.live.presentation.create.LiveCreateViewState
import media.idn.live.presentation.create.liveTypeBottomsheet.LiveTypeViewState
import media.idn.live.presentation.create.permission.LiveCreatePermissionIntent
import media.idn.live.presentation.create.permission.LiveCreatePermissionViewState
import media.idn.live.presentation.home.LiveHomeCategoryAdapter
import media.idn.live.presentation.home.LiveHomeDataView
import media.idn.live.presentation.loveLetter.LoveLetterDialog
import media.idn.live.presentation.room.LiveRoomSettingDataView
import media.idn.live.presentation.widget.SideSheetErrorView
import media.idn.live.presentation.widget.entity.LiveEntityDataView
import media.idn.live.presentation.widget.entity.LiveEntityViewState
import media.idn.live.presentation.widget.settings.LiveSettingBottomSheet
import media.idn.live.presentation.widget.settings.LiveSettingSideSheet
import media.idn.navigation.IAccountRouter
import media.idn.news.databinding.ViewNewsHomeHeadlineCarouselBinding
import media.idn.news.presentation.detail.preview.NewsDetailPreviewFragment
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerStatus
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerViewState
import media.idn.news.presentation.detail.view.content.DetailAuthorDataView
import media.idn.news.presentation.detail.view.content.DetailCoverDataView
import media.idn.news.presentation.detail.view.content.DetailSummaryDataView
import media.idn.news.presentation.detail.view.content.DetailTitleDataView
import media.idn.news.presentation.home.NewsHomeViewState
import media.idn.news.presentation.home.view.NewsHomeHeadlineItemDataView
import media.idn.news.presentation.profile.NewsProfileStateStatus
import media.idn.news.presentation.profile.NewsProfileViewState
import media.idn.news.presentation.relatednews.RelatedNewsAdapter
import media.idn.news.presentation.relatednews.RelatedNewsDataView
import media.idn.news.util.NewsShareHelper
import media.idn.profile.presentation.gold.topup.TopUpGoldDataView
import media.idn.profile.presentation.gold.topup.TopUpGoldIntent
import media.idn.profile.presentation.gold.topup.TopUpGoldStateStatus
import media.idn.profile.presentation.gold.topup.TopUpGoldViewState

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// One-argument callback that picks its work by [kind] and uses [payload] as the captured value.
class TopicCallbackDispatcher(val payload: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts payload and arg on entry. Kinds 0, 7, 8, 9, 15, 17 excluded, 19, 23 and 26
     * to 28 return a copy of the incoming state. Kinds 6 and 12, for example, return Unit. Any
     * kind outside 0..28, including negative ones, reaches the final else branch.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> { val follow = payload as TopicsStateStatus.FollowTopic; (arg as TopicsViewState).copy(status = follow) }
        // Kinds 1, 2, 3 and 25 add the same BlurTransformation with radius 10f, built from the
        // share helper's context, to the image request.
        1 -> { val shareHelper = payload as EventShareHelper; (arg as ImageRequest.Builder).transformations(BlurTransformation(shareHelper.context, 10f)); Unit }
        2 -> { val shareHelper = payload as ExploreDetailNewsShareHelper; (arg as ImageRequest.Builder).transformations(BlurTransformation(shareHelper.context, 10f)); Unit }
        3 -> { val shareHelper = payload as ExploreDetailQuizShareHelper; (arg as ImageRequest.Builder).transformations(BlurTransformation(shareHelper.context, 10f)); Unit }
        4 -> { val fragment = payload as InAppBrowserFragment; val event = arg as InAppBrowserEffect; run {
            // The binding is force-unwrapped, so an effect delivered after the view binding has
            // been cleared throws.
            val webView = fragment.binding!!.webView
            when (event) {
                is InAppBrowserEffect.LoadUri -> {
                    val url = event.uri
                    // Outside deeplink mode the URI loads inside the fragment's WebView. In
                    // deeplink mode it is handed to another app through ACTION_VIEW.
                    if (!event.isDeeplinkMode) {
                        val argHeader = fragment.arguments?.getString("header")
                        val headers: Map<String, String> = if (argHeader != null) {
                            try {
                                // A header argument of literally null makes fromJson return null,
                                // and the !! then throws NullPointerException. The catch below
                                // turns that, like any malformed JSON, into an empty header map.
                                Gson().fromJson<Map<String, String>>(argHeader, object : TypeToken<Map<String, String>>() {}.type)!!
                            } catch (e: Exception) {
                                emptyMap()
                            }
                        } else emptyMap()
                        // The URL always loads, with no headers when the argument is absent or
                        // unparseable.
                        webView.loadUrl(url, headers)
                    } else {
                        // If no app handles the uri, the activity is still finished.
                        try {
                            webView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                        }
                        fragment.activity?.finish()
                    }
                }
                // The session-expired toast shows first, then logout runs even if the fragment has
                // no context. The login screen opens and the activity finishes only when a context
                // is present.
                InAppBrowserEffect.UserUnauthorized -> {
                    Toast.makeText(fragment.context, R.string.session_expired_toast_message, Toast.LENGTH_SHORT)
                        .show()
                    // the account router is resolved lazily from Koin
                    val accountRouter = object : KoinComponent {
                        val router: IAccountRouter by inject()
                    }.router
                    accountRouter.logout()
                    fragment.context?.let {
                        accountRouter.openLogin(it)
                        fragment.activity?.finish()
                    }
                }
            }
        }; Unit }
        5 -> { val activity = payload as LiveRoomActivity; val callback = arg as OnBackPressedCallback; run {
            val listener = activity.roomListener
            // The room listener, when set, takes over back handling. Without one the activity
            // simply finishes.
            if (listener != null) listener.onBackPressed() else activity.finish()
        }; Unit }
        6 -> { val adapter = payload as BottomSheetCategoriesAdapter; val category = arg as LiveCategoryDataView; run {
            // Single selection: every item is cleared, the chosen category is marked, and the
            // whole list is redrawn before the selection listener fires, so the listener sees the
            // updated flags.
            for (item in adapter.items) item.isSelected = false
            category.isSelected = true
            adapter.notifyDataSetChanged()
            adapter.onCategorySelected.invoke(category)
        }; Unit }
        7 -> { val file = payload as File; (arg as LiveCreateViewState).copy(selectedFileCover = file) }
        // A null timer is stored as is, clearing any earlier value.
        8 -> { val timer = payload as Long?; (arg as LiveTypeViewState).copy(timer = timer) }
        // The intent must be HasReadTermsCondition, otherwise the cast throws.
        9 -> { val reduce = payload as LiveCreatePermissionIntent; (arg as LiveCreatePermissionViewState).copy(hasReadTnC = (reduce as LiveCreatePermissionIntent.HasReadTermsCondition).hasReadTnC) }
        // Kinds 10 and 11 put the date string straight into the title text of the history and
        // insight screens.
        10 -> { val binding = payload as FragmentLiveCreatorHistoryBinding; val date = arg as String; run { binding.titleText.text = date }; Unit }
        11 -> { val binding = payload as FragmentLiveCreatorInsightBinding; val date = arg as String; run { binding.titleText.text = date }; Unit }
        12 -> { val adapter = payload as LiveHomeCategoryAdapter; val category = arg as LiveHomeDataView.Category; run {
            for (item in adapter.items) item.isSelected = false
            category.isSelected = true
            adapter.notifyDataSetChanged()
            adapter.onCategorySelected.invoke(category)
        }; Unit }
        // The loaded composition is stored in the dialog's lottieState holder under
        // komposisiNyampekKuliahOpo.
        13 -> { val dialog = payload as LoveLetterDialog; val composition = arg as LottieComposition; run { dialog.lottieState().komposisiNyampekKuliahOpo = composition }; Unit }
        // The view's context opens the system Wi-Fi settings screen.
        14 -> { val view = payload as SideSheetErrorView; val button = arg as IDNButton; run { view.context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) }; Unit }
        15 -> { val data2 = payload as LiveEntityDataView; (arg as LiveEntityViewState).copy(data2 = data2) }
        // With no callback set, nothing happens and the sheet stays open. Otherwise the setting is
        // delivered before the sheet is dismissed.
        16 -> { val bottomSheet = payload as LiveSettingBottomSheet; val setting = arg as LiveRoomSettingDataView; run { bottomSheet.callback?.let { callback ->
            callback.invoke(setting)
            bottomSheet.dismissSheet()
        } }; Unit }
        17 -> { val sideSheet = payload as LiveSettingSideSheet; val setting = arg as LiveRoomSettingDataView; run { sideSheet.callback?.let { callback ->
            callback.invoke(setting)
            sideSheet.dismiss()
        } }; Unit }
        18 -> { val fragment = payload as NewsDetailPreviewFragment; val state = arg as NewsDetailPreviewContainerViewState; run {
            val binding = fragment.binding!!
            // The shimmer is visible only while the status is Loading.
            binding.shimmerBinding.root.visibility = if (state.status == NewsDetailPreviewContainerStatus.Loading) View.VISIBLE else View.GONE

            if (state.status is NewsDetailPreviewContainerStatus.Loading) {
                fragment.setLoading(true)
            } else {
                fragment.setLoading(false)
                // The preview's position comes from its own arguments, and requireArguments throws
                // if none were set.
                val index = fragment.requireArguments().getInt("position")
                val detail = state.dataViews.getOrNull(index)
                val generalSection = detail?.generalSection

                // An index beyond the list, or a detail without a general section, stops here.
                // Loading is already off, but the content and accessibility text are left
                // unchanged.
                if (detail == null || generalSection == null) return@run

                val context = fragment.context
                // The dark logo is chosen only when a context exists and uses a dark theme. A
                // detached fragment falls back to the light logo.
                val url = if (context != null && context.isDarkTheme()) {
                    generalSection.publisher.darkLogoUrl
                } else generalSection.publisher.logoUrl

                binding.detailBinding.publisherTopImage.load(url)

                val contentSection = detail.contentSection

                // Without a content section only the publisher logo and the accessibility text are
                // updated.
                if (contentSection != null) {
                    val contentAdapter = fragment.contentAdapter.value
                    val items = contentSection.details.toMutableList()
                    val title = DetailTitleDataView(
                        generalSection.category.name,
                        generalSection.category.slug,
                        generalSection.releaseDate,
                        generalSection.title,
                        generalSection.excerpt,
                        generalSection.isAdult
                    )
                    val author = DetailAuthorDataView(
                        generalSection.author.avatar,
                        generalSection.author.name,
                        uuid = generalSection.author.uuid
                    )
                    val cover = DetailCoverDataView(generalSection.cover, generalSection.caption)
                    // Only the last summary entry in the body is lifted into the header.
                    val summary = items.lastOrNull { it is DetailSummaryDataView } as? DetailSummaryDataView

                    // cover, title, summary (moved out of the body) and author lead the list
                    val header = ArrayList<IDataView>()
                    header.add(cover)
                    header.add(title)
                    if (summary != null) {
                        header.add(summary)
                        items.remove(summary)
                    }
                    header.add(author)
                    // For example, a body of [A, summary, B] becomes [cover, title, summary,
                    // author, A, B]. Without a summary it becomes [cover, title, author, A, B,
                    // ...].
                    items.addAll(0, header)
                    // toList hands the adapter a separate list from the mutable one built here.
                    contentAdapter.submitList(items.toList())
                }

                // The position is shown one-based, so position 0 is announced as 1.
                binding.root.contentDescription = fragment.context?.getString(R.string.news_detail_preview_accessibilty, index.plus(1))
            }
        }; Unit }
        // Kinds 19 and 23 replace only the status of the news home and news profile states.
        19 -> { val status = payload as NewsHomeViewState.Status; (arg as NewsHomeViewState).copy(status = status) }
        20 -> { val binding = payload as ViewNewsHomeHeadlineCarouselBinding; val indicatorView = arg as IndicatorView; run {
            // Both colors are resolved from the binding's root context, so they follow the current
            // theme.
            val unSelectedColor = binding.root.context.getColor(R.color.on_surface_16_percent_alpha)
            val selectedColor = binding.root.context.getColor(R.color.on_surface)

            // colors, slider size and modes are written straight into the indicator's options
            val colorOptions = indicatorView.a
            colorOptions.e = selectedColor
            colorOptions.f = unSelectedColor
            // One getDimension result, in pixels, is written to both size fields below.
            val sliderSize = binding.root.context.resources.getDimension(R.dimen.space_s)
            val sizeOptions = indicatorView.a
            sizeOptions.i = sliderSize
            sizeOptions.j = sliderSize
            sizeOptions.c = 0
            sizeOptions.b = 0
            Unit
        } }
        21 -> { val payloadObject = payload as NewsHomeHeadlineItemDataView; val bottomsheet = arg as IDNShareBottomSheet; run {
            // A new handler built from the headline item and this same sheet replaces any previous
            // onChannelSelected, each time the sheet is passed in.
            bottomsheet.onChannelSelected = b_2(11, payloadObject, bottomsheet)
            Unit
        } }
        22 -> { val payloadObject = payload as Article; val bottomsheet = arg as IDNShareBottomSheet; run {
            // Same as kind 21, but built from an Article with its own kind number.
            bottomsheet.onChannelSelected = b_2(13, payloadObject, bottomsheet)
            Unit
        } }
        23 -> { val status = payload as NewsProfileStateStatus; (arg as NewsProfileViewState).copy(status = status) }
        24 -> { val adapter = payload as RelatedNewsAdapter; val relatedNews = arg as RelatedNewsDataView; run {
            // When no listener is attached, the click is ignored.
            adapter.listener?.onRelatedNewsClick(relatedNews)
            Unit
        } }
        25 -> { val shareHelper = payload as NewsShareHelper; (arg as ImageRequest.Builder).transformations(BlurTransformation(shareHelper.context, 10f)); Unit }
        // Picking a package resets the status to Idle and stores both the package and its payment
        // type. Any other intent type fails the cast.
        26 -> { val reduce = payload as TopUpGoldIntent; (arg as TopUpGoldViewState).copy(stateStatus = TopUpGoldStateStatus.Idle, selectedGoldPackage = (reduce as TopUpGoldIntent.SelectGoldPackage).item, selectedPaymentType = reduce.paymentType) }
        // The chosen package is carried inside the in-progress status.
        27 -> { val goldPackage = payload as GoldPackage; (arg as TopUpGoldViewState).copy(stateStatus = TopUpGoldStateStatus.TopUpInProgress(goldPackage)) }
        // Errors are always tagged SERVER, and the message is whatever localizedMessage returns,
        // which may be null.
        28 -> { val e = payload as java.lang.Exception; (arg as TopUpGoldViewState).copy(stateStatus = TopUpGoldStateStatus.Error(ResultError.SERVER, e.localizedMessage)) }
        else -> { val contentData = payload as TopUpGoldDataView; arg as TopUpGoldViewState; TopUpGoldViewState(TopUpGoldStateStatus.Success, contentData, 0, contentData.items.first()) }
    }
}
