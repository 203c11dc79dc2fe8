/*
 * Implements a single function object whose behaviour is picked by an integer case and whose extra
 * argument is captured at construction, so one class can serve as many different callbacks. Each
 * call casts the captured payload and the incoming argument to the types its case expects; a
 * mismatch throws ClassCastException. Some cases are pure reducers that return a copied view state
 * with a few fields replaced. Others act on views, adapters, builders or request maps for their
 * side effects and return Unit, so the result is always a non-null Any. Any case number above 28,
 * or a negative one, falls through to the last branch.
 */
package media.idn.profile.presentation.profile.mypage

import aws.sdk.kotlin.runtime.auth.credentials.internal.sso.model.GetRoleCredentialsRequest
import aws.smithy.kotlin.runtime.collections.MutableMultiMap
import coil.request.ImageRequest
import com.airbnb.lottie.LottieComposition
import com.inmobi.media.Bh
import com.inmobi.media.I2
import com.inmobi.media.La
import com.inmobi.media.Q5
import com.inmobi.media.V5
import com.inmobi.media.W
import com.inmobi.media.Z
import com.inmobi.media.a2_2
import com.inmobi.media.a6_2
import com.inmobi.media.ce
import com.inmobi.media.ci
import com.inmobi.media.ff
import com.inmobi.media.fk
import com.inmobi.media.m4_2
import com.inmobi.media.te
import kotlin.jvm.internal.Ref
import media.idn.core.extension.scanForActivity
import media.idn.core.util.bitmap.BlurTransformation
import media.idn.live.presentation.plus.transaction.ActionDispatcher
import media.idn.profile.databinding.FragmentRankContainerBinding
import media.idn.profile.presentation.profile.BioViewStatus
import media.idn.profile.presentation.profile.publicpage.PublicProfileViewState
import media.idn.profile.presentation.rankwriter.RankType
import media.idn.profile.presentation.rankwriter.container.RankWriterAnchorAdapter
import media.idn.profile.presentation.rankwriter.container.RankWriterAnchorDataView
import media.idn.profile.presentation.setting.SettingsIntent
import media.idn.profile.presentation.setting.SettingsStateStatus
import media.idn.profile.presentation.setting.SettingsViewState
import media.idn.profile.presentation.usertier.BasicInfoDataView
import media.idn.profile.presentation.usertier.UserTierDetailBenefitViewState
import media.idn.profile.presentation.widget.bottomsheet.tierhowtoplay.TierHowToPlayAdapter
import media.idn.profile.presentation.widget.bottomsheet.tierhowtoplay.TierHowToPlayBottomSheet
import media.idn.profile.presentation.widget.bottomsheet.tierhowtoplay.TierHowToPlayDataView
import media.idn.profile.presentation.widget.bottomsheet.tierhowtoplay.TierHowToPlayStateStatus
import media.idn.profile.presentation.widget.bottomsheet.tierhowtoplay.TierHowToPlayViewState
import media.idn.quiz.databinding.FragmentQuizDetailBinding
import media.idn.quiz.presentation.detail.QuizDetailMainDataView
import media.idn.quiz.presentation.detail.QuizDetailStatus
import media.idn.quiz.presentation.detail.QuizDetailViewState
import media.idn.quiz.util.QuizShareHelper
import media.idn.shortmovie.presentation.detail.NorbeRiaDetailDataView
import media.idn.shortmovie.presentation.detail.player.NorbeRiaPlayerViewState
import media.idn.shortmovie.presentation.home.NorbeRiaHomeStatus
import media.idn.shortmovie.presentation.home.NorbeRiaHomeViewState
import media.idn.shortmovie.presentation.widget.banner.ShortMovieBannerView
import media.idn.shortmovie.presentation.widget.banner.ShortMovieBannerViewState
import media.idn.shortmovie.presentation.widget.setting.NorbeRiaVideoQualityDataView
import org.json.JSONObject

/**
 * Shared single-argument function whose behaviour is selected by [caseId],
 * applied with the captured [payload] to the given input.
 */
class CaseDispatcher(
    val payload: Any?,
    val caseId: Int,
) : (Any?) -> Any {
    /**
     * Neither argument is checked up front: the same instance can be invoked many times, and each
     * call re-reads the payload and the caseId fixed at construction.
     */
    override fun invoke(input: Any?): Any =
        when (caseId) {
            // Replaces only the balance section; every other field of the incoming profile state
            // is carried over by copy.
            0 -> (input as MyProfileViewState).copy(balanceViewState = (payload as MyProfileViewState.BalanceViewState))
            // Ignores the input entirely and returns the captured state, so the reducer result is
            // whatever state was captured.
            1 -> payload as PublicProfileViewState
            2 -> (input as PublicProfileViewState).copy(bioViewStatus = (payload as BioViewStatus))
            // Makes the clicked anchor the only selected one in the adapter, then forwards the
            // click.
            3 -> {
                val p = payload as RankWriterAnchorAdapter
                val i = input as RankWriterAnchorDataView
                // Every adapter item must be a RankWriterAnchorDataView, or this cast throws.
                // Clearing all flags first keeps exactly one item selected even if the input was
                // already selected.
                p.items.forEach {
                    (it as RankWriterAnchorDataView).isSelected = false
                }
                i.isSelected = true
                // Notifies the whole range 0..size after the flags change, so the rebind shows the
                // new selection. The click callback runs only after the list is updated.
                p.notifyItemRangeChanged(0, p.items.size)
                p.onItemClick.invoke(i)
                Unit
            }
            4 -> {
                val p = payload as FragmentRankContainerBinding
                val i = input as RankWriterAnchorDataView
                // Looks for the first RankType whose type equals the anchor's type. If none
                // matches, error throws IllegalStateException. For example, a match whose page is
                // 2 moves the pager to page 2.
                val rankType =
                    RankType.entries.firstOrNull { it.type == i.type }
                        ?: error("No RankType were match with ${i.type}")
                p.viewPager.setCurrentItem(rankType.page)
            }
            // Sets both the new night mode value and the NightModeChanged status, so the observer
            // can tell this change apart from other state updates.
            5 -> (input as SettingsViewState).copy(
                settingsStatus = SettingsStateStatus.NightModeChanged,
                nightMode = (payload as SettingsIntent.SetNightMode).nightMode,
            )
            6 -> (input as UserTierDetailBenefitViewState).copy(
                status = UserTierDetailBenefitViewState.Status.Success,
                basicInfoDataView = (payload as BasicInfoDataView),
            )
            7 -> {
                val p = payload as TierHowToPlayBottomSheet
                val i = input as TierHowToPlayViewState
                // Throws NullPointerException if the sheet's binding is null, for example once its
                // view is gone.
                val binding = p.binding!!
                when (i.stateStatus) {
                    TierHowToPlayStateStatus.Load -> {
                        TierHowToPlayBottomSheet.showLoading(binding, true)
                    }
                    TierHowToPlayStateStatus.Success -> {
                        TierHowToPlayBottomSheet.showLoading(binding, false)
                        // A null dataView leaves the loading indicator hidden but changes no
                        // content.
                        i.dataView?.let { data ->
                            binding.doneText.text = data.title
                            // An empty item list keeps whatever adapter the list already had.
                            if (data.items.isNotEmpty()) {
                                val adapter = TierHowToPlayAdapter(tierList = data.items)
                                binding.tierList.adapter = adapter
                            }
                        }
                        Unit
                    }
                }
            }
            // Builds a fresh state instead of copying one, so no field of a previous state
            // survives.
            8 -> TierHowToPlayViewState(
                stateStatus = TierHowToPlayStateStatus.Success,
                dataView = (payload as TierHowToPlayDataView),
            )
            9 -> {
                val p = payload as FragmentQuizDetailBinding
                // Navigate back
                val activity = p.root.context.scanForActivity()
                activity?.onBackPressedDispatcher?.onBackPressed()
                Unit
            }
            // Marks the load as successful together with the new main data, in a single copied
            // state.
            10 -> (input as QuizDetailViewState).copy(
                status = QuizDetailStatus.SuccessLoad,
                mainDataView = (payload as QuizDetailMainDataView),
            )
            11 -> {
                val p = payload as QuizShareHelper
                val i = input as ImageRequest.Builder
                // Mutates the builder passed in rather than building a new one. The blur radius is
                // fixed at 10 and uses the helper's context.
                i.transformations(BlurTransformation(p.context, radius = 10f))
                Unit
            }
            12 -> {
                // Rebuilds the quality entry from the chosen value, with its label taken from
                // value.toString(). For example, a value whose string form is "720" gives the
                // label "720". Other current settings are kept.
                val quality = payload as NorbeRiaVideoQualityDataView
                (input as NorbeRiaPlayerViewState).copy(
                    currentSetting = (input as NorbeRiaPlayerViewState)
                        .currentSetting
                        .copy(videoQuality = NorbeRiaVideoQualityDataView(quality.value, quality.value.toString())),
                )
            }
            13 -> (input as NorbeRiaPlayerViewState).copy(
                dataView = payload as NorbeRiaDetailDataView,
            )
            // Reads the ref's element at call time, not at construction, so a later reassignment
            // of the captured variable is seen. The status is reset to Idle along with it.
            14 -> (input as NorbeRiaPlayerViewState).copy(
                dataView = (payload as Ref.ObjectRef<*>).element as NorbeRiaDetailDataView,
                status = NorbeRiaPlayerViewState.Status.Idle,
            )
            15 -> (input as NorbeRiaHomeViewState).copy(
                status = (payload as NorbeRiaHomeStatus),
            )
            16 -> {
                // bannerAdapter is optional, so a missing adapter skips the list update but the
                // error state is still applied.
                val p = payload as ShortMovieBannerView
                val i = input as ShortMovieBannerViewState
                p.bannerAdapter?.submitList(i.banners)
                // The error view is shown only for Error and hidden for Idle.
                when (i.status) {
                    ShortMovieBannerViewState.Status.Idle -> {
                        p.showError(isError = false)
                    }
                    ShortMovieBannerViewState.Status.Error -> {
                        p.showError(isError = true)
                    }
                }
            }
            // Cases 17 and 18 do the same thing: they pass the loaded composition to the captured
            // dispatcher and return Unit.
            17 -> {
                val p = payload as ActionDispatcher
                val i = input as LottieComposition
                p.invoke(i)
                Unit
            }
            18 -> {
                val p = payload as ActionDispatcher
                val i = input as LottieComposition
                p.invoke(i)
                Unit
            }
            // Copies the request's fields into the map under the keys account_id and role_name.
            19 -> {
                val p = payload as GetRoleCredentialsRequest
                @Suppress("UNCHECKED_CAST")
                val i = input as MutableMultiMap<String, String>

                // A null accountId or roleName adds no entry, so the map holds zero, one or two
                // values.
                p.accountId?.let {
                    i.add("account_id", it)
                }
                p.roleName?.let {
                    i.add("role_name", it)
                }
                Unit
            }
            // Cases 20 through 28 and the default only cast their two arguments and pass them to a
            // static a method. The result of that call is returned as is.
            20 -> {
                val p = payload as Set<*>
                val i = input as m4_2
                Bh.a(p, i)
            }
            21 -> {
                val p = payload as La
                val i = input as I2
                La.a(p, i)
            }
            22 -> {
                val p = payload as Q5
                val i = input as JSONObject
                Q5.a(p, i)
            }
            23 -> {
                val p = payload as V5
                val i = input as JSONObject
                V5.a(p, i)
            }
            24 -> {
                val p = payload as Z
                val i = input as W
                Z.a(p, i)
            }
            25 -> {
                val p = payload as a2_2
                val i = input as a6_2
                a2_2.a(p, i)
            }
            26 -> {
                val p = payload as te
                val i = input as Short
                ce.a(p, i)
            }
            27 -> {
                val p = payload as ci
                val i = input as Boolean
                ci.a(p, i)
            }
            28 -> {
                val p = payload as ff
                val i = input as Throwable
                ff.a(p, i)
            }
            else -> {
                val p = payload as fk
                val i = input as I2
                fk.a(p, i)
            }
        }
}
